package com.baidu.mapapi.search.sug;

/**
 * Stand-in for Baidu's map SDK (not served): what a SuggestionSearch looks for.
 */
public class SuggestionSearchOption {

    String keyword;
    String city;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }
}
