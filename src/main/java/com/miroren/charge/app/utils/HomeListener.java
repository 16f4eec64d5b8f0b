/*
 * Registers one receiver for the close-system-dialogs broadcast between startWatch and stopWatch.
 * The receiver maps the "reason" extra onto the listener: "homekey" to onHomePressed, "recentapps"
 * to onHomeLongPressed. The listener can be set or swapped at any time, since mListener is read on
 * each broadcast. With no listener set, broadcasts are dropped.
 */
package com.miroren.charge.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the Home key (and a long press on it, the recent apps) through the system's
 * close-system-dialogs broadcast.
 */
public class HomeListener {

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    private final Context mContext;
    private OnHomePressedListener mListener;
    private BroadcastReceiver mReceiver;

    public HomeListener(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    public void startWatch() {
        // Prevents a second registration; repeated calls keep the first receiver.
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String reason = intent.getStringExtra("reason");
                // A missing reason is ignored, as are reasons other than the two below.
                if (mListener == null || reason == null) {
                    return;
                }
                if ("homekey".equals(reason)) {
                    mListener.onHomePressed();
                } else if ("recentapps".equals(reason)) {
                    mListener.onHomeLongPressed();
                }
            }
        };
        // stopWatch must run before mContext goes away, or Android reports the receiver as leaked.
        mContext.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void stopWatch() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            // Cleared so startWatch can register again and a second stopWatch does nothing.
            mReceiver = null;
        }
    }
}
