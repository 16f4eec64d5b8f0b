package com.miroren.charge.app.thirdPart.eventTrack;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

/**
 * Event statistics of the app (pages and click events). No statistics service is linked, so the
 * tracker only logs, and only once initConfig has run (after the privacy consent) in debug mode.
 */
public class Manager {

    private static final Tracker TRACKER = new Tracker();

    public static Tracker tracker() {
        return TRACKER;
    }

    public static class Tracker {
        private static final String TAG = "EventTrack";
        private boolean inited;
        private boolean debug;

        /**
         * Before the privacy consent: nothing is recorded yet.
         */
        public void preInit(Application application) {
            inited = false;
        }

        public void initConfig(Application application) {
            inited = true;
        }

        public void setDebugMode(boolean debug) {
            this.debug = debug;
        }

        public void onResume(Activity activity) {
            log("page start " + activity.getClass().getSimpleName());
        }

        public void onPause(Activity activity) {
            log("page end " + activity.getClass().getSimpleName());
        }

        public void onEvent(String eventId) {
            log("event " + eventId);
        }

        private void log(String msg) {
            if (inited && debug) {
                Log.d(TAG, msg);
            }
        }
    }
}
