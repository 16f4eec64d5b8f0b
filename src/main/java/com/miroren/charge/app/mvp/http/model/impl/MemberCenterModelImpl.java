/*
 * Sends the member-center screen's requests for user info, sign-in and the final share data in the
 * background. Each method wraps a freshly built invoke item in an HttpTextRequest and queues it on
 * the shared HttpRequestTaskFactory. An anonymous adapter casts the returned item back, reads its
 * output and calls listener.onSuccess. A null output goes to the argument-free onFail(), while
 * failures and progress are passed straight through. A single lazily created instance serves all
 * callers and keeps no state between requests.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.FinalShareInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetUserInfoInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.SignInInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.MemberCenterModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

/**
 * Every method uses the same callback mapping, so changes to error handling have to be made in
 * each adapter.
 */
public class MemberCenterModelImpl implements MemberCenterModel {
    private MemberCenterModelImpl() {

    }

    /**
     * Null until the first getInstance call, then holds the one instance.
     */
    private static MemberCenterModelImpl INSTANCE;

    /**
     * Creates the instance on the first call and returns it unchanged afterwards.
     */
    public static MemberCenterModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MemberCenterModelImpl();
        }
        return INSTANCE;
    }

    /**
     * Builds the same request as the getUserInfo methods of MainModelImpl and MyWalletModelImpl.
     * Success delivers a GetUserInfoResult.
     */
    @Override
    public void getUserInfo(final IHttpRequestListener listener) {
        GetUserInfoInvokeItem itemTask = new GetUserInfoInvokeItem();
        HttpTextRequest request = new HttpTextRequest(itemTask);
        HttpRequestTaskFactory.getInstance().addTask(request, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean requestFromMemCache, String responseString) {
                // Throws ClassCastException if the returned item is not a GetUserInfoInvokeItem.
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
                // The Response is dropped, and only the cancel flag and the exception reach the
                // listener.
                listener.onFail(cancel, "", e);
            }

            @Override
            public void onProgress(long hasWriteLen, long currentWriteLen, float percent, long total) {
                listener.onProgress(hasWriteLen, currentWriteLen, percent, total);
            }
        });
    }

    /**
     * Takes no arguments. Success delivers a SignInResult, and a null output is treated as
     * failure.
     */
    @Override
    public void signIn(final IHttpRequestListener listener) {
        SignInInvokeItem itemTask = new SignInInvokeItem();
        HttpTextRequest request = new HttpTextRequest(itemTask);
        HttpRequestTaskFactory.getInstance().addTask(request, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean requestFromMemCache, String responseString) {
                SignInInvokeItem realTask = (SignInInvokeItem) invokeItem;
                SignInInvokeItem.SignInResult result = realTask.getOutput();
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFail(boolean cancel, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(cancel, "", e);
            }

            @Override
            public void onProgress(long hasWriteLen, long currentWriteLen, float percent, long total) {
                listener.onProgress(hasWriteLen, currentWriteLen, percent, total);
            }
        });
    }

    /**
     * Takes no arguments. Success delivers a FinalShareResult, with the same failure and progress
     * mapping as the methods above.
     */
    @Override
    public void getFinalShare(final IHttpRequestListener listener) {
        FinalShareInvokeItem itemTask = new FinalShareInvokeItem();
        HttpTextRequest request = new HttpTextRequest(itemTask);
        HttpRequestTaskFactory.getInstance().addTask(request, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean requestFromMemCache, String responseString) {
                FinalShareInvokeItem realTask = (FinalShareInvokeItem) invokeItem;
                FinalShareInvokeItem.FinalShareResult result = realTask.getOutput();
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFail(boolean cancel, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(cancel, "", e);
            }

            @Override
            public void onProgress(long hasWriteLen, long currentWriteLen, float percent, long total) {
                listener.onProgress(hasWriteLen, currentWriteLen, percent, total);
            }
        });
    }

}
