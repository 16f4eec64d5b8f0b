package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Stand-in for Android-PickerView (not served): told the time each time the user turns the picker.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
