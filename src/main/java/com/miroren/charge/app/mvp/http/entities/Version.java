package com.miroren.charge.app.mvp.http.entities;

/**
 * Newest app release: version, download url, apk name and release notes.
 */
public class Version {

    private String version;
    private String url;
    private String name;
    private String explanation;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getExplanation() {
        return explanation;
    }
}
