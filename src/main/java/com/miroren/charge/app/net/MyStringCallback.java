/*
 * Passes a text response on to an HttpRequestListener. onResponse writes the body into the
 * request's invoke item and runs DeserializeResult so the item builds its typed result, then
 * reports success. Errors and progress are passed on unchanged. An instance can be made with the
 * two-argument constructor, or with the no-argument one followed by the chained setters.
 */
package com.miroren.charge.app.net;

import android.support.annotation.Nullable;

import com.miroren.charge.app.net.http.callback.StringCallback;
import com.miroren.charge.app.net.listener.HttpRequestListener;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MyStringCallback extends StringCallback {
    private HttpRequestListener httpRequestListener;
    private HttpRequest httpRequest;

    public HttpRequestListener getHttpRequestListener() {
        return httpRequestListener;
    }

    /**
     * Returns this so the setters can be chained after the no-argument constructor.
     */
    public MyStringCallback setHttpRequestListener(HttpRequestListener httpRequestListener) {
        this.httpRequestListener = httpRequestListener;
        return this;
    }

    public HttpRequest getHttpRequest() {
        return httpRequest;
    }

    public MyStringCallback setHttpRequest(HttpRequest httpRequest) {
        this.httpRequest = httpRequest;
        return this;
    }

    public MyStringCallback() {
    }

    public MyStringCallback(HttpRequest httpRequest, HttpRequestListener httpRequestListener) {
        this.httpRequest = httpRequest;
        this.httpRequestListener = httpRequestListener;
    }


    @Override
    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
        if (httpRequest != null) {
            // The body must be stored before DeserializeResult runs, because that method reads it
            // through getmResponseBody.
            httpRequest.mHttpInvokeItem.setmResponseBody(s);
            try {
                httpRequest.mHttpInvokeItem.DeserializeResult();
            } catch (Exception e) {
                // A parse failure is reported to the listener as a failure, so success is not reported.
                if (httpRequestListener != null)
                    httpRequestListener.onFail(isFromCache, response, e);
                return;
            }
        }
        // Success reaches only an OnHttpRequestTextListener. It gets the invoke item, which now
        // holds the parsed result, and an empty string.
        if (httpRequestListener != null && httpRequestListener instanceof OnHttpRequestTextListener)
            ((OnHttpRequestTextListener) httpRequestListener).onSuccess(httpRequest.mHttpInvokeItem, isFromCache, "");
    }

    @Override
    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
        // The response and the exception are both nullable, so a listener must handle either being
        // null.
        if (httpRequestListener != null)
            httpRequestListener.onFail(isFromCache, response, e);
    }

    @Override
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        if (httpRequestListener != null) {
            httpRequestListener.onProgress(currentSize, totalSize, progress, networkSpeed);
        }
    }

}
