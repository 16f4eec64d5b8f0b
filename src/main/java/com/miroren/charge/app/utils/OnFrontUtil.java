/*
 * Counts the app's activities between onStart and onStop through one Application-wide lifecycle
 * listener; the callback gets onFront when the count rises from 0 to 1 and onBackground when it
 * falls back to 0.
 */
package com.miroren.charge.app.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the front or goes to the background, by counting started activities.
 */
public class OnFrontUtil {

    public interface OnFrontCallback {
        void onBackground(Activity activity);

        void onFront(Activity activity);
    }

    /**
     * Each call registers another listener with its own counter, so call it once and early: an
     * activity started before registration is never counted, and its stop skews the count.
     */
    public static void listenOnFront(Application application, final OnFrontCallback callback) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Counting starts and stops rather than resumes keeps a switch between screens in
            // front: the new activity starts (count 2) before the old one stops (back to 1).
            private int startedCount = 0;

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                if (startedCount == 1) {
                    callback.onFront(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                if (startedCount == 0) {
                    callback.onBackground(activity);
                }
            }

            // The remaining lifecycle events don't change front or background, so they stay empty.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
