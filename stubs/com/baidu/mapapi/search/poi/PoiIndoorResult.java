package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for Baidu's map SDK (not served): a POI search answer type of
 * OnGetPoiSearchResultListener. No POI search is requested by the app, so none is made.
 */
public class PoiIndoorResult extends SearchResult {
}
