package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Stand-in for JCore's JCollectionAuth (push service, not served): there is no data collection
 * here to allow or forbid, so setAuth does nothing.
 */
public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
    }
}
