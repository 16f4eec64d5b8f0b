package com.miroren.charge.app.callback;

import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;

/**
 * Model-to-presenter callback of one HTTP request: the parsed reply, a reply that parsed to
 * nothing, a transport failure, or progress.
 */
public interface IHttpRequestListener {

    void onSuccess(HttpInvokeResult result);

    /**
     * The reply came but parsed to nothing.
     */
    void onFail();

    void onFail(boolean isFromCache, String msg, Exception e);

    void onProgress(long currentSize, long totalSize, float progress, long networkSpeed);
}
