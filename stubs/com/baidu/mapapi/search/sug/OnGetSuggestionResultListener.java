package com.baidu.mapapi.search.sug;

/**
 * Stand-in for Baidu's map SDK (not served): receives the answer of a SuggestionSearch.
 */
public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
