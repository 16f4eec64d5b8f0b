/*
 * Sends two server calls used when continuing a payment, paying a charge-park order and reading
 * the user's info, through one lazily created instance. Each method builds its invoke item,
 * submits it as an HttpTextRequest to the shared HttpRequestTaskFactory, and relays the outcome
 * through an anonymous listener to the caller's IHttpRequestListener. A non-null parsed output
 * goes to onSuccess and a null one to the argument-free onFail. Progress figures are forwarded as
 * received, and transport failures reach the three-argument onFail without the Response. The two
 * calls share no state apart from the singleton.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.ChargeParkOrderPayInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetUserInfoInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.ContinuePayModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class ContinuePayModelImpl implements ContinuePayModel {


    /**
     * The single instance; it stays null until getInstance first runs.
     */
    private static ContinuePayModelImpl INSTANCE;

    private ContinuePayModelImpl() {

    }

    /**
     * Creates the instance on the first call and returns the same object on each later call.
     */
    public static ContinuePayModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ContinuePayModelImpl();
        }
        return INSTANCE;
    }

    @Override
    public void chargeParkOrderPay(String orderId, int payWay, final IHttpRequestListener listener) {
        // orderId and payWay are passed to the item unchanged, and a null orderId is not checked
        // here.
        ChargeParkOrderPayInvokeItem item = new ChargeParkOrderPayInvokeItem(orderId, payWay);
        HttpRequestTaskFactory.getInstance()
                .addTask(
                        new HttpTextRequest(item),
                        new OnHttpRequestTextListener() {

                            @Override
                            public void onSuccess(HttpInvokeItem invokeItem, boolean isFromCache, String data) {
                                // The cast relies on the factory returning the
                                // ChargeParkOrderPayInvokeItem built above. isFromCache and data
                                // play no part in the result.
                                ChargeParkOrderPayInvokeItem.ChargeParkOrderPayResult result = ((ChargeParkOrderPayInvokeItem) invokeItem).getOutput();
                                // Success is reported only when parsing produced an output.
                                // Otherwise the caller sees a failure with no cancel flag or
                                // exception.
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

                            // Only the cancel flag and the exception reach the caller. The
                            // Response is discarded and the second argument is an empty string
                            // literal.
                            @Override
                            public void onFail(boolean isUserCancel, @Nullable Response response, @Nullable Exception e) {
                                listener.onFail(isUserCancel, "", e);
                            }
                        });
    }

    @Override
    public void getUserInfo(final IHttpRequestListener listener) {
        // Builds the same argument-free GetUserInfoInvokeItem as LoginModelImpl.getUserInfo, so
        // both classes send an identical request.
        GetUserInfoInvokeItem item = new GetUserInfoInvokeItem();
        HttpRequestTaskFactory.getInstance()
                .addTask(
                        new HttpTextRequest(item),
                        new OnHttpRequestTextListener() {

                            @Override
                            public void onSuccess(HttpInvokeItem invokeItem, boolean isFromCache, String data) {
                                // The cast requires the factory to pass back the
                                // GetUserInfoInvokeItem submitted above.
                                GetUserInfoInvokeItem.GetUserInfoResult result = ((GetUserInfoInvokeItem) invokeItem).getOutput();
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

                            @Override
                            public void onFail(boolean isUserCancel, @Nullable Response response, @Nullable Exception e) {
                                listener.onFail(isUserCancel, "", e);
                            }
                        });
    }
}
