package com.miroren.charge.app.mvp.http.entities;

/**
 * Reply of the app start call: the newest app version.
 */
public class AppInfo {

    private String version;

    public String getVersion() {
        return version;
    }
}
