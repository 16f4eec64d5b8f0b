package com.library.weight.recycleview.LayoutManager;

/**
 * Stand-in for the maker's widget library (not served): the support library's LinearLayoutManager
 * made from an orientation alone (0 horizontal, 1 vertical).
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    // The support class does not use its Context argument.
    public LinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }
}
