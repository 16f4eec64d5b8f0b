/*
 * Wraps the support library's LocalBroadcastManager so screens can register, unregister and send
 * broadcasts that stay inside the app's process; each call looks up the shared manager through the
 * given context.
 */
package com.miroren.charge.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * In-app broadcasts between screens (LocalBroadcastManager).
 */
public class LocalBroadcastUtils {

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    /**
     * Pass the same receiver object given to register, since the manager finds registrations by
     * instance.
     */
    public static void unregister(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Delivery is asynchronous: matching receivers run later on the main thread, not inside this
     * call.
     */
    public static void send(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
