/*
 * Walks the app once from a cold launch to the map screen, saving a picture of each screen and
 * printing what it shows. The splash screen comes up with a privacy dialog, and agreeing to it
 * leads on to MainActivity. The map view's child count is printed as the number of station
 * markers.
 */
package com.miroren.charge.app;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;

import com.miroren.charge.app.activity.SplashActivity;
import com.miroren.charge.app.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the app from its launcher to the map screen, each screen printed and
 * saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun run = AppRun.start();
        try {
            SplashActivity splash = run.launch(SplashActivity.class);
            Dialog privacy = AppRun.latestDialog();
            AppRun.show(splash, "1-splash");
            System.out.println("   privacy dialog: " + AppRun.texts(privacy.getWindow().getDecorView()));
            privacy.findViewById(R.id.btn_agree).performClick();
            run.idle(1500);
            MainActivity main = run.follow(MainActivity.class);
            run.idle(1500);
            AppRun.show(main, "2-main");
            System.out.println("   station markers on the map: " + ((ViewGroup) main.findViewById(R.id.bmapView)).getChildCount());
            assertEquals(MainActivity.class, main.getClass());
        } finally {
            // run.stop() sits in finally so the app run ends even when a step above throws.
            run.stop();
        }
    }
}
