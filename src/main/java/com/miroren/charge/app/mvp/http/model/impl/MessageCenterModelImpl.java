/*
 * Fetches the message-center data with one background request, built from
 * GetLastMessageAndActiveInvokeItem and queued on HttpRequestTaskFactory. The adapter passes a
 * non-null output to listener.onSuccess and sends a null output to onFail(). It forwards failures
 * and progress unchanged.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetLastMessageAndActiveInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.MessageCenterModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

/**
 * Reached through getInstance, and holds no state besides the shared instance.
 */
public class MessageCenterModelImpl implements MessageCenterModel {
    private MessageCenterModelImpl() {

    }

    private static MessageCenterModelImpl INSTANCE;

    /**
     * Creates the single instance on the first call, then returns that same object.
     */
    public static MessageCenterModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MessageCenterModelImpl();
        }
        return INSTANCE;
    }

    /**
     * Takes no arguments. Success delivers a GetLastMessageAndActiveResult.
     */
    @Override
    public void getData(final IHttpRequestListener listener) {
        GetLastMessageAndActiveInvokeItem itemTask = new GetLastMessageAndActiveInvokeItem();
        HttpTextRequest request = new HttpTextRequest(itemTask);
        HttpRequestTaskFactory.getInstance().addTask(request, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean requestFromMemCache, String responseString) {
                GetLastMessageAndActiveInvokeItem realTask = (GetLastMessageAndActiveInvokeItem) invokeItem;
                GetLastMessageAndActiveInvokeItem.GetLastMessageAndActiveResult result = realTask.getOutput();
                // onSuccess is called only with a non-null result. A completed request with no
                // output is reported as a failure instead.
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFail(boolean cancel, @Nullable Response response, @Nullable Exception e) {
                // The okhttp Response is not passed on, only the cancel flag and the exception.
                listener.onFail(cancel, "", e);
            }

            @Override
            public void onProgress(long hasWriteLen, long currentWriteLen, float percent, long total) {
                listener.onProgress(hasWriteLen, currentWriteLen, percent, total);
            }
        });
    }
}
