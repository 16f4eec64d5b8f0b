package com.miroren.charge.app.weight.bannerview;

/**
 * One banner or ad item (article banners, the splash ad, station photos): read by Gson from the
 * server's banner lists, or filled by the screens. resId is the bundled drawable shown when the
 * item has no thumbnail.
 */
public class BannerViewEntity {
    private int id;
    private String title;
    private String intro;
    private String link;
    private String thumbnail;
    private String thumbnail_andro;
    /** Seconds the splash ad stays up. */
    private int timerockon;
    public int resId;

    public int getId() {
        return id;
    }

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

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail_andro() {
        return thumbnail_andro;
    }

    public int getTimerockon() {
        return timerockon;
    }
}
