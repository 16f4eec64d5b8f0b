package com.miroren.charge.app.utils;

/**
 * Guards the jumps into WeChat.
 */
public class WxShareAndLoginUtils {

    private static final long MIN_INTERVAL = 1000; // 1s

    private static long lastGo = 0;

    /**
     * False when a jump was let through less than a second ago, so a double tap opens WeChat once.
     */
    public static boolean judgeCanGo() {
        long now = System.currentTimeMillis();
        if (now - lastGo < MIN_INTERVAL) {
            return false;
        }
        lastGo = now;
        return true;
    }
}
