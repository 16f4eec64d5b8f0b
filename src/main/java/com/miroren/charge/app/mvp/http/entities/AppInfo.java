package com.miroren.charge.app.mvp.http.entities;

/**
 * Reply of the app start call: the newest app release (version, download url, apk name, notes).
 */
public class AppInfo {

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
