package com.zxy.tiny;

import android.app.Application;

/**
 * Stand-in for the Tiny image-compression library (not served): the app only initialises it, so
 * init does nothing.
 */
public class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }
}
