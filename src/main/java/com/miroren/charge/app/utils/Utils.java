package com.miroren.charge.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.URLUtil;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The old version's helpers: digest and Base64 of the request header, the network check, and for
 * the screens a picture's bytes and Base64 and the check of a web address.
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

	/**
	 * PNG bytes of the bitmap (a share's thumbnail), recycling it when asked.
	 */
	public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
		return ImageUtil.bmpToByteArray(bitmap, needRecycle);
	}

	/**
	 * Base64 of the bitmap as JPEG, as an upload takes it.
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		return Base64Util.bitmapToBase64(bitmap);
	}

	/**
	 * Whether the text is a web address (http or https) a web page can be opened at.
	 */
	public static boolean getUrl(String url) {
		return URLUtil.isNetworkUrl(url);
	}
}
