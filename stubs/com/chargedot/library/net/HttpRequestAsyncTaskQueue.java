// Stand-in for the maker's library com.chargedot.library (not served): runs request and download tasks over HTTP off the main thread.
package com.chargedot.library.net;

import android.os.Handler;
import android.os.Looper;

import com.chargedot.library.listener.OnHttpRequestTextListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Tasks run on a few worker threads; each listener hears back on the main thread: OnSuccess, or
 * OnFail with the reason when the exchange fails or the answer is not 2xx.
 */
public class HttpRequestAsyncTaskQueue {

    private static HttpRequestAsyncTaskQueue instance;

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpRequestAsyncTaskQueue getInstance() {
        if (instance == null) {
            instance = new HttpRequestAsyncTaskQueue();
        }
        return instance;
    }

    public void AddTask(final HttpTextAsyncTask task, OnHttpRequestTextListener listener) {
        final OnHttpRequestTextListener onMain = onMainThread(listener);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                task.run(onMain);
            }
        });
    }

    public void AddTask(final HttpStreamAsyncTask task, OnHttpRequestTextListener listener) {
        final OnHttpRequestTextListener onMain = onMainThread(listener);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                task.run(onMain);
            }
        });
    }

    private OnHttpRequestTextListener onMainThread(final OnHttpRequestTextListener listener) {
        return new OnHttpRequestTextListener() {
            @Override
            public void OnProgress(final long total_bytes, final long downloaded_bytes) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.OnProgress(total_bytes, downloaded_bytes);
                    }
                });
            }

            @Override
            public void OnFail(final boolean isCache, final String reason) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.OnFail(isCache, reason);
                    }
                });
            }

            @Override
            public void OnSuccess(final HttpInvokeItem item, final boolean isCache, final String text) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.OnSuccess(item, isCache, text);
                    }
                });
            }
        };
    }

    /**
     * Opens the exchange: parameters go form-encoded in a POST's body, else in the query. Throws
     * unless the answer is 2xx.
     */
    static HttpURLConnection open(String method, String url, Map<String, String> headers,
            Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        }
        boolean post = "POST".equalsIgnoreCase(method);
        if (!post && form.length() > 0) {
            url += (url.indexOf('?') < 0 ? "?" : "&") + form;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod(post ? "POST" : method);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (post) {
            byte[] body = form.toString().getBytes("UTF-8");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
        }
        int code = connection.getResponseCode();
        if (code < 200 || code > 299) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " from " + url);
        }
        return connection;
    }

    static String readText(HttpURLConnection connection) throws IOException {
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
