package com.miroren.charge.app.utils;

import android.os.Build;

/**
 * Facts about the device.
 */
public class SystemUtil {

    /**
     * The device model, e.g. "Pixel 7".
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
