package com.miroren.charge.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.utils.ApkUtils;

import java.io.File;

/**
 * Click on the APK download notification of DownNewApkService: installs the downloaded APK once
 * it is there.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"notification_clicked".equals(intent.getAction())) {
            return;
        }
        String apkPath = MyApplication.apkFilePath;
        if (!TextUtils.isEmpty(apkPath) && new File(apkPath).exists()) {
            ApkUtils.install(context, apkPath);
        }
    }
}
