/*
 * Wraps four user-verification server calls: submitting and reading an approval, and reading and
 * submitting a car-type authorization. Each method packs its arguments into a request item, queues
 * it as an HttpTextRequest on the shared HttpRequestTaskFactory and returns; the
 * IHttpRequestListener learns the outcome later from an anonymous callback. That callback checks
 * only whether the item's parsed output is null, choosing between onSuccess and the no-argument
 * onFail. It maps transport failures to the three-argument onFail with an empty message. The get
 * and post calls are separate requests with no shared state, so nothing here makes a get wait for
 * an earlier post.
 */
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

public class UserApproveModelImpl implements UserApproveModel {
    /**
     * Single instance made on first use by getInstance, with no other fields.
     */
    private static UserApproveModelImpl INSTANCE = null;

    private UserApproveModelImpl() {
    }

    public static UserApproveModelImpl getInstance() {
        if (INSTANCE == null)
            INSTANCE = new UserApproveModelImpl();
        return INSTANCE;
    }

    /**
     * Submits approval data and reports a PostApproveResult once one is parsed.
     */
    @Override
    public void postApprove(String bizData, final IHttpRequestListener listener) {
        // bizData is handed to the invoke item unchanged, with no null or empty check here.
        PostApproveInvokeItem invokeItem = new PostApproveInvokeItem(bizData);
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String result) {
                        // The cast relies on the callback passing back the PostApproveInvokeItem
                        // queued above. The result's contents are not inspected here, so any
                        // status carried inside a non-null result is left for the listener to
                        // examine.
                        PostApproveInvokeItem.PostApproveResult postApproveResult = ((PostApproveInvokeItem) invokeItem).getOutput();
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
                        // The Response is discarded; only the network flag and the exception reach
                        // the caller, together with an empty message string.
                        listener.onFail(isNetworkFail, "", exception);
                    }
                });
    }

    /**
     * Reads the current approval record through the same queue-then-callback path.
     */
    @Override
    public void getApprove(final IHttpRequestListener listener) {
        // Unlike postApprove, no bizData is passed in here.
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
        // Like getApprove, this takes no bizData argument.
        GetCarTypeAuthInvokeItem invokeItem = new GetCarTypeAuthInvokeItem();
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String result) {
                        // Success depends only on a non-null GetCarTypeAuthResult.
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

    /**
     * method is passed to PostCarTypeAuthInvokeItem alongside the bean and is not interpreted in
     * this class.
     */
    @Override
    public void postCarTypeAuth(String method, int carModelId, String plateNo, String vehicleCertSeq, final IHttpRequestListener listener) {
        // carModelId, plateNo and vehicleCertSeq travel together in one request bean, while the
        // method goes to the invoke item separately. None of them is checked, so a null plateNo or
        // vehicleCertSeq reaches the bean as given.
        PostCarTypeAuthRequestBean requestBean = new PostCarTypeAuthRequestBean(carModelId, plateNo, vehicleCertSeq);
        // The bean is built first because the invoke item takes it as a constructor argument.
        PostCarTypeAuthInvokeItem invokeItem = new PostCarTypeAuthInvokeItem(method, requestBean);
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String result) {
                        // A null PostCarTypeAuthResult leads to the no-argument onFail; a non-null
                        // one goes to onSuccess unexamined.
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
