/*
 * Fetches the integral detail list for a given index and type through a single lazily created
 * instance. getData builds a GetIntegralDetailListInvokeItem and submits it as an HttpTextRequest
 * to the shared HttpRequestTaskFactory. An anonymous listener forwards a non-null parsed list to
 * the caller's onSuccess and a null one to the argument-free onFail, and it passes progress and
 * transport failures through as received.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetIntegralDetailListInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.IntegralDetailModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class IntegralDetailModelImpl implements IntegralDetailModel {


    /**
     * Stays null until getInstance first runs.
     */
    private static IntegralDetailModelImpl INSTANCE;

    private IntegralDetailModelImpl() {

    }

    public static IntegralDetailModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new IntegralDetailModelImpl();
        }
        return INSTANCE;
    }

    @Override
    public void getData(int index, int type, final IHttpRequestListener listener) {
        // index and type go into the item unchanged; no range check happens here.
        GetIntegralDetailListInvokeItem item = new GetIntegralDetailListInvokeItem(index, type);
        HttpRequestTaskFactory.getInstance()
                .addTask(
                        new HttpTextRequest(item),
                        new OnHttpRequestTextListener() {

                            @Override
                            public void onSuccess(HttpInvokeItem invokeItem, boolean isFromCache, String data) {
                                // The cast assumes the factory returns the submitted item, and
                                // isFromCache and data are ignored.
                                GetIntegralDetailListInvokeItem.GetIntegralDetailListResult result = ((GetIntegralDetailListInvokeItem) invokeItem).getOutput();
                                if (result != null) {
                                    listener.onSuccess(result);
                                } else {
                                    listener.onFail();
                                }
                            }

                            @Override
                            public void onProgress(long transferedBytes, long totalBytes, float percent, long speed) {
                                listener.onProgress(transferedBytes, totalBytes, percent, speed);
                            }

                            // The Response is dropped, and the caller gets the cancel flag, an
                            // empty string literal and a possibly null exception.
                            @Override
                            public void onFail(boolean isUserCancel, @Nullable Response response, @Nullable Exception e) {
                                listener.onFail(isUserCancel, "", e);
                            }
                        });
    }
}
