// Stand-in for the maker's library com.chargedot.library (not served): the old version's base Application.
package com.chargedot.library.activity;

import android.app.Application;

public class ASWifeApplication extends Application {

    /** The app's folders are named after its package. */
    protected String applicationName;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationName = getPackageName();
    }
}
