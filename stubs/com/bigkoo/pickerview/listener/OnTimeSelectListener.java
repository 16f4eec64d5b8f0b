package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView (not served): told the chosen time when the picker's confirm
 * key is pressed (today's date with the chosen hour and minute); v is that key.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
