package com.library.weight.recycleview.HeaderAndFooter;

/**
 * Stand-in for the maker's widget library (not served): a tap on a row of PullToLoadRecyclerView;
 * the position is the row's position in the list's own adapter (header views not counted).
 */
public interface OnItemClickListener {
    void OnItemClick(int position);
}
