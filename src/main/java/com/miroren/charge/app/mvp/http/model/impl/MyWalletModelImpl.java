/*
 * Fetches user info for the wallet screen by queueing a GetUserInfoInvokeItem request on
 * HttpRequestTaskFactory. The returned output goes to listener.onSuccess, or to onFail() when it
 * is null. Failures and progress are forwarded to the same listener. MainModelImpl and
 * MemberCenterModelImpl build the same request.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetUserInfoInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.MyWalletModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class MyWalletModelImpl implements MyWalletModel {
    private MyWalletModelImpl() {

    }

    /**
     * Null until the first getInstance call, then holds the one shared instance.
     */
    private static MyWalletModelImpl INSTANCE;

    /**
     * Lazily creates the instance on the first call and returns the same object on every call
     * after that.
     */
    public static MyWalletModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MyWalletModelImpl();
        }
        return INSTANCE;
    }

    /**
     * Success delivers a GetUserInfoResult. A null output is reported through onFail() rather than
     * as a success with no data.
     */
    @Override
    public void getUserInfo(final IHttpRequestListener listener) {
        GetUserInfoInvokeItem itemTask = new GetUserInfoInvokeItem();
        HttpTextRequest request = new HttpTextRequest(itemTask);
        HttpRequestTaskFactory.getInstance().addTask(request, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean requestFromMemCache, String responseString) {
                GetUserInfoInvokeItem realTask = (GetUserInfoInvokeItem) invokeItem;
                GetUserInfoInvokeItem.GetUserInfoResult result = realTask.getOutput();
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFail(boolean cancel, @Nullable Response response, @Nullable Exception e) {
                // Passes on the cancel flag and the exception, but drops the Response.
                listener.onFail(cancel, "", e);
            }

            @Override
            public void onProgress(long hasWriteLen, long currentWriteLen, float percent, long total) {
                listener.onProgress(hasWriteLen, currentWriteLen, percent, total);
            }
        });
    }
}
