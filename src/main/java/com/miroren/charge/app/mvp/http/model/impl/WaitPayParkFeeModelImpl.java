/*
 * Wraps three network calls used while a parking fee awaits payment: settling the parking order,
 * loading a charging order's detail and loading the user's profile. Each method builds an invoke
 * item, wraps it in an HttpTextRequest and queues it on the shared HttpRequestTaskFactory. An
 * anonymous OnHttpRequestTextListener then maps the outcome onto the caller's
 * IHttpRequestListener. Nothing is returned directly, so callers learn of results only through
 * that listener. getInstance creates the single instance on first use.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.DealPayParkInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetChargeOrderDetailInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetUserInfoInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.WaitPayParkFeeModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class WaitPayParkFeeModelImpl implements WaitPayParkFeeModel {

    /**
     * Created on the first getInstance call and reused after that. It keeps no per-request fields,
     * so one instance serves every caller.
     */
    private static WaitPayParkFeeModelImpl INSTANCE;

    private WaitPayParkFeeModelImpl() {

    }

    public static WaitPayParkFeeModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new WaitPayParkFeeModelImpl();
        }

        return INSTANCE;
    }

    @Override
    public void dealPayPark(String orderId, final IHttpRequestListener listener) {
        // The order id goes into the invoke item. That same item type carries the parsed output
        // that onSuccess reads through getOutput.
        DealPayParkInvokeItem item = new DealPayParkInvokeItem(orderId);
        // The result reaches the caller only through the callbacks below, so a null listener fails
        // with NullPointerException only when a callback fires.
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem item, boolean cacheData, String result) {
                // getOutput is read from the item passed to this callback. The cast throws
                // ClassCastException if that item is not a DealPayParkInvokeItem.
                DealPayParkInvokeItem.DealPayParkResult payParkResult = ((DealPayParkInvokeItem) item).getOutput();
                // A transport success with no parsed output still counts as failure and goes to
                // the no-argument onFail. As a result, onSuccess never receives null.
                if (payParkResult != null) {
                    listener.onSuccess(payParkResult);
                }else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long totalSize, long currentSize, float percent, long speed) {
                listener.onProgress(totalSize, currentSize, percent, speed);
            }

            @Override
            public void onFail(boolean requestSuccess, @Nullable Response response, @Nullable Exception e) {
                // The okhttp Response is dropped. Only requestSuccess and the exception, which may
                // be null, reach the caller, along with an empty message string.
                listener.onFail(requestSuccess, "", e);
            }
        });
    }

    @Override
    public void getOrderDetail(String orderId, final IHttpRequestListener listener) {
        GetChargeOrderDetailInvokeItem item = new GetChargeOrderDetailInvokeItem(orderId);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem item, boolean cacheData, String result) {
                GetChargeOrderDetailInvokeItem.GetChargeOrderDetailResult detailResult = ((GetChargeOrderDetailInvokeItem) item).getOutput();
                if (detailResult != null) {
                    listener.onSuccess(detailResult);
                }else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long totalSize, long currentSize, float percent, long speed) {
                listener.onProgress(totalSize, currentSize, percent, speed);
            }

            @Override
            public void onFail(boolean requestSuccess, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(requestSuccess, "", e);
            }
        });
    }

    @Override
    public void getUserInfo(final IHttpRequestListener listener) {
        GetUserInfoInvokeItem item = new GetUserInfoInvokeItem();
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem item, boolean cacheData, String result) {
                GetUserInfoInvokeItem.GetUserInfoResult userInfoResult = ((GetUserInfoInvokeItem) item).getOutput();
                if (userInfoResult != null) {
                    listener.onSuccess(userInfoResult);
                }else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long totalSize, long currentSize, float percent, long speed) {
                listener.onProgress(totalSize, currentSize, percent, speed);
            }

            @Override
            public void onFail(boolean requestSuccess, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(requestSuccess, "", e);
            }
        });
    }
}
