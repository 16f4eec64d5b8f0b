/*
 * Pairs the latest system notice with the latest activity so one response carries both; either
 * field stays null until set.
 */
package com.miroren.charge.app.mvp.http.entities;

/**
 * 获取上一条消息+获取上一条活动
 */
public class LastMsgAndActive {
    /**
     * 上一条消息
     */
    private SystemNotice message;
    /**
     * 上一条活动
     */
    private SystemActive activity;

    public SystemNotice getMessage() {
        return message;
    }

    public void setMessage(SystemNotice message) {
        this.message = message;
    }

    public SystemActive getActivity() {
        return activity;
    }

    public void setActivity(SystemActive activity) {
        this.activity = activity;
    }
}
