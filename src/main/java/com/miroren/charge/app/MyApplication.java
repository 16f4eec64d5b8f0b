/*
 * Application subclass that keeps process-wide state in static fields and offers static helpers
 * for the rest of the app. onCreate stores the instance and the application context first, because
 * getContext, putValue and getVlaue all read myContext. It then sets HTTP timeouts and JPush
 * options, restores a logged-in user (config and push alias), and works out storage paths and the
 * UI language. Login state lives in the "miroren_account_config" preference file: setLoginInfo and
 * setLoginOut write user_id, session_id and is_login_out and swap myConfig, which the per-user
 * privacy helpers depend on. The class also tracks registered activities, starts the APK download
 * service and routes push notifications to screens.
 */
package com.miroren.charge.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.miroren.charge.app.activity.community.NewsListActivity;
import com.miroren.charge.app.activity.personal.OrderManageActivity;
import com.miroren.charge.app.activity.personal.SystemNoticeActivity;
import com.miroren.charge.app.config.MyConfig;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetUserInfoInvokeItem;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.http.OkHttpUtils;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;
import com.miroren.charge.app.service.DownNewApkService;
import com.miroren.charge.app.thirdPart.eventTrack.Manager;
import com.miroren.charge.app.thirdPart.jPush.TagAliasOperatorHelper;
import com.miroren.charge.app.utils.ApkUtils;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.L;
import com.miroren.charge.app.utils.OnFrontUtil;
import com.miroren.charge.app.utils.ServiceUtils;
import com.miroren.charge.app.utils.SharedPrefsUtil;
import com.zxy.tiny.Tiny;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Response;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate; getInstance constructs one only if it is read before that has run.
     */
    private static MyApplication myApplication;
    // 正在运行的activity
    private static ArrayList<Activity> list = new ArrayList<Activity>();
    public static boolean isActive;// 软件是否正在运行
    /**
     * Reset to true on every onCreate; nothing in this class sets it to false.
     */
    public static boolean isStartNew = true;


    /**
     * The application context, so holding it statically does not keep any Activity alive; it stays
     * null until onCreate runs.
     */
    protected static Context myContext;
    // 应用程序缓存文件夹路径
    public static String mDownloadFilePath;
    public static String mCacheFilePath;
    public static String apkFilePath;
    public static String applicationName; //包名
    //设备厂商
    public static String carrier = "";
    /**
     * Null while no user is logged in. It is set by setLoginInfo, or in onCreate when a stored
     * user_id other than -1 is found, and cleared by setLoginOut.
     */
    public static MyConfig myConfig;

    public static String mAddress;
    public static double mLatitude = 31.279006;
    public static double mLongitude = 121.481324;
    public static String mCity = "上海市";
    /**
     * Start with the same numbers as mLatitude/mLongitude; nothing in this class changes either
     * pair.
     */
    public static double mDefaultLatitude = 31.279006;
    public static double mDefaultLongitude = 121.481324;

    //默认语言
    public static String curLanguage = "zh";

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        isStartNew = true;
        myContext = getApplicationContext();
        applicationName = getPackageName();

        // Device maker string reported by the OS, stored in the field named carrier.
        carrier = android.os.Build.MANUFACTURER;

        Tiny.getInstance().init(this);
        // All three timeouts are 60000 ms, which is 60 seconds each.
        initOkHttp();

        //初始化
        Manager.tracker().preInit(MyApplication.getInstance());

        JPushInterface.setDebugMode(false);
        JCollectionAuth.setAuth(getContext(), false);

        // Default -1 matches what setLoginOut stores, so a fresh install and a logged-out user
        // both skip restoring the config and alias.
        int logUserId = (int) MyApplication.getVlaue("user_id", -1);
        if (logUserId != -1) {
            myConfig = new MyConfig(logUserId);
            setAlias(String.valueOf(logUserId));
        }

        // Below API 20 the package name is appended straight to GetExternalStorageDir(); otherwise
        // "/" separators are inserted around it.
        if (Build.VERSION.SDK_INT < 20) {
            MyApplication.mDownloadFilePath = CommonUtil.GetExternalStorageDir() + MyApplication.applicationName + File.separator + "download";
            MyApplication.mCacheFilePath = CommonUtil.GetExternalStorageDir() + MyApplication.applicationName + File.separator + "cache";
        } else {
            MyApplication.mDownloadFilePath = CommonUtil.GetExternalStorageDir2() + "/" + MyApplication.applicationName + "/download";
            MyApplication.mCacheFilePath = CommonUtil.GetExternalStorageDir2() + "/" + MyApplication.applicationName + "/cache";
        }
        // Must run after myContext is set, since setLanguage reads resources and preferences
        // through it.
        setLanguage();

        // Both callbacks only log the activity's simple class name.
        OnFrontUtil.listenOnFront(this, new OnFrontUtil.OnFrontCallback() {
            @Override
            public void onBackground(Activity activity) {
                L.e("OnFrontUtil", "onBackground:" + activity.getClass().getSimpleName());
            }

            @Override
            public void onFront(Activity activity) {
                L.e("OnFrontUtil", "onFront:" + activity.getClass().getSimpleName());
            }
        });
    }

    public static MyApplication getInstance() {
        if (myApplication == null) {
            myApplication = new MyApplication();
        }
        return myApplication;
    }

    public static Context getContext() {
        return myContext;
    }

    public static String getCurVersion() {
        return ApkUtils.getCurVersion(myContext);
    }

    //添加活动到list列表里
    public static void addActivity(Activity av) {
        list.add(av);
    }

    //从list列表中的移除活动
    public static void removeActivity(Activity av) {
        // Compares by identity and removes only the first match; the break also stops the loop
        // before the shrunken list makes index len-1 go out of range.
        int len = list.size();
        for (int i = 0; i < len; i++) {
            if (list.get(i) == av) {
                list.remove(i);
                break;
            }
        }
    }

    //直接结束应用程序
    public static void exitApp() {
        // Finishes each non-null activity, then clears the list, so later removeActivity calls
        // find nothing to remove.
        int len = list.size();
        for (int i = 0; i < len; i++) {
            if (list.get(i) != null) {
                list.get(i).finish();
            }
        }
        list.clear();
    }

    //从list列表中移除除某个活动以外的其他活动
    public static void exitAppExcept(Activity av) {
        // Walks backwards so removing index i does not shift entries not yet visited. It keeps
        // every activity whose class equals av's class and drops the rest from the list without
        // finishing them.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!list.get(i).getClass().equals(av.getClass())) {
                list.remove(i);
            }
        }
    }

    public static ArrayList<Activity> getList() {
        // Returns the same list object, not a copy, so changes made by callers change the tracked
        // set.
        return list;
    }

    /**
     * Saves the login to preferences, builds the per-user config and binds the JPush alias to the
     * user id.
     */
    public static void setLoginInfo(int userId, String sessionId) {
        MyApplication.putValue("user_id", userId);
        MyApplication.putValue("session_id", sessionId);
        MyApplication.putValue("is_login_out", false);
        myConfig = new MyConfig(userId);
        setAlias(userId + "");
    }


    /**
     * After this, setPrivacyConfirmLogin does nothing and getIsPrivacyConfirmLogin returns false,
     * because both need myConfig.
     */
    public static void setLoginOut() {
        MyApplication.putValue("user_id", -1);
        MyApplication.putValue("session_id", "");
        MyApplication.putValue("is_login_out", true);
        myConfig = null;
    }

    public static boolean getIsLoginOut() {
        // Defaults to true, so before any login has ever been stored the user counts as logged
        // out.
        return (boolean) MyApplication.getVlaue("is_login_out", true);
    }

    //设置当前语言,默认跟随系统
    public void setLanguage() {
        Resources resources = myContext.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();

        // An empty stored value means follow the system locale: a system language of "zh" gives
        // Chinese, and any other language gives English.
        String language = (String) MyApplication.getVlaue("language", "");
        if (TextUtils.isEmpty(language)) {//默认跟随系统
            if (Locale.getDefault().getLanguage().equals("zh")) {
                config.locale = Locale.CHINESE;
                curLanguage = "zh";
            } else {
                config.locale = Locale.ENGLISH;
                curLanguage = "en";
            }
        } else {
            if ("zh".equals(language)) {
                config.locale = Locale.CHINESE;
            } else if ("en".equals(language)) {
                config.locale = Locale.ENGLISH;
            }
            // Any other stored value, e.g. "fr", leaves config.locale as it was yet still sets
            // curLanguage to "fr".
            curLanguage = language;
        }
        // Applies the chosen locale to this application's Resources object.
        resources.updateConfiguration(config, dm);
    }

    public static void putValue(String key, Object vlaue) {
        // The runtime type of the value chooses which preference setter is used; values of any
        // other type, such as a Double, are ignored without error.
        if (vlaue instanceof Integer) {
            SharedPrefsUtil.putValue(myContext, "miroren_account_config", key, ((Integer) vlaue).intValue());
        } else if (vlaue instanceof String) {
            SharedPrefsUtil.putValue(myContext, "miroren_account_config", key, (String) vlaue);
        } else if (vlaue instanceof Float) {
            SharedPrefsUtil.putValue(myContext, "miroren_account_config", key, ((Float) vlaue).floatValue());
        } else if (vlaue instanceof Boolean) {
            SharedPrefsUtil.putValue(myContext, "miroren_account_config", key, ((Boolean) vlaue).booleanValue());
        } else if (vlaue instanceof Long) {
            SharedPrefsUtil.putValue(myContext, "miroren_account_config", key, ((Long) vlaue).longValue());
        }
    }

    public static Object getVlaue(String key, Object defaultVlaue) {
        // The type of the default chooses both the stored type that is read and the type returned,
        // so callers cast the result to that same type.
        if (defaultVlaue instanceof Integer) {
            return SharedPrefsUtil.getValue(myContext, "miroren_account_config", key, ((Integer) defaultVlaue).intValue());
        } else if (defaultVlaue instanceof String) {
            return SharedPrefsUtil.getValue(myContext, "miroren_account_config", key, (String) defaultVlaue);
        } else if (defaultVlaue instanceof Float) {
            return SharedPrefsUtil.getValue(myContext, "miroren_account_config", key, ((Float) defaultVlaue).floatValue());
        } else if (defaultVlaue instanceof Boolean) {
            return SharedPrefsUtil.getValue(myContext, "miroren_account_config", key, ((Boolean) defaultVlaue).booleanValue());
        } else if (defaultVlaue instanceof Long) {
            return SharedPrefsUtil.getValue(myContext, "miroren_account_config", key, ((Long) defaultVlaue).longValue());
        }
        // Reached only for an unsupported default type; a caller that casts the result to a
        // primitive would then fail on unboxing.
        return null;
    }

    /**
     * Returns 0 only if no user id was ever stored. After setLoginOut the stored value is -1, so
     * callers must handle both values. Not named getUserId: a static method can't take the name of
     * Context's own getUserId().
     */
    public static int getLoginUserId() {
        return (int) getVlaue("user_id", 0);
    }


    private void initOkHttp() {
        // init must be called before getInstance() is configured.
        OkHttpUtils.init(this);
        OkHttpUtils.getInstance()
                .debug("OkHttpUtils")
                .setConnectTimeout(60000)
                .setReadTimeOut(60000)
                .setWriteTimeOut(60000);
    }

    private static void setAlias(String alias) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // setAlias and clearAlias differ only in the action code and in whether an alias is
        // supplied.
        tagAliasBean.action = 2;
        tagAliasBean.alias = alias;
        modifyAlias(tagAliasBean);
    }

    /**
     * 清除别名
     */
    public static void clearAlias() {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 3;
        modifyAlias(tagAliasBean);
    }


    public static void modifyAlias(TagAliasOperatorHelper.TagAliasBean tagAliasBean) {
        tagAliasBean.isAliasAction = true;
        // The shared sequence counter is increased before each request, so every alias call is
        // handed a new number.
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(MyApplication.getContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }


    public void updateApk(String url, String apkPath) {
        // Checks by the service's fully qualified class name; if a download is already running,
        // the call returns and the url and path are dropped.
        if (DownNewApkServiceIsWork())
            return;
        Intent intent = new Intent(MyApplication.getContext(), DownNewApkService.class);
        intent.putExtra("apk_name", apkPath);
        intent.putExtra("url", url);
        startService(intent);
    }

    public static boolean DownNewApkServiceIsWork() {
        return ServiceUtils.isServiceRunning(MyApplication.getContext(), "com.miroren.charge.app.service.DownNewApkService");
    }

    public void receiverPushMessageAndJump(Context context, String title, String type) {
        // An empty or null type opens the system notice screen, the same screen as type "short".
        if (TextUtils.isEmpty(type)) {
            Intent intent = new Intent(context, SystemNoticeActivity.class);
            Bundle extras = new Bundle();
            extras.putBoolean("is_from_notification", true);
            intent.putExtras(extras);
            // NEW_TASK is required because context may not be an Activity; CLEAR_TOP removes
            // activities above an existing instance of the target.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return;
        }
        if ("1".equals(type)) {//资讯
            Intent intent = new Intent(context, NewsListActivity.class);
            Bundle extras = new Bundle();
            extras.putBoolean("is_from_notification", true);
            // The "1" notification type opens the news list with extra type 2.
            extras.putInt("type", 2);
            intent.putExtras(extras);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else if ("2".equals(type)) {//订单
            Intent intent = new Intent(context, OrderManageActivity.class);
            Bundle extras = new Bundle();
            extras.putBoolean("is_from_notification", true);
            intent.putExtras(extras);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else if ("short".equals(type)) {//短消息
            Intent intent = new Intent(context, SystemNoticeActivity.class);
            Bundle extras = new Bundle();
            extras.putBoolean("is_from_notification", true);
            intent.putExtras(extras);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A type matching none of the cases starts nothing.
            context.startActivity(intent);
        }
    }


    public static void getUserInfo() {
        GetUserInfoInvokeItem invokeItem = new GetUserInfoInvokeItem();
        HttpTextRequest httpTextRequest = new HttpTextRequest(invokeItem);
        HttpRequestTaskFactory.getInstance().addTask(httpTextRequest, new OnHttpRequestTextListener() {
            @Override
            public void onFail(boolean b, @Nullable Response response, @Nullable Exception e) {

            }

            @Override
            public void onSuccess(HttpInvokeItem httpInvokeItem, boolean b, String s) {

            }

            @Override
            public void onProgress(long l, long l1, float v, long l2) {

            }
        });
    }

    public static String getStrById(int resId) {
        // Resolves the string through the application context, so it follows the locale set by
        // setLanguage.
        return MyApplication.getContext().getResources().getString(resId);
    }

    public static void setPrivacyConfirm(boolean confirm) {
        MyApplication.putValue("isPrivacyConfirm", confirm);
    }

    public static boolean getIsPrivacyConfirm() {
        Object vlaue = MyApplication.getVlaue("isPrivacyConfirm", false);
        // Guards against a null result, although a Boolean default always returns a value from the
        // boolean branch of getVlaue.
        return vlaue != null ? (boolean) vlaue : false;
    }

    public static void setPrivacyConfirmLogin(boolean confirm) {
        // Stored per user through myConfig, so the flag is not saved while nobody is logged in.
        if (myConfig != null) {
            myConfig.putValue("isPrivacyConfirmLogin", confirm);
        }
    }

    public static boolean getIsPrivacyConfirmLogin() {
        // Returns false with no user, or when the flag was never stored for this user.
        if (myConfig != null) {
            return (boolean) myConfig.getVlaue("isPrivacyConfirmLogin", false);
        }
        return false;
    }
}
