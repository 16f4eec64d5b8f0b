package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for JPush (push service, not served): the old SDK's answer to setAlias; 0 means set.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
