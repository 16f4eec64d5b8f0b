package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu's map SDK (not served): a POI search. The app only registers its listener
 * and destroys the search again; it never asks for a POI, so there is no request to answer.
 */
public class PoiSearch {

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
    }

    public void destroy() {
    }
}
