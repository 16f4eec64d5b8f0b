package com.library.weight.listener;

/**
 * Stand-in for the maker's widget library (not served): PullToLoadRecyclerView reports each
 * vertical scroll with the distance scrolled from the top before and after it, in pixels.
 */
public interface OnViewScrollerListener {
    void onScroller(int oldY, int newY);
}
