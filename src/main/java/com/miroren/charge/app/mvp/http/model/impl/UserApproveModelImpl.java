package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.PostCarTypeAuthRequestBean;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetApproveInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.PostApproveInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.car_info.GetCarTypeAuthInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.car_info.PostCarTypeAuthInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.UserApproveModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

/**
 * Model for user approval and car-type authorization. Each method queues one text request and
 * answers only through the given listener.
 */
public class UserApproveModelImpl implements UserApproveModel {
    private static UserApproveModelImpl INSTANCE = null;

    private UserApproveModelImpl() {
    }

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static UserApproveModelImpl getInstance() {
        if (INSTANCE == null)
            INSTANCE = new UserApproveModelImpl();
        return INSTANCE;
    }

    @Override
    public void postApprove(String userToken, final IHttpRequestListener listener) {
        // userToken is handed to the invoke item unchanged, with no null or empty check here.
        PostApproveInvokeItem invokeItem = new PostApproveInvokeItem(userToken);
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String result) {
                        // The cast only works if the factory returns the same invoke item type it
                        // was given. The raw result text is not used.
                        PostApproveInvokeItem.PostApproveResult postApproveResult = ((PostApproveInvokeItem) invokeItem).getOutput();
                        // A finished request whose output is null counts as a failure and uses the
                        // no-argument onFail.
                        if (postApproveResult != null)
                            listener.onSuccess(postApproveResult);
                        else
                            listener.onFail();
                    }

                    @Override
                    public void onProgress(long current, long total, float percent, long speed) {
                        listener.onProgress(current, total, percent, speed);
                    }

                    @Override
                    public void onFail(boolean isNetworkFail, @Nullable Response response, @Nullable Exception exception) {
                        // The response is discarded and an empty message is sent, so only the
                        // network flag and the exception reach the caller.
                        listener.onFail(isNetworkFail, "", exception);
                    }
                });
    }

    @Override
    public void getApprove(final IHttpRequestListener listener) {
        // Unlike postApprove, no token is passed in here.
        GetApproveInvokeItem invokeItem = new GetApproveInvokeItem();
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String result) {
                        GetApproveInvokeItem.GetApproveResult getApproveResult = ((GetApproveInvokeItem) invokeItem).getOutput();
                        if (getApproveResult != null)
                            listener.onSuccess(getApproveResult);
                        else
                            listener.onFail();
                    }

                    @Override
                    public void onProgress(long current, long total, float percent, long speed) {
                        listener.onProgress(current, total, percent, speed);
                    }

                    @Override
                    public void onFail(boolean isNetworkFail, @Nullable Response response, @Nullable Exception exception) {
                        listener.onFail(isNetworkFail, "", exception);
                    }
                });
    }

    @Override
    public void getCarTypeAuth(final IHttpRequestListener listener) {
        // Like getApprove, this takes no token argument.
        GetCarTypeAuthInvokeItem invokeItem = new GetCarTypeAuthInvokeItem();
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String result) {
                        GetCarTypeAuthInvokeItem.GetCarTypeAuthResult getCarTypeAuthResult = ((GetCarTypeAuthInvokeItem) invokeItem).getOutput();
                        if (getCarTypeAuthResult != null)
                            listener.onSuccess(getCarTypeAuthResult);
                        else
                            listener.onFail();
                    }

                    @Override
                    public void onProgress(long current, long total, float percent, long speed) {
                        listener.onProgress(current, total, percent, speed);
                    }

                    @Override
                    public void onFail(boolean isNetworkFail, @Nullable Response response, @Nullable Exception exception) {
                        listener.onFail(isNetworkFail, "", exception);
                    }
                });
    }

    @Override
    public void postCarTypeAuth(String userToken, int stationId, String stationName, String qrCode, final IHttpRequestListener listener) {
        // Station id, name and QR code travel together in one request bean, while the token goes
        // to the invoke item separately. None of them is checked, so a null name or code reaches
        // the bean as given.
        PostCarTypeAuthRequestBean requestBean = new PostCarTypeAuthRequestBean(stationId, stationName, qrCode);
        PostCarTypeAuthInvokeItem invokeItem = new PostCarTypeAuthInvokeItem(userToken, requestBean);
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String result) {
                        // The same null-output rule applies: a missing parsed result goes to the
                        // no-argument onFail.
                        PostCarTypeAuthInvokeItem.PostCarTypeAuthResult postCarTypeAuthResult = ((PostCarTypeAuthInvokeItem) invokeItem).getOutput();
                        if (postCarTypeAuthResult != null)
                            listener.onSuccess(postCarTypeAuthResult);
                        else
                            listener.onFail();
                    }

                    @Override
                    public void onProgress(long current, long total, float percent, long speed) {
                        listener.onProgress(current, total, percent, speed);
                    }

                    @Override
                    public void onFail(boolean isNetworkFail, @Nullable Response response, @Nullable Exception exception) {
                        listener.onFail(isNetworkFail, "", exception);
                    }
                });
    }
}
