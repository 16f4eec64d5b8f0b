/*
 * Sets up process-wide state at start-up and serves it through static fields and helpers. onCreate
 * reads the app version, picks cache and download directories by SDK level, stores the static
 * context, and reads the stored user id. For a logged-in user it then registers a push alias and
 * opens that user's database. After that it starts crash reporting, maps and push, and fetches
 * area data while the local area table is empty. Login data, flags and the developer URL live in
 * the "account_config" preferences, and request headers are built from them plus a time-based
 * hash. Other helpers track open activities, download and verify update packages, and route push
 * or link actions to screens.
 */
package com.miroren.charge.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.miroren.charge.app.activity.WebViewActivity;
import com.miroren.charge.app.activity.community.NewsListActivity;
import com.miroren.charge.app.activity.personal.ChargeRecordActivity;
import com.miroren.charge.app.activity.common.ImagePreviewActivity;
import com.miroren.charge.app.config.ChargeDotConfig;
import com.miroren.charge.app.db.AreaDbManager;
import com.miroren.charge.app.db.BaseDbHelper;
import com.miroren.charge.app.db.MyDbHelper;
import com.miroren.charge.app.entitiy.Area;
import com.miroren.charge.app.entitiy.ChargeRecord;
import com.miroren.charge.app.entitiy.Device;
import com.miroren.charge.app.invokeitems.base.GetAreaInvokeItem;
import com.miroren.charge.app.thirdPart.map.BaiduLoacationUtil;
import com.miroren.charge.app.utils.Utils;
import com.miroren.charge.app.weight.toast.MyToast;
import com.baidu.mapapi.SDKInitializer;
import com.chargedot.library.activity.ASWifeApplication;
import com.chargedot.library.common.Util;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpStreamAsyncTask;
import com.chargedot.library.net.HttpTextAsyncTask;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

public class ChargeMirorenApplication extends ASWifeApplication {

	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

	public static final String LIMIT = "10";

	public static double mLatitude = 0, mLongitude = 0;
	public static String mAddress = "";

	private BaiduLoacationUtil mBaiduLoacationUtil;

	private MyDbHelper mDbHelper;
	// 缓存文件目录
	public static String mCacheFilePath;
	public static String mDownloadFilePath;
	private BaseDbHelper baseDbHelper;

	private static final String KEY = "YOUR_AUTH_KEY";

	public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";

	public static ChargeDotConfig myConfig; // 用户配置
	public static final boolean DEVELOPE_MODE = false;
	/**
	 * Registry of live activities, filled by BaseActivity.onCreate through addActivity and emptied
	 * by exitApp.
	 */
	public static ArrayList<Activity> list = new ArrayList<Activity>();

	public static MyToast toast;
	public static String CHANNEL = "";// 渠道号
	public static String DEVICE_ID = "";// 设备号
	public static boolean OPEN_DEVELOPER_MODE = false;// 开发者模式
	public static String APP_VERSION = "1.0.0";// APP版本号
	public static String gApkName = "chargeMiroren.apk";// 版本更新安装包名称
	public static int lastAction = -1;
	public static String myLocation = "上海市";// 当前所处的定位地址 这里默认上海市
	public static ChargeRecord scanningChargeRecord;// 扫描正在充电的记录
	public static Device scanningDevice;// 扫描正在充电的充电站和充电桩

	public static boolean chargeControlFragementHadCreate = false;
	public static boolean communityFragementHadCreate = false;

	public static final String KAPP_NAME = "ANDROID.app.example";

	private static AreaDbManager areaDbManager;

	@Override
	public void onCreate() {
		super.onCreate();

		try {
			// On NameNotFoundException the default version string stays in place.
			APP_VERSION = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// KITKAT_WATCH is API 20, so API 19 and below use the first pair of paths. The cache path
		// ends with a separator and the download path does not, which is why UpdateApk adds "/"
		// before the file name.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {

			mCacheFilePath = Util.GetExternalStorageDir() + applicationName + File.separator
					+ "cachefile" + File.separator;
			mDownloadFilePath = Util.GetExternalStorageDir() + applicationName + File.separator
					+ "download";
		} else {
			mCacheFilePath = Util.GetExternalStorageDir2() + "/" + applicationName
					+ "/cachefile/";
			mDownloadFilePath = Util.GetExternalStorageDir2() + "/" + applicationName
					+ "/download";
		}

		// 全局toast
		toast = MyToast.makeText(getBaseContext(), "", 1500);
		toast.setGravity(Gravity.BOTTOM, 0, 100);

		// These must be set before getLoginUserId below, which reads preferences through gAppContext.
		myApplication = this;
		gAppContext = getApplicationContext();

		// Read once here. A missing or unreadable CHANNEL meta-data entry yields the fixed default
		// from getChannelCode.
		CHANNEL = getChannelCode(gAppContext);
		DEVICE_ID = getDeviceId_2();

		// -1 is the default when no user id has been stored, meaning nobody is logged in.
		int userId = getLoginUserId();
		if (userId != -1) {
			Log.e("e", "userId------->>>>" + userId);
			setAlias(userId + "");
			myConfig = new ChargeDotConfig(userId);
			// 初始化db
			closeDbHelper();
			getDbHelper();
		}

		// The shared base database is opened whether or not anyone is logged in, unlike the
		// per-user one above.
		baseDbHelper = BaseDbHelper.getInstance(gAppContext);
		areaDbManager = new AreaDbManager();

		CrashReport.initCrashReport(gAppContext, "YOUR_BUGLY_APP_ID", false);
		
		SDKInitializer.initialize(this);

		// 关闭调试模式
		JPushInterface.setDebugMode(false);
		// 初始化JPush
		JPushInterface.init(this);

		// Area data is downloaded only while the local table is empty, and the handler checks
		// again before inserting.
		if (areaDbManager.getCount() == 0) {
		getAreaData();
		}
	}

	// 缓存ChargeMirorenApplication对象用
	public static ChargeMirorenApplication myApplication;

	/**
	 * Returns the instance stored by onCreate; setLoginInfo reaches initDB through it.
	 */
	public static ChargeMirorenApplication getInstance() {
		if (myApplication == null) {
			myApplication = new ChargeMirorenApplication();
		}
		return myApplication;
	}

	// 缓存Application对象用
	private static Context gAppContext;

	public static Context getAppContext() {
		return gAppContext;
	}

	// 给极光推送设置别名，失败时重试
	private static void setAlias(final String cust_id) {
		// Any non-zero response code calls this again with the same alias a minute later. Only
		// code 0 ends the chain.
		JPushInterface.setAlias(ChargeMirorenApplication.getAppContext(), cust_id, new TagAliasCallback() {

			@Override
			public void gotResult(int responseCode, String alias, Set<String> tags) {
				if (responseCode == 0) {
					Log.e("e", "设置别名成功");
				} else {
					// Posting to a handler on the main looper runs the retry there, whatever
					// thread delivered the callback.
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							setAlias(cust_id);
						}
					}, 60 * 1000);
				}
			}
		});
	}

	// 获取设备号
	public String getDeviceId_2() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	// 获取渠道号
	private String getChannelCode(Context context) {
		// Example: with no CHANNEL entry, getMetaData returns null and the fixed default is used.
		String code = getMetaData(context, "CHANNEL");
		if (code == null)
			code = "examplevendor";
		return code;
	}

	private String getMetaData(Context context, String key) {
		// Returns null when the key is absent or the lookup throws. A missing meta-data bundle
		// leaves ai.metaData null, and the exception that follows is swallowed the same way.
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Object value = ai.metaData.get(key);
			if (value != null) {
				// Non-string meta-data values, such as numbers, are returned through toString.
				return (value.toString());
			}
		} catch (Exception e) {

		}
		return null;
	}

	public static void addActivity(Activity mActivity) {
		// Duplicates are not checked, so adding the same activity twice leaves two entries.
		list.add(mActivity);
	}

	/**
	 * Matching is by identity. Only the entry of the given activity instance is removed.
	 */
	public static void removeActivity(Activity mActivity) {
		int len = list.size();
		for (int i = 0; i < len; i++) {
			if (list.get(i) == mActivity) {
				list.remove(i);
				break;
			}
		}
	}

	public static void exitApp() {
		// The size is taken once and the list is cleared only after every non-null entry has been
		// finished.
		int len = list.size();
		for (int i = 0; i < len; i++) {
			if (list.get(i) != null)
				list.get(i).finish();
		}
		list.clear();
	}

	public BaiduLoacationUtil GetBaiduLoacationUtil() {

		// Created on the first call and reused for the life of this application object.
		if (mBaiduLoacationUtil == null) {
			mBaiduLoacationUtil = BaiduLoacationUtil.getInstance(getAppContext());
		}
		return mBaiduLoacationUtil;
	}

	/**
	 * -----------------------------------------------------------------------
	 * DB
	 * ------------------------------------------------------------------------
	 * -
	 */
	public MyDbHelper getDbHelper() {
		// Returns null while no user is logged in. Once built, the helper stays tied to the user
		// id read at that moment until closeDbHelper resets it.
		if (mDbHelper == null) {
			int userId = getLoginUserId();
			if (userId != -1) {
				mDbHelper = MyDbHelper.getInstance(gAppContext, String.valueOf(userId));
			}
		}
		return mDbHelper;
	}

	public void closeDbHelper() {
		if (mDbHelper != null) {
			// Clearing the field after closing lets the next getDbHelper open a new helper,
			// possibly for a different user.
			mDbHelper.close();
			mDbHelper = null;
		}
	}

	public BaseDbHelper getBaseDbHelper() {
		// Reopened on demand after closeBaseDbHelper has cleared it.
		if (baseDbHelper == null) {
			baseDbHelper = BaseDbHelper.getInstance(gAppContext);
		}
		return baseDbHelper;
	}

	public void closeBaseDbHelper() {
		if (baseDbHelper != null) {
			baseDbHelper.close();
			baseDbHelper = null;
		}
	}

	private void initDB() {
		// Reopens the per-user database for whatever user id is stored now; setLoginInfo calls
		// this after committing the new id.
		closeDbHelper();
		getDbHelper();
	}

	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static void showToast(String s) {
		// Null or empty text shows nothing.
		if (!TextUtils.isEmpty(s)) {
			Toast.makeText(gAppContext, s, Toast.LENGTH_SHORT).show();
			return;
		}
	}

	public static void showToast(int s) {
		// s is a string resource id, not a number to display.
		Toast.makeText(gAppContext, s, Toast.LENGTH_SHORT).show();
	}

	public static void showScoreToast(String s) {
		if (TextUtils.isEmpty(s))
			return;
	}

	public void showFailedReason(int reason) {
		// With a network, the given message is shown; without one, the no-network message replaces
		// it.
		if (Utils.isNetworkConnected(this)) {
			// 如果网络连接正常
			showToast(reason);
		} else {
			showToast(R.string.no_network);
		}
	}

	public void showFailedReason(String reason) {
		// An empty reason is also reported as no network, e.g. showFailedReason("") shows the
		// no-network text even when online.
		if (TextUtils.isEmpty(reason) || (!Utils.isNetworkConnected(this))) {
			showToast(R.string.no_network);
		} else {
			// 如果网络连接正常
			showToast(reason);
		}
	}

	public static int getLoginUserId() {
		// The user id, uuid and session id reads use MODE_MULTI_PROCESS so writes from another
		// process are picked up; the other getters open the same file with mode 0.
		SharedPreferences config = gAppContext.getSharedPreferences("account_config", Activity.MODE_MULTI_PROCESS);
		int userId = config.getInt("user_id", -1);
		return userId;
	}

	public static void setUserId(int userId) {
		// commit writes synchronously before returning, so a getLoginUserId right after it sees
		// the new value.
		SharedPreferences setting = gAppContext.getSharedPreferences("account_config", 0);
		Editor editor = setting.edit();
		editor.putInt("user_id", userId);
		editor.commit();
	}

	public static void setUUId(String UUID) {
		SharedPreferences setting = gAppContext.getSharedPreferences("account_config", 0);
		Editor editor = setting.edit();
		editor.putString("uuid", UUID);
		editor.commit();
	}

	public static String getUUId() {
		SharedPreferences config = gAppContext.getSharedPreferences("account_config", Activity.MODE_MULTI_PROCESS);
		String uuid = config.getString("uuid", "");
		return uuid;
	}

	public static String getSessionId() {
		SharedPreferences config = gAppContext.getSharedPreferences("account_config", Activity.MODE_MULTI_PROCESS);
		String session_id = config.getString("session_id", "");
		return session_id;
	}

	public static void setLoginInfo(int userId, String sessionId) {
		SharedPreferences setting = gAppContext.getSharedPreferences("account_config", 0);
		Editor editor = setting.edit();
		editor.putString("session_id", sessionId);
		editor.putInt("user_id", userId);
		editor.commit();

		// Both values are committed before initDB runs, because getDbHelper reads the user id back
		// from preferences. Passing -1 stores the logged-out id and skips alias, config and
		// database setup.
		if (userId != -1) {
			setAlias(userId + "");
			myConfig = new ChargeDotConfig(userId);
			// 初始化db
			getInstance().initDB();
		}
	}

	public static String getDeveloperUrl() {
		SharedPreferences config = gAppContext.getSharedPreferences("account_config", 0);
		String developerUrl = config.getString("developer_url", "");
		return developerUrl;
	}

	public static void setDeveloperUrl(String developer_url) {
		SharedPreferences setting = gAppContext.getSharedPreferences("account_config", 0);
		Editor editor = setting.edit();
		editor.putString("developer_url", developer_url);
		editor.commit();
	}

	public static String getCurLoginUserPhone() {
		SharedPreferences config = gAppContext.getSharedPreferences("account_config", 0);
		String phoneNum = config.getString("cur_user_phone", "");
		return phoneNum;
	}

	public static void setCurLoginUserPhone(String phoneNum) {
		SharedPreferences setting = gAppContext.getSharedPreferences("account_config", 0);
		Editor editor = setting.edit();
		editor.putString("cur_user_phone", phoneNum);
		editor.commit();
	}

	public static boolean getIsLogoutConfig() {
		SharedPreferences config = gAppContext.getSharedPreferences("account_config", 0);
		// Defaults to true, so a fresh install counts as logged out.
		boolean is_logout = config.getBoolean("is_logout", true);
		return is_logout;
	}

	public static void setIsLogoutConfig(boolean is_logout) {
		SharedPreferences setting = gAppContext.getSharedPreferences("account_config", 0);
		Editor editor = setting.edit();
		editor.putBoolean("is_logout", is_logout);
		editor.commit();
	}

	public static boolean getIsFirstTimeConfig() {
		SharedPreferences config = gAppContext.getSharedPreferences("account_config", 0);
		// Stays true until setIsFirstTimeConfig(false) is stored.
		boolean is_first_time = config.getBoolean("is_first_time", true);
		return is_first_time;
	}

	public static void setIsFirstTimeConfig(boolean is_first_time) {
		SharedPreferences setting = gAppContext.getSharedPreferences("account_config", 0);
		Editor editor = setting.edit();
		editor.putBoolean("is_first_time", is_first_time);
		editor.commit();
	}

	public static String getPassword(String password) {

		// The hash input is a fixed prefix, the password and KEY joined with no separators, so the
		// same password always gives the same digest.
		String str = "examplevendor" + password + KEY;
		String str2 = Utils.md5(str);
		return str2;
	}

	public static String getAuthentication() {
		// The current time in milliseconds goes into the hash, so the header value changes from
		// call to call.
		String str = "examplevendor" + System.currentTimeMillis() + KEY;
		String str2 = Utils.md5(str);
		// The result has the form "Basic " followed by Base64 of KAPP_NAME, ":" and the md5
		// result.
		return "Basic ".concat(Utils.getBASE64(KAPP_NAME + ":" + str2));
	}

	public static HashMap<String, String> getHeader(boolean isLogin) {
		HashMap<String, String> mHeader = new HashMap<String, String>();
		mHeader.put("Authorization", getAuthentication());
		// r reads the clock again, so it can differ by a few milliseconds from the time folded
		// into Authorization.
		mHeader.put("r", String.valueOf(System.currentTimeMillis()));
		return mHeader;
	}

	public static HashMap<String, String> getHeader() {
		HashMap<String, String> mHeader = new HashMap<String, String>();
		mHeader.put("Authorization", getAuthentication());
		mHeader.put("r", String.valueOf(System.currentTimeMillis()));
		// UUID and SESSIONID come from preferences and are empty strings when none were stored.
		mHeader.put("UUID", getUUId());
		mHeader.put("SESSIONID", getSessionId());
		return mHeader;
	}

	public static AreaDbManager getAreaDbManagerInstance() {
		if (areaDbManager == null) {
			areaDbManager = new AreaDbManager();
		}
		return areaDbManager;
	}

	// 获取地区信息
	private void getAreaData() {
		GetAreaInvokeItem item = new GetAreaInvokeItem();
		// The listener passes the parsed list to handler as a message rather than writing the
		// database itself.
		HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0),
				new OnHttpRequestTextListener() {

					@Override
					public void OnProgress(long total_bytes, long downloaded_bytes) {

					}

					@Override
					public void OnFail(boolean isCache, String reason) {

					}

					@Override
					public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {
						GetAreaInvokeItem.GetAreaResult result = ((GetAreaInvokeItem) item).getOutput();

						// Only a result with code 0 and a non-null list is stored. Failures and
						// other codes are dropped silently, so the table stays empty and the next
						// start fetches again.
						if (result != null && result.code == 0) {
							if (result.list != null) {

								Message message = handler.obtainMessage();
								message.what = 1;
								message.obj = result.list;
								handler.sendMessage(message);
							}
						}
					}
				});
	}

	/**
	 * Bound to the looper of the thread that creates the application object; message 1 carries an
	 * ArrayList<Area>.
	 */
	Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// The count is checked again so a second insert is skipped if the table was filled
				// after the request was sent.
				if (getAreaDbManagerInstance().getCount() == 0) {
					ArrayList<Area> list = (ArrayList<Area>) msg.obj;
					getAreaDbManagerInstance().insertNews(list);
					Log.e("e", "count------------------>>>" + getAreaDbManagerInstance().getCount());
				}

			}
		}
	};

	public static void setHasNewVersion(boolean hasNewVersion) {
		SharedPreferences setting = gAppContext.getSharedPreferences("account_config", 0);
		Editor editor = setting.edit();
		editor.putBoolean("hasNewVersion", hasNewVersion);
		editor.commit();
	}

	public static boolean getHasNewVersion() {
		SharedPreferences config = gAppContext.getSharedPreferences("account_config", 0);
		// Defaults to false when never set.
		boolean hasNewVersion = config.getBoolean("hasNewVersion", false);
		return hasNewVersion;
	}

	public void UpdateApk(String url, String apkName) {

		// Creates the download directory if needed and deletes any earlier file with the same
		// name, so an old or partial package is not reused.
		File myDir = new File(mDownloadFilePath);
		if (!myDir.exists()) {
			myDir.mkdirs();
		}
		// Example: for apkName "chargeMiroren.apk" the save path is mDownloadFilePath +
		// "/chargeMiroren.apk".
		String filename = mDownloadFilePath + "/" + apkName;

		File file = new File(myDir, apkName);
		if (file.exists()) {
			file.delete();
		}

		HttpRequestAsyncTaskQueue.getInstance().AddTask(
				new HttpStreamAsyncTask(url).SetRequestType(0).SetSavePath(filename).SetShowProgress(true),
				new OnHttpRequestTextListener() {

					@Override
					public void OnProgress(long total_bytes, long downloaded_bytes) {
					}

					@Override
					public void OnFail(boolean isCache, String reason) {
						showToast(R.string.download_updateapk_failure);
					}

					@Override
					public void OnSuccess(HttpInvokeItem item, boolean isCache, String response) {
						// On success the third argument is used as the saved file's path, and the
						// package is installed only if it passes the package and signature check.
						if (isSignedLikeThisApp(response)) {
							install(getAppContext(), response);
						} else {
							showToast(R.string.download_updateapk_failure);
						}
					}
				});
		// Shown as soon as the task is queued, before any download result arrives.
		showToast(R.string.download_new_version);
	}

	// 校验下载的安装包与当前应用包名及签名一致
	private boolean isSignedLikeThisApp(String filePath) {
		// The archive is accepted only when its package name matches this app and its non-empty
		// signature array equals the installed one element by element, in order. Any exception
		// counts as a mismatch.
		if (filePath == null) {
			return false;
		}
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
			if (archive == null || !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return archive.signatures != null && archive.signatures.length > 0
					&& Arrays.equals(archive.signatures, own.signatures);
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean install(Context context, String filePath) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		File file = new File(filePath);
		// Installs only an existing, non-empty regular file; otherwise it returns false without
		// starting anything.
		if ((null != file) && file.length() > 0 && file.exists() && file.isFile()) {
			i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
			// NEW_TASK lets a non-activity context, such as the application itself, start the
			// installer.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			return true;
		}
		return false;
	}

	public void receiverPushMessageAndJump(Context context, String action, String type) {
		// An empty type and "1" both open the news list with type 2, "2" opens charge records, and
		// any other value does nothing.
		if (TextUtils.isEmpty(type)) {
			Intent i = new Intent(context, NewsListActivity.class);
			i.putExtra("type", 2);
			i.putExtra("is_from_notification", true);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
		} else if ("1".equals(type)) {
			Intent i = new Intent(context, NewsListActivity.class);
			i.putExtra("type", 2);
			i.putExtra("is_from_notification", true);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
		} else if ("2".equals(type)) {
			Intent i = new Intent(context, ChargeRecordActivity.class);
			i.putExtra("is_from_notification", true);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
		}
	}

	public void deseralizeActionAndJump(Context context, String action) {
		// Only values starting with "http", which includes "https", open the web view; other
		// actions are ignored.
		if (action.startsWith("http")) {
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("url", action);
			// 从Application启动Activity需要新任务栈
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	public static boolean isForeground = false;

	public static void showPictureActivity(Context context, String content, ArrayList<String> imgs) {
		// Both lists get the same entries, so the preview and thumbnail lists match one to one.
		ArrayList<String> allImgs = new ArrayList<String>();
		ArrayList<String> allImgsSmall = new ArrayList<String>();

		if (imgs != null) {
			for (int i = 0; i < imgs.size(); i++) {
				allImgs.add(imgs.get(i));
				allImgsSmall.add(imgs.get(i));
			}
		}

		// With no images, content itself is used as the single image, e.g. a null imgs gives both
		// lists as [content].
		if (allImgs.size() == 0) {
			allImgs.add(content);
			allImgsSmall.add(content);
		}
		Intent show = new Intent(context, ImagePreviewActivity.class);
		show.putExtra("content", content);
		show.putStringArrayListExtra("photos", allImgs);
		show.putStringArrayListExtra("imgListSmall", allImgsSmall);
		// context must be an Activity, because it is cast to one for the slide transition after
		// the preview starts.
		context.startActivity(show);
		((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
