/*
 * Passes a bitmap response on to an HttpRequestListener. onResponse stores the Bitmap and Response
 * on the request's invoke item and runs DeserializeResult before it reports success. Errors and
 * upload progress are passed on unchanged.
 */
package com.miroren.charge.app.net;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.miroren.charge.app.net.http.callback.BitmapCallback;
import com.miroren.charge.app.net.listener.HttpRequestListener;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MyBitmapCallback extends BitmapCallback {
    private HttpRequestListener httpRequestListener;
    private HttpRequest httpRequest;

    public MyBitmapCallback(HttpRequest httpRequest, HttpRequestListener httpRequestListener) {
        this.httpRequest = httpRequest;
        this.httpRequestListener = httpRequestListener;
    }

    @Override
    public void onResponse(boolean isFromCache, Bitmap bitmap, Request request, Response response) {
        if (httpRequest != null) {
            // The invoke item must be an HttpInvokeItemBitMap, or this cast throws
            // ClassCastException.
            HttpInvokeItemBitMap httpInvokeItem = (HttpInvokeItemBitMap) httpRequest.mHttpInvokeItem;
            httpInvokeItem.setmResponse(bitmap, response);
            // A parse failure is reported through onFail, so the listener never gets onSuccess.
            try {
                httpRequest.mHttpInvokeItem.DeserializeResult();
            } catch (Exception e) {
                if (httpRequestListener != null) {
                    httpRequestListener.onFail(isFromCache, response, e);
                }
                return;
            }
        }
        // Only an OnHttpRequestTextListener is told of success, and it gets the invoke item and an
        // empty string. Other listener types get no call on success.
        if (httpRequestListener != null && httpRequestListener instanceof OnHttpRequestTextListener) {
            ((OnHttpRequestTextListener) httpRequestListener).onSuccess(httpRequest.mHttpInvokeItem, isFromCache, "");
        }
    }

    @Override
    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
        if (httpRequestListener != null) {
            // The response and the exception may each be null, as their annotations allow, so the
            // listener has to handle both cases.
            httpRequestListener.onFail(isFromCache, response, e);
        }
    }

    @Override
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        if (httpRequestListener != null) {
            httpRequestListener.onProgress(currentSize, totalSize, progress, networkSpeed);
        }
    }
}
