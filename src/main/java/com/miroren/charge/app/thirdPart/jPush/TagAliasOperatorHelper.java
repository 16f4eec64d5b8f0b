package com.miroren.charge.app.thirdPart.jPush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes the JPush alias (the user id) that pushes are addressed to. Each operation
 * carries its own sequence number.
 */
public class TagAliasOperatorHelper {

    private static final int ACTION_SET = 2;
    private static final int ACTION_DELETE = 3;

    public static int sequence = 1;

    private static TagAliasOperatorHelper instance;

    public static TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    private TagAliasOperatorHelper() {
    }

    /**
     * Only alias actions are handled: ACTION_SET sets bean.alias, ACTION_DELETE deletes the alias.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean == null || !tagAliasBean.isAliasAction) {
            return;
        }
        if (tagAliasBean.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        } else if (tagAliasBean.action == ACTION_DELETE) {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    /**
     * One alias operation: action, the alias, and whether it is an alias (not a tag) action.
     */
    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
