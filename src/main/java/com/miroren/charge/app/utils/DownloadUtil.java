/*
 * Fetches a URL asynchronously and streams the body into a file, reporting to the listener as it
 * goes. download returns at once. The listener is then called from OkHttp's callback thread:
 * onDownloading whenever the whole percent changes, followed by onDownloadSuccess or
 * onDownloadFailed. One OkHttpClient serves every download.
 */
package com.miroren.charge.app.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (the new APK) with OkHttp, reporting progress; the listener is called on
 * OkHttp's thread.
 */
public class DownloadUtil {

    public interface OnDownloadListener {
        void onDownloadSuccess(String filePath);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    /**
     * Made lazily by the synchronized getInstance, so concurrent first calls still get one
     * instance.
     */
    private static DownloadUtil instance;

    /**
     * Shared by all downloads, which therefore share its connection pool.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /**
     * Saves url to saveDir/fileName (the folder is made when missing); progress is in percent.
     */
    public void download(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        // A malformed url throws here, on the caller's thread, before anything is queued.
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // An HTTP error status such as 404 counts as failure too; closing the response
                // releases its connection.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    // The result of mkdirs is not checked. If the folder cannot be made, the
                    // FileOutputStream below throws and the download reports failure.
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    in = body.byteStream();
                    out = new FileOutputStream(file);
                    // This is -1 when the server sends no length; progress then stays 0 until
                    // success.
                    long total = body.contentLength();
                    long sum = 0;
                    int lastProgress = -1;
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        // The long product avoids int overflow on large files; 3 MB of 12 MB gives
                        // 25.
                        int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        // Only changes are reported, so a file read in 8 KB chunks gives at most
                        // 101 calls, however many chunks there are.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.onDownloading(progress);
                        }
                    }
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onDownloadFailed();
                    // Returning here skips the success call, while finally still closes the
                    // streams and the response.
                    return;
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                    response.close();
                }
                // Runs after finally, so the file is closed before its path is reported.
                listener.onDownloadSuccess(file.getAbsolutePath());
            }
        });
    }

    /**
     * Close errors are only logged; they do not change the outcome already decided.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
