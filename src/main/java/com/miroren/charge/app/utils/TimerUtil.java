package com.miroren.charge.app.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread every period, the first time one period after the start.
 */
public class TimerUtil {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void startTimer(final Runnable task, final long period) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                task.run();
                handler.postDelayed(this, period);
            }
        }, period);
    }

    /**
     * Cancels every timer started on this instance.
     */
    public void stopTimer() {
        handler.removeCallbacksAndMessages(null);
    }
}
