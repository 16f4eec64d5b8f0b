package com.miroren.charge.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;

/**
 * The in-app updater's helpers: the installed version, the newer-version check, the removal of an
 * earlier download and the APK install.
 */
public class ApkUtils {

    /**
     * The installed versionName.
     */
    public static String getCurVersion(Context context) {
        return VersionUtils.getVersionName(context);
    }

    /**
     * True when the server's version is higher than the installed one.
     */
    public static boolean hasNewVersion(Context context, String serverVersion) {
        String curVersion = getCurVersion(context);
        if (TextUtils.isEmpty(serverVersion) || TextUtils.isEmpty(curVersion)) {
            return false;
        }
        return VersionUtils.compareVersion(serverVersion, curVersion) > 0;
    }

    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Deletes an APK of that name an earlier download left in the app's download folder (where
     * DownNewApkService2 saves it), so the new download takes its place.
     */
    public static void clearApk(Context context, String apkName) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Opens the system installer on the APK; from Android 7 the file goes through the app's
     * FileProvider (package name + ".fileprovider"), as the photo screens do.
     */
    public static void install(Context context, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
