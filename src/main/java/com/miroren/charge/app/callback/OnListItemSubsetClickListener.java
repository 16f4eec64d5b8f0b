package com.miroren.charge.app.callback;

/**
 * Click on a part of a list row; subPosition tells which part the row's adapter reports.
 */
public interface OnListItemSubsetClickListener<T> {

    void onItemSubClick(T data, int position, int subPosition);
}
