/*
 * Downloads an APK from a URL passed in the start intent and shows its progress, errors and
 * completion in one status-bar notification, then starts installing it. onStartCommand settles the
 * file name and a random notification id, then downForNotifications builds the notification and
 * starts DownloadUtil. The download callbacks only post messages to the handler, and the handler
 * rewrites the same notification through the shared mBuilder and mNotificationManager. initNotify
 * must run before anything else touches the notification, because it creates both objects.
 */
package com.miroren.charge.app.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.receiver.NotificationBroadcastReceiver;
import com.miroren.charge.app.utils.ApkUtils;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.DownloadUtil;
import com.miroren.charge.app.utils.L;
import com.miroren.charge.app.utils.NetworkUtil;
import com.miroren.charge.app.utils.SystemManager;

import java.util.Random;

public class DownNewApkService extends Service {
    /**
     * Set by the success callback and read by install; it stays empty until a download succeeds.
     */
    private String apkFilePath = "";
    private String download_url = "";
    private String apkName = "miroren.apk";

    private final static int MSG_UPDATE = 0;
    private final static int MSG_COMPLETE = 1;
    protected static final int MSG_ERROR = 2;
    private final static int MSG_NONET = 3;
    private final static int MSG_NO_SPACE = 4;

    private boolean isStop;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Picked anew for each start with a URL, in the range 0 to 99999. It is both the notification
     * id and the PendingIntent request code, so each download gets its own notification and click
     * intent.
     */
    private int notification_id = 0;
    /**
     * Last percentage pushed to the notification; MSG_UPDATE compares each new value against it.
     */
    private int mLastProgress = 0;

    private final String CHANNEL_ID = "com.miroren.charge.app";
    private final CharSequence CHANNEL_NAME = "安悦充电";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A name such as "v2" becomes "v2.apk". A name already ending in .apk is kept, and one
        // that CommonUtil.isEmpty flags falls back to the default.
        apkName = intent.getStringExtra("apk_name");
        download_url = intent.getStringExtra("url");
        if (!CommonUtil.isEmpty(apkName)) {
            if (!apkName.endsWith(".apk")) {
                apkName = String.format("%s.apk", apkName);
            }
        } else {
            apkName = "miroren.apk";
        }
        if (!TextUtils.isEmpty(download_url)) {
            L.e("e", "url------>>" + download_url);
            // Without a URL nothing is downloaded and no notification is shown.
            notification_id = new Random().nextInt(100000);
            downForNotifications();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @NonNull
    private Notification getAlertOnceNotification() {
        Notification notification = mBuilder.build();
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
        return notification;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the service. Download
     * callbacks from any thread are therefore handled here, one at a time.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_UPDATE:
                    final int progress = msg.arg1;
                    // Redraws only after a gain of at least 5 points. If the last shown value is
                    // 10, then 13 is skipped and 15 is shown, and mLastProgress becomes 15.
                    if (progress - mLastProgress >= 5) {//每5%更新一次
                        // Below SDK 15 the custom RemoteViews layout set in initNotify is updated;
                        // later versions use the builder's standard text and progress bar.
                        if (Build.VERSION.SDK_INT < 15) {
                            mBuilder.build().contentView.setTextViewText(R.id.notificationPercent, progress + "%");
                            mBuilder.build().contentView.setProgressBar(R.id.notificationProgress, 100, progress, false);
                        } else {
                            mBuilder.setContentText("下载 " + progress + "%");
                            mBuilder.setProgress(100, progress, false);
                        }
                        mNotificationManager.notify(notification_id, getAlertOnceNotification());
                        mLastProgress = progress;
                    }
                    break;
                case MSG_COMPLETE:
                    showIntentActivityNotify();
                    break;
                case MSG_ERROR:
                    showNotify("下载错误", "请点击重新尝试下载", "下载出错");
                    break;
                case MSG_NONET:
                    showNotify("网络异常", "如已连接，点击重新下载", "网络异常");
                    break;
                case MSG_NO_SPACE:
                    showNotify("存储空间不足", "存储空间不足，点击重新下载", "存储空间不足");
                    break;

                default:
                    break;
            }
        };
    };

    /**
     * If there is no network, the progress notification is replaced by a retry message and the
     * download is never started.
     */
    protected void downForNotifications() {
        initNotify();
        showProgressNotify();
        boolean available = NetworkUtil.isNetworkConnected(DownNewApkService.this);// 获取网络状态
        if (!available) {// 判断网络状态
            handler.sendEmptyMessage(MSG_NONET);
            return;
        }
        // The file goes to MyApplication.mDownloadFilePath under apkName, and each callback only
        // hands its result to the handler.
        DownloadUtil.getInstance().download(download_url, MyApplication.mDownloadFilePath, apkName, new DownloadUtil.OnDownloadListener() {

            public void onDownloadSuccess(String filePath) {
                apkFilePath = filePath;
                // Also kept in the static field on MyApplication so other components can find the
                // file.
                MyApplication.apkFilePath = filePath;
                handler.sendEmptyMessage(MSG_COMPLETE);
            }

            public void onDownloading(int progress) {
                android.os.Message msg = handler.obtainMessage();
                msg.what = MSG_UPDATE;
                msg.arg1 = progress;
                handler.sendMessage(msg);
            }

            public void onDownloadFailed() {
                handler.sendEmptyMessage(MSG_ERROR);
            }
        });

    }

    /**
     * Turns the notification into a dismissible message that vibrates. It builds the notification
     * without the alert-once flag, so it alerts again. The progress bar is removed with max 0. A
     * tap fires the broadcast set up in initNotify.
     */
    protected void showNotify(String title, String content, String ticker) {
        mBuilder.setTicker(ticker).setAutoCancel(true).setDefaults(Notification.DEFAULT_VIBRATE);
        if (Build.VERSION.SDK_INT < 15) {
            mBuilder.build().contentView.setTextViewText(R.id.notificationTitle, title);
            mBuilder.build().contentView.setTextViewText(R.id.notificationPercent, content);
            mBuilder.build().contentView.setProgressBar(R.id.notificationProgress, 0, 0, false);
        } else {
            mBuilder.setContentTitle(title).setContentText(content).setProgress(0, 0, false);
        }
        mNotificationManager.notify(notification_id, mBuilder.build());
    }

    /**
     * Shows a full bar, asks for the service to stop and then starts the install. Below SDK 24,
     * onDestroy cancels this notification.
     */
    protected void showIntentActivityNotify() {
        mBuilder.setTicker("下载完成").setAutoCancel(true);
        if (Build.VERSION.SDK_INT < 15) {
            mBuilder.build().contentView.setTextViewText(R.id.notificationTitle, "下载完成");
            mBuilder.build().contentView.setTextViewText(R.id.notificationPercent, "点击进行安装APK");
            mBuilder.build().contentView.setProgressBar(R.id.notificationProgress, 100, 100, false);
        } else {
            mBuilder.setContentTitle("下载完成,点击安装").setContentText("下载 " + 100 + "%").setProgress(100, 100, false);
        }
        mNotificationManager.notify(notification_id, mBuilder.build());
        stopService(new Intent(DownNewApkService.this, DownNewApkService.class));
        install(MyApplication.getContext(), apkFilePath);
    }

    private void install(Context context, String apkFilePath) {//安装apk
        // Does nothing for an empty path. Any exception from the permission change or the install
        // is printed and not passed on.
        if(!apkFilePath.isEmpty()) {
            try {
                SystemManager.setPermission(apkFilePath);
                ApkUtils.install(context, apkFilePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows 0% with the alert-once flag, so later progress updates do not sound again.
     */
    private void showProgressNotify() {
        mBuilder.setTicker("开始下载");
        if (Build.VERSION.SDK_INT < 15) {
            mBuilder.build().contentView.setTextViewText(R.id.notificationTitle, "正在下载");
            mBuilder.build().contentView.setTextViewText(R.id.notificationPercent, "下载 " + 0 + "%");
            mBuilder.build().contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        } else {
            mBuilder.setContentTitle("正在下载").setContentText("下载 " + 0 + "%").setProgress(100, 0, false);
        }
        mNotificationManager.notify(notification_id, getAlertOnceNotification());
    }

    @SuppressLint("InlinedApi")
    private void initNotify() {
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        // Ongoing keeps the notification from being swiped away while downloading; showNotify and
        // showIntentActivityNotify make it auto-cancel instead.
        mBuilder.setWhen(System.currentTimeMillis()).setContentIntent(getDefaultIntent(PendingIntent.FLAG_UPDATE_CURRENT)).setPriority(Notification.PRIORITY_DEFAULT)// 设置该通知优先级
                .setOngoing(true).setSmallIcon(R.mipmap.ic_launcher);// 设置状态栏的通知图标;
        if (Build.VERSION.SDK_INT < 15) {// 判断当前系统版本
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
            mBuilder.setContent(contentView);
        }
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification without an existing channel is not shown, so the channel is
        // created before the first notify.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }
        mNotificationManager.notify(notification_id, getAlertOnceNotification());
    }

    /**
     * 获取默认的pendingIntent,点击通知时发送广播
     */
    public PendingIntent getDefaultIntent(int flags) {
        // The notification id travels as the "type" extra and also serves as the request code.
        // FLAG_UPDATE_CURRENT, passed by initNotify, refreshes the extras of a matching
        // PendingIntent.
        Intent intent = new Intent(MyApplication.getContext(), NotificationBroadcastReceiver.class);
        intent.setAction("notification_clicked");
        intent.putExtra("type", notification_id);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MyApplication.getContext(), notification_id, intent, flags);
        return pendingIntent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStop = true;

        // Cancels only on SDK below 24; on later versions the last notification stays after the
        // service ends.
        if (Build.VERSION.SDK_INT < 24 && mNotificationManager != null) {
            mNotificationManager.cancel(notification_id);
        }
    }

    /**
     * From Android O it installs only when the app may request package installs and otherwise does
     * nothing; earlier versions install directly.
     */
    private void checkIsAndroidO(Context context, String filePath) {//此方法是用来检查是否有未知来源应用权限的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            L.e("APK-DOWNLOAD", "canRequestPackageInstalls: " + b);
            if (b) {
                install(context, filePath);//安装应用
            }
        } else {
            install(context, filePath);
        }
    }

}
