/*
 * Holds app-wide settings for one numbered configuration: the constructor builds storage paths
 * from the external storage directory and the package name, and opens a private preferences file
 * named "config_" plus the given id. Each setter/getter pair then reads or writes one string key
 * in that file, so two instances built with different ids keep separate values.
 */
package com.miroren.charge.app.config;

import android.content.SharedPreferences;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.chargedot.library.common.Util;

import java.io.File;

/**
 * APP应用级配置类
 *
 */
public class ChargeDotConfig {

	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	// 微信开放接口版本，用于支持分享到朋友圈
	public final static int WX_TIMELINE_SUPPORTED_VERSION = 0x21020001;

	/**
	 * Opened with mode 0, which is Context.MODE_PRIVATE, so only this app can read the file; every
	 * accessor below goes through it.
	 */
	private SharedPreferences mConfigSharePreferences = null;

	public final String mDirRootPath;

	/**
	 * 程序缓存文件夹路径
	 */
	public final String mCacheFilePath;
	public final String mDownloadFilePath;
	
	public ChargeDotConfig(int id) {
		String applicationName = ChargeMirorenApplication.getAppContext()
				.getPackageName();

		// All three paths share the same prefix; for a package "com.example" the cache path ends
		// in "com.example/cachefile/" and the download path in "com.example/download/".
		mDirRootPath = Util.GetExternalStorageDir() + applicationName + File.separator;
		mCacheFilePath = Util.GetExternalStorageDir() + applicationName + File.separator + "cachefile" + File.separator;
		mDownloadFilePath = Util.GetExternalStorageDir() + applicationName + File.separator + "download" + File.separator;
		// SharePreferences
		mConfigSharePreferences = ChargeMirorenApplication.getAppContext()
				.getSharedPreferences("config_" + id, 0);
	}

	/**
	 * 保存设用户头像
	 */
	public void setUserAvatar(String value) {
		// commit writes to disk synchronously on the calling thread before returning, so the value
		// is persisted once the setter returns.
		SharedPreferences.Editor editor = mConfigSharePreferences.edit();
		editor.putString("avatar", value);
		editor.commit();
	}

	/**
	 * 获取用户头像
	 */
	public String getUserAvatar() {
		// Returns the empty string, not null, when no avatar has been saved, so callers must test
		// for "" to detect an unset value.
		return mConfigSharePreferences.getString("avatar", "");
	}
	
	/**
	 * 保存用户名
	 */
	public void setUserName(String value) {
		SharedPreferences.Editor editor = mConfigSharePreferences.edit();
		editor.putString("username", value);
		editor.commit();
	}

	/**
	 * 获取用户名
	 */
	public String getUserName() {
		return mConfigSharePreferences.getString("username", "");
	}
	
	/**
	 * 保存用户签名
	 */
	public void setSingture(String value) {
		SharedPreferences.Editor editor = mConfigSharePreferences.edit();
		// The key "singture" must keep this exact spelling, or values stored earlier under it
		// would no longer be found.
		editor.putString("singture", value);
		editor.commit();
	}

	/**
	 * 获取用户签名
	 */
	public String getSingture() {
		
		return mConfigSharePreferences.getString("singture", "");
	}
	
	/**
	 * 保存用户设备号
	 */
	public void setUserDeviceNumber(String value) {
		SharedPreferences.Editor editor = mConfigSharePreferences.edit();
		editor.putString("device_number", value);
		editor.commit();
	}

	/**
	 * 获取用户设备号
	 */
	public String getUserDeviceNumber() {
		return mConfigSharePreferences.getString("device_number", "");
	}
	
	/**
	 * 保存用户历史搜索结果
	 */
	public void setUserSearchHistory(String value) {
		// The whole history is stored as one string; how entries are joined inside it is left to
		// the callers.
		SharedPreferences.Editor editor = mConfigSharePreferences.edit();
		editor.putString("search_history", value);
		editor.commit();
	}

	/**
	 * 获取搜索结果
	 */
	public String getUserSearchHistory() {
		return mConfigSharePreferences.getString("search_history", "");
	}
}
