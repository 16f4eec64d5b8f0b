package com.miroren.charge.app.mvp.http.entities;

/**
 * One system message.
 */
public class SystemNotice {

    private String title;
    private String content;
    private long created_at;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreated_at() {
        // Seconds from the server, milliseconds out, as in ChargeOrder.
        return created_at * 1000;
    }
}
