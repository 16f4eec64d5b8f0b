package com.miroren.charge.app.station;

import android.view.View;

import com.miroren.charge.app.AppRun;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.SplashActivity;
import com.miroren.charge.app.activity.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * A run of this area's tests: AppRun from the launcher to the map.
 */
final class StationRun {

    final AppRun run;
    final MainActivity main;
    StationRun() throws Exception {
        run = AppRun.start();
        run.launch(SplashActivity.class);
        AppRun.latestDialog().findViewById(R.id.btn_agree).performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        main = run.follow(MainActivity.class);
        run.idle(1000);
    }

    /**
     * Taps the view and lets the app run a moment: the views bound by butterknife take no other tap
     * until the main looper has run (their debouncing flag is shared by all of them).
     */
    void tap(View view) throws InterruptedException {
        view.performClick();
        run.idle(200);
    }

    /** Lets the app run until the condition holds (replies come slower on a busy machine), 20 s at most. */
    void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) run.idle(200);
    }

    void stop() throws Exception {
        run.stop();
    }
}
