package com.miroren.charge.app.mvp.http.entities;

/**
 * Boot notice: the picture to show and the page it links to.
 */
public class Splash {

    private String pic_url;
    private String web_url;

    public String getPic_url() {
        return pic_url;
    }

    public String getWeb_url() {
        return web_url;
    }
}
