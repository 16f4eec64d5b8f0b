package com.miroren.charge.app.common;

/**
 * Versions the app sends to the server: of the password login protocol and of the app.
 */
public class CommonConstant {

    public static final String PWD_LOGIN_VERSION = "2";
    public static final String APP_VERSION = "1.0.0";
}
