// Stand-in for the maker's library com.chargedot.library (not served): a task that sends an item's request and parses the answer into it.
package com.chargedot.library.net;

import com.chargedot.library.listener.OnHttpRequestTextListener;

import java.io.IOException;
import java.net.HttpURLConnection;

public class HttpTextAsyncTask {

    private final HttpInvokeItem mItem;

    public HttpTextAsyncTask(HttpInvokeItem item) {
        mItem = item;
    }

    /** The library's cache modes: every caller asks for 0, the network, the only way taken here. */
    public HttpTextAsyncTask SetRequestType(int type) {
        return this;
    }

    /** Runs off the main thread; the listener given posts to it. */
    void run(OnHttpRequestTextListener listener) {
        try {
            HttpURLConnection connection = HttpRequestAsyncTaskQueue.open(mItem.mMethod, mItem.mUrl, mItem.mHeaders,
                    mItem.mRequestParams);
            String body;
            try {
                body = HttpRequestAsyncTaskQueue.readText(connection);
            } finally {
                connection.disconnect();
            }
            mItem.setResult(body);
            listener.OnSuccess(mItem, false, body);
        } catch (IOException e) {
            listener.OnFail(false, e.toString());
        }
    }
}
