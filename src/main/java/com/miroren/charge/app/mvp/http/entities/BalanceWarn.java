package com.miroren.charge.app.mvp.http.entities;

/**
 * Balance check before scanning: available 0 means too little balance, msg says why.
 */
public class BalanceWarn {

    private int available;
    private String msg;

    public int getAvailable() {
        return available;
    }

    public String getMsg() {
        return msg;
    }
}
