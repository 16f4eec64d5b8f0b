package com.baidu.mapapi.common;

import android.util.Log;

/**
 * Stand-in for Baidu's map SDK (not served): the SDK's log helper, written to Android's log.
 */
public class Logger {

    public static void logE(String tag, String message) {
        Log.e(tag, message);
    }
}
