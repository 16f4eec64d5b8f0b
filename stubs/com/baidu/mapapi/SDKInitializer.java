package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.common.BaiduMapSDKException;

/**
 * Stand-in for Baidu's map SDK (not served): start-up of the SDK. As the real SDK does, it refuses
 * to start until the user has agreed to the privacy policy.
 */
public class SDKInitializer {

    private static boolean agreePrivacy;
    private static Context appContext;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) throws BaiduMapSDKException {
        if (!agreePrivacy) {
            throw new BaiduMapSDKException("privacy policy not agreed: call setAgreePrivacy(context, true) first");
        }
        appContext = context.getApplicationContext();
    }

    /** The stand-in's own: the application's context once initialized, which map icons are read from. */
    public static Context getContext() {
        return appContext;
    }
}
