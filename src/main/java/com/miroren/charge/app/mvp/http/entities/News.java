package com.miroren.charge.app.mvp.http.entities;

/**
 * One article of the news list.
 */
public class News {

    private int id;
    private String title;
    private String intro;
    private String link;
    private String thumbnail;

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
}
