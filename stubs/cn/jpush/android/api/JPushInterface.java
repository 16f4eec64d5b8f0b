package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush (push service, not served): no push messages arrive here, so the calls do
 * nothing, except that the alias last set is kept (deleteAlias clears it). The names of the broadcast
 * of an opened notification are the SDK's; a run sends it as the push service would.
 */
public class JPushInterface {
    /** The broadcast the push service sends when the user opens a pushed notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    /** The message's own fields, as a JSON text. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String alias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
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

    /** The old SDK's form: the alias is kept and the callback told so (0) at once. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        callback.gotResult(0, alias, null);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
