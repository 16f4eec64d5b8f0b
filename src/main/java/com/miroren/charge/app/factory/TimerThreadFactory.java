package com.miroren.charge.app.factory;

import java.util.concurrent.ThreadFactory;

/**
 * Threads of the app's timers: named, and daemon so that a pending timer does not keep the
 * process alive.
 */
public class TimerThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "TimerThread");
        thread.setDaemon(true);
        return thread;
    }
}
