/*
 * Three independent string helpers: masking an inclusive index range of a string with asterisks,
 * hashing the concatenation of several values with SHA-1 into lowercase hex, and turning an amount
 * in hundredths into a formatted decimal through NumberFormatUtil.
 */
package com.miroren.charge.app.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil {
	/**
	 * 加星
	 * 
	 * @param str
	 *            原始字符串
	 * @param preCnt
	 *            加星位置前预留个数
	 * @param endCnt
	 *            加星位置后预留个数
	 * @return
	 */
	public static String getStar(String str, int preCnt, int endCnt) {
		// An empty result is returned for a null or empty input.
		String result = "";

		if (TextUtils.isEmpty(str))
			return result;

		String star = "";
		// One star per index from preCnt to endCnt inclusive, e.g. preCnt 3 and endCnt 6 give four
		// stars.
		for (int x = 0; x <= endCnt - preCnt; x++) {
			star += "*";
		}

		// endCnt is inclusive and both indexes must lie inside the string or substring throws;
		// e.g. "13812345678" with 3 and 6 gives "138" + "****" + "5678".
		result = str.substring(0, preCnt) + star
				+ str.substring(endCnt + 1, str.length());
		return result;
	}

	/**
	 * SHA1签名
	 * 
	 * @param objs
	 *            需要加密的数据
	 * @return
	 */
	public static String getSha1(Object... objs) {
		StringBuffer buffer = new StringBuffer();
		for (Object obj : objs) {
			// Empty values add nothing to the hashed text, and a null element throws a
			// NullPointerException at toString().
			if (TextUtils.isEmpty(obj.toString()))
				continue;

			buffer.append(obj.toString());
		}
		String md5 = buffer.toString();

		try {
			MessageDigest sh = MessageDigest.getInstance("SHA1");

			// getBytes() encodes with the platform default charset.
			sh.update(md5.getBytes());

			byte byteDate[] = sh.digest();

			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < byteDate.length; i++) {
				String hex = Integer.toHexString(0xFF & byteDate[i]);
				// Pads single-digit bytes, e.g. 0x0a gives "a" and becomes "0a", so the digest is
				// always 40 hex characters.
				if (hex.length() < 2) {
					hexString.append(0);
				}
				hexString.append(hex);
			}

			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * 格式化余额
	 * @param money
	 */
	public static String balanceFormat(int money){
		// Divides by 100.0 so the division is in floating point, e.g. 1234 becomes 12.34 before
		// formatting.
		return NumberFormatUtil.formatFloat(money/100.0,"#.##");
	}

}
