/*
 * Tells of a failed request, where the response, the exception or both may be null, and reports
 * transfer progress figures.
 */
package com.miroren.charge.app.net.listener;

import android.support.annotation.Nullable;

import okhttp3.Response;

/**
 * Failure and progress of one request.
 */
public interface HttpRequestListener {

    void onFail(boolean isFromCache, @Nullable Response response, @Nullable Exception e);

    void onProgress(long currentSize, long totalSize, float progress, long networkSpeed);
}
