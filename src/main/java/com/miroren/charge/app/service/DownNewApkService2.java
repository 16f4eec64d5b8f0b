/*
 * Hands an APK download to the system DownloadManager and installs the file when a completion
 * broadcast reports success. onStartCommand clears the old file, registers a completion receiver
 * through LocalBroadcastUtils and starts a worker thread that enqueues the request. The worker
 * fills the shared downloadManager field and the id-to-path map, and the receiver reads both to
 * check status and find the file. The service stops itself after an install attempt or a failed
 * download.
 */
package com.miroren.charge.app.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.miroren.charge.app.R;
import com.miroren.charge.app.utils.ApkUtils;
import com.miroren.charge.app.utils.LocalBroadcastUtils;
import com.miroren.charge.app.utils.SystemManager;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class DownNewApkService2 extends Service {

    private DownloadManager downloadManager;
    private long downloadId;
    /**
     * Written on the worker thread and read in the receiver, hence the concurrent map; it lets the
     * receiver find the file for a finished download id.
     */
    private Map<Long,String> mApkPaths;
    private String downloadUrl = "";
    private String apkName = "miroren.apk";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // The name is replaced only when the extra is present, and no .apk suffix is added.
        String name = intent.getStringExtra("apk_name");
        if (name != null) {
            apkName = name;
        }
        downloadUrl = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(downloadUrl)) {
            if (mApkPaths == null) {
                mApkPaths = new ConcurrentHashMap<>();
            }
            // Clears the earlier file for this name before a new download is saved to the same
            // path.
            ApkUtils.clearApk(this,apkName);
            // A receiver is registered on each start that carries a URL.
            DownloadCompleteReceiver mReceiver = new DownloadCompleteReceiver();
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            LocalBroadcastUtils.register(this, mReceiver, mIntentFilter);
            // The enqueue runs on a worker thread, so the id and path appear in the map a little
            // after this call returns.
            Thread thread = new Thread(new DownloadRunnable(downloadUrl));
            thread.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads -1 when the broadcast carries no id.
            Long myDwonloadID = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                checkStatus(context,myDwonloadID);
            }
        }
        /**
         * Queries DownloadManager for this id and checks only the first row. Paused, pending and
         * running need no action; success installs and failure cleans up. With no matching row,
         * only the cursor is closed.
         */
        private void checkStatus(Context context, Long downBingId){
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downBingId);
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                int status = c.getInt(c
                        .getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        break;
                    case DownloadManager.STATUS_PENDING:
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        // Uses the path stored by startDownload; an id missing from the map yields
                        // null here.
                        install(context,mApkPaths.get(downBingId));
                        break;
                    case DownloadManager.STATUS_FAILED:
                        Toast.makeText(context, "下载失败",Toast.LENGTH_LONG).show();
                        // Removes the failed entry from DownloadManager before stopping the
                        // service.
                        downloadManager.remove(downBingId);
                        stopSelf();
                        break;
                }
            }
            c.close();
        }
        private void install(Context context, String apkFilePath) {//安装apk
            if(!apkFilePath.isEmpty()) {
                try {
                    SystemManager.setPermission(apkFilePath);
                    ApkUtils.install(context, apkFilePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Stops the service whether or not the install was attempted.
            stopSelf();
        }
    }

    class DownloadRunnable implements Runnable {
        private String mDownloadUrl ;
        public DownloadRunnable(String url){
            mDownloadUrl = url;
        }
        @Override
        public void run() {
            startDownload();
        }

        /**
         * 开始下载
         */
        private void startDownload() {
            // Assigned here on the worker thread; checkStatus reads it later when the broadcast
            // arrives.
            downloadManager = (DownloadManager) getSystemService
                    (DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mDownloadUrl));
            request.setTitle(getResources().getString(R.string.app_name));
            // The system shows its own notification while downloading and keeps it after
            // completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setAllowedOverRoaming(false);
            request.setVisibleInDownloadsUi(true);
            // The file is saved in the app's own external Downloads directory, named apkName.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),apkName);
            request.setMimeType("application/vnd.android.package-archive");
            request.setDestinationUri(Uri.fromFile(file));
            // The field keeps only the latest id, while the map keeps a path for every enqueued
            // id.
            downloadId = downloadManager.enqueue(request);  //downloadId 是一个long型变量，用于标示队列中的一个下载，接收DownloadComplete的时候使用
            mApkPaths.put(downloadId,file.getAbsolutePath());
        }
    }

    public void stop() {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
