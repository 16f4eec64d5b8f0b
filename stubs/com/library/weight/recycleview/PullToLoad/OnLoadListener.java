package com.library.weight.recycleview.PullToLoad;

/**
 * Stand-in for the maker's widget library (not served): told by PullToLoadRecyclerView when the
 * user reaches the end of the list; the argument is the number of rows of the list's adapter.
 */
public interface OnLoadListener {
    void onStartLoading(int count);
}
