// Stand-in for the maker's library com.chargedot.library (not served): a task that downloads a URL's body into a file.
package com.chargedot.library.net;

import com.chargedot.library.listener.OnHttpRequestTextListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class HttpStreamAsyncTask {

    private final String mUrl;
    private String mSavePath;
    private boolean mShowProgress;

    public HttpStreamAsyncTask(String url) {
        mUrl = url;
    }

    /** The library's cache modes: every caller asks for 0, the network, the only way taken here. */
    public HttpStreamAsyncTask SetRequestType(int type) {
        return this;
    }

    public HttpStreamAsyncTask SetSavePath(String savePath) {
        mSavePath = savePath;
        return this;
    }

    /** With true the listener hears OnProgress as the body comes in, once per percent. */
    public HttpStreamAsyncTask SetShowProgress(boolean showProgress) {
        mShowProgress = showProgress;
        return this;
    }

    /** Runs off the main thread; the listener given posts to it. */
    void run(OnHttpRequestTextListener listener) {
        try {
            HttpURLConnection connection = HttpRequestAsyncTaskQueue.open("GET", mUrl, null, null);
            try {
                long total = connection.getContentLength();
                long done = 0;
                long reported = -1;
                byte[] buffer = new byte[8192];
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(mSavePath);
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        long percent = total > 0 ? done * 100 / total : done;
                        if (mShowProgress && percent != reported) {
                            reported = percent;
                            listener.OnProgress(total, done);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
            listener.OnSuccess(null, false, mSavePath);
        } catch (IOException e) {
            listener.OnFail(false, e.toString());
        }
    }
}
