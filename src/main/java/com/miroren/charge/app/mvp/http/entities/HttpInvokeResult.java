package com.miroren.charge.app.mvp.http.entities;

/**
 * Envelope of every API reply: code (0 = OK) and msg; each call's result adds its own data.
 */
public class HttpInvokeResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
