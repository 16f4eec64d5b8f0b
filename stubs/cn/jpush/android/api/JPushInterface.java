package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush (push service, not served): no push messages arrive here, so the calls do
 * nothing, except that the alias last set is kept (deleteAlias clears it).
 */
public class JPushInterface {
    private static String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void clearAllNotifications(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
