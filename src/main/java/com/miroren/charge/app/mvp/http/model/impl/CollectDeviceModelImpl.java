/*
 * Handles two requests on the shared HttpRequestTaskFactory: a paged favorites list and a
 * cancel-collect call for a station id. Each outcome is relayed to the caller's
 * IHttpRequestListener. Each method wraps its invoke item in an HttpTextRequest and attaches an
 * anonymous OnHttpRequestTextListener. That listener reads the item's output, sends it to
 * onSuccess when it is non-null and to onFail when it is null, and forwards progress and failures.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetFavoriteListInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.station.CancelCollectInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.CollectDeviceModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class CollectDeviceModelImpl implements CollectDeviceModel {

    /**
     * Holds the lazily created single instance; it is null until getInstance first runs.
     */
    private static CollectDeviceModelImpl INSTANCE;

    private CollectDeviceModelImpl() {
    }

    /**
     * The first call builds the instance, and every later call returns that same object.
     */
    public static CollectDeviceModelImpl getInstance() {
        return INSTANCE == null ? INSTANCE = new CollectDeviceModelImpl() : INSTANCE;
    }

    @Override
    public void getData(int pageIndex, final IHttpRequestListener listener) {
        // The caller's pageIndex is sent together with a fixed 10 that callers cannot change
        // through this method.
        HttpInvokeItem invokeItem = new GetFavoriteListInvokeItem(pageIndex, 10);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean isReadFromLocal, String result) {
                // The output is read from the returned item, cast to GetFavoriteListInvokeItem. If
                // another type came back, a ClassCastException would be thrown.
                GetFavoriteListInvokeItem.GetFavoriteListResult response = ((GetFavoriteListInvokeItem) invokeItem).getOutput();
                // onSuccess is called only with a non-null output; a null output goes to the
                // no-argument onFail.
                if (response != null) {
                    listener.onSuccess(response);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long cur, long total, float speed, long usetime) {
                listener.onProgress(cur, total, speed, usetime);
            }

            @Override
            public void onFail(boolean isReadLocal, @Nullable Response response, @Nullable Exception ex) {
                // The listener gets the local-read flag, an empty message and the exception, which
                // may be null. The okhttp Response is not forwarded.
                listener.onFail(isReadLocal, "", ex);
            }
        });
    }

    @Override
    public void cancelCollect(int stationId, final IHttpRequestListener listener) {
        // The station id is the only input to the cancel request. Here it is an int, unlike the
        // String ids used by the other models.
        HttpInvokeItem invokeItem = new CancelCollectInvokeItem(stationId);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean isReadFromLocal, String result) {
                // The CancelCollectInvokeItem output is relayed on the same rule: non-null goes to
                // onSuccess, null goes to onFail.
                CancelCollectInvokeItem.CancelCollectResult response = ((CancelCollectInvokeItem) invokeItem).getOutput();
                if (response != null) {
                    listener.onSuccess(response);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long cur, long total, float speed, long usetime) {
                listener.onProgress(cur, total, speed, usetime);
            }

            @Override
            public void onFail(boolean isReadLocal, @Nullable Response response, @Nullable Exception ex) {
                listener.onFail(isReadLocal, "", ex);
            }
        });
    }
}
