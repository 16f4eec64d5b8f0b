package com.library.weight.recycleview.PullToRefresh;

/**
 * Stand-in for the maker's widget library (not served): told by PullToLoadRecyclerView when the
 * user pulls the top of the list down.
 */
public interface OnRefreshListener {
    void onStartRefreshing();
}
