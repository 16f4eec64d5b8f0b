/*
 * Callback through which CycleViewPager reports the selected page, numbered from 1.
 */
package com.miroren.charge.app.weight.bannerview;

public interface OnDotSelectChangeListener {
    public void onDotSelectChangeListener(int position);
}
