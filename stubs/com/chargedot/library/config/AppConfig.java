// Stand-in for the maker's library com.chargedot.library (not served): where photos taken or picked are kept.
package com.chargedot.library.config;

import android.os.Environment;

import java.io.File;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String GetCameraCachePath() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cache")
                .getAbsolutePath();
    }
}
