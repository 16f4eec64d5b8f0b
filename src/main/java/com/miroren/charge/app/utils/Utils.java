package com.miroren.charge.app.utils;

import android.content.Context;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The old version's helpers: digest and Base64 of the request header, and the network check.
 */
public class Utils {

	/**
	 * 32 lower-case hex digits of the MD5 of the UTF-8 bytes.
	 */
	public static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Base64 of the UTF-8 bytes on one line, as a header takes it.
	 */
	public static String getBASE64(String s) {
		return Base64Util.encode(s);
	}

	public static boolean isNetworkConnected(Context context) {
		return NetworkUtil.isNetworkConnected(context);
	}
}
