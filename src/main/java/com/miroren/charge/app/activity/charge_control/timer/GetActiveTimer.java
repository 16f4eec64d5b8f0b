/*
 * Runs one delayed check task at a time on its own single-thread scheduler. startTimer replaces
 * any pending task, cancel stops it, and shutdown releases the thread, after which this instance
 * can no longer schedule tasks.
 */
package com.miroren.charge.app.activity.charge_control.timer;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.factory.TimerThreadFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 获取当前激活状态时的 Timer
 */
public final class GetActiveTimer {
    private static final int INACTIVITY_DELAY_SECONDS = 5;

    private final ScheduledExecutorService inactivityTimer = Executors.newSingleThreadScheduledExecutor(new TimerThreadFactory());
    private ScheduledFuture<?> inactivityFuture = null;

    public GetActiveTimer(BaseView baseView) {
    }

    /**
     * 开始timer
     *
     * @param period  延迟时间（秒），小于0时使用默认值
     */
    public void startTimer(Runnable checkRunable, int period) {
        // Cancelling first keeps at most one scheduled task pending.
        cancel();
        // A negative period falls back to 5 seconds, and zero runs the task almost at once.
        inactivityFuture = inactivityTimer.schedule(checkRunable, period < 0 ? INACTIVITY_DELAY_SECONDS:period, TimeUnit.SECONDS);
    }

    /**
     * 取消timer
     */
    public void cancel() {
        if (inactivityFuture != null) {
            // Passing true also interrupts the task if it is already running.
            inactivityFuture.cancel(true);
            inactivityFuture = null;
        }
    }

    public void shutdown() {
        cancel();
        inactivityTimer.shutdown();
    }
}
