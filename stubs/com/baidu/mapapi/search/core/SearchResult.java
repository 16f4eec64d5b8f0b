package com.baidu.mapapi.search.core;

/**
 * Stand-in for Baidu's map SDK (not served): the outcome every search result carries.
 */
public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_KEYWORD
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
