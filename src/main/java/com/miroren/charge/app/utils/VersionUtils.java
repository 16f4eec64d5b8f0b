/*
 * Reads this app's versionName and versionCode from PackageManager, and compares dotted numeric
 * version strings segment by segment. getPackageInfo returns null when the lookup throws, and both
 * getters read fields from its result directly.
 */
package com.miroren.charge.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtils {

	/**
	 * 获取应用程序版本名称信息
	 * 
	 * @param context
	 * @return 当前应用的版本名称
	 */
	public static String getVersionName(Context context) {
		PackageInfo packageInfo = getPackageInfo(context);

		return packageInfo.versionName;
	}

	/**
	 * 获取应用程序版本号信息
	 * 
	 * @param context
	 * @return 当前应用的版本号
	 */
	public static int getVersionCode(Context context) {
		PackageInfo packageInfo = getPackageInfo(context);

		return packageInfo.versionCode;
	}

	/**
	 * 获取包信息
	 * 
	 * @param context
	 * @return
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			PackageManager packageManager = context.getPackageManager();
			// Looks up the app's own package name, and the flag asks for configuration info along
			// with the version fields.
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

			return packageInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 比较版本号大小
	 * 
	 * @param version1
	 * @param version2
	 * @return 0代表版本相同,-1代表版本1低或者未知,1代表版本1高
	 */
	public static int compareVersion(String version1, String version2) {
		// Identical text returns 0 without parsing any segment.
		if (version1.equals(version2)) {
			return 0;
		}

		String[] version1Array = version1.split("\\.");
		String[] version2Array = version2.split("\\.");

		int idx = 0;
		int minLength = Math.min(version1Array.length, version2Array.length);
		int diff = 0;

		// Steps over equal leading segments; diff keeps the first non-zero difference, and each
		// segment is parsed with parseInt, so a segment like "1a" throws NumberFormatException.
		while (idx < minLength
				&& (diff = Integer.parseInt(version1Array[idx])
						- Integer.parseInt(version2Array[idx])) == 0) {
			++idx;
		}

		// The common segments match, so the longer version is higher only if one of its extra
		// segments is positive, e.g. "1.2.0" vs "1.2" gives 0 and "1.2.1" vs "1.2" gives 1.
		if (diff == 0) {
			for (int i = idx; i < version1Array.length; i++) {
				if (Integer.parseInt(version1Array[i]) > 0) {
					return 1;
				}
			}

			for (int i = idx; i < version2Array.length; i++) {
				if (Integer.parseInt(version2Array[i]) > 0) {
					return -1;
				}
			}

			return 0;
		} else {
			// Segments compare numerically, not as text, e.g. "1.10" vs "1.9" gives 10 - 9 = 1 and
			// returns 1.
			return diff > 0 ? 1 : -1;
		}
	}
}
