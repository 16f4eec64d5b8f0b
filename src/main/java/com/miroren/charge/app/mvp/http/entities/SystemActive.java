package com.miroren.charge.app.mvp.http.entities;

/**
 * One activity (promotion) message; link is the page it opens.
 */
public class SystemActive {

    private String title;
    private String intro;
    private String link;
    private String thumbnail;
    private long published_at;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getLink() {
        return link;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getPublished_at() {
        // Seconds from the server, milliseconds out, as in ChargeOrder.
        return published_at * 1000;
    }
}
