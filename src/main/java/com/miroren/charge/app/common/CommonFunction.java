package com.miroren.charge.app.common;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.utils.Base64Util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;

/**
 * Common parameters and headers of every request. Headers carry the app's authorization and
 * timestamp, as the old ChargeMirorenApplication.getHeader built them, and for a logged-in call
 * the stored user id and session.
 */
public class CommonFunction {

    // App name, vendor code and key of the old ChargeMirorenApplication.
    private static final String KAPP_NAME = "ANDROID.app.example";
    private static final String VENDOR = "examplevendor";
    private static final String KEY = "YOUR_AUTH_KEY";

    /**
     * A new map on every call; each request adds its own keys.
     */
    public static LinkedHashMap<String, Object> getmRequestParam() {
        return new LinkedHashMap<String, Object>();
    }

    /**
     * flag true: a call made without a login (login, register, captcha, codes ...), so no user id
     * or session goes with it.
     */
    public static LinkedHashMap<String, Object> getHeader(boolean flag) {
        LinkedHashMap<String, Object> header = new LinkedHashMap<String, Object>();
        String r = String.valueOf(System.currentTimeMillis());
        header.put("Authorization", "Basic " + Base64Util.encode(KAPP_NAME + ":" + md5(VENDOR + r + KEY)));
        header.put("r", r);
        if (!flag) {
            header.put("UUID", String.valueOf(MyApplication.getVlaue("user_id", -1)));
            header.put("SESSIONID", MyApplication.getVlaue("session_id", ""));
        }
        return header;
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }
}
