package com.miroren.charge.app.mvp.http.entities;

/**
 * Reply of the app start call: the newest app release, as the version check answers it.
 */
public class AppInfo extends Version {
}
