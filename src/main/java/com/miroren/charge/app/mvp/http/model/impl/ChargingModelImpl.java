/*
 * Gives the charging screen four requests on the shared HttpRequestTaskFactory: a
 * GetActiveInvokeItem for a device number, a stop-charge request for that device, payment of an
 * order with a pay-way code, and a top-banner fetch. Each method builds an invoke item, wraps it
 * in an HttpTextRequest, and registers an anonymous OnHttpRequestTextListener that relays the
 * result to the caller's IHttpRequestListener. Each method returns at once, and the outcome
 * arrives later through the listener. Because each request has its own callback, several can be in
 * flight at the same time, and they may finish in any order.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.ChargeOrderPayInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.GetActiveInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.StopChargeInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.community.GetArticleTopBannerInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.ChargingModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class ChargingModelImpl implements ChargingModel {

    /**
     * Stays null until the first getInstance call creates the one shared object.
     */
    private static ChargingModelImpl INSTANCE;

    private ChargingModelImpl() {
    }

    /**
     * Lazily builds the instance the first time it is called and returns that same instance from
     * then on; the private constructor rules out any other copies.
     */
    public static ChargingModelImpl getInstance() {
        return INSTANCE == null ? INSTANCE = new ChargingModelImpl() : INSTANCE;
    }

    @Override
    public void getActive(String deviceNumber, final IHttpRequestListener listener) {
        // The device number is the only request input. The same GetActiveInvokeItem type is used
        // here as for a charger serial elsewhere in this package.
        HttpInvokeItem invokeItem = new GetActiveInvokeItem(deviceNumber);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean isReadFromLocal, String result) {
                // The output is read from the returned item, cast to GetActiveInvokeItem; any
                // other item type would throw ClassCastException.
                GetActiveInvokeItem.GetActiveResult response = ((GetActiveInvokeItem) invokeItem).getOutput();
                // A null output is reported through the no-argument onFail, so a null result never
                // reaches onSuccess.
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
                // may be null. The okhttp Response itself is not passed along.
                listener.onFail(isReadLocal, "", ex);
            }
        });
    }

    @Override
    public void stopCharge(String deviceNumber, final IHttpRequestListener listener) {
        // The stop request identifies the device only by deviceNumber. It is queued like any other
        // request and does not wait for any earlier getActive call.
        HttpInvokeItem invokeItem = new StopChargeInvokeItem(deviceNumber);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean isReadFromLocal, String result) {
                // The StopChargeInvokeItem output is relayed on the same rule: non-null goes to
                // onSuccess, null goes to onFail.
                StopChargeInvokeItem.StopChargeResult response = ((StopChargeInvokeItem) invokeItem).getOutput();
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

    @Override
    public void pay(String orderNo, int payWay, final IHttpRequestListener listener) {
        // orderNo and payWay are both passed into the pay invoke item. This method does no
        // validation of payWay before sending.
        HttpInvokeItem invokeItem = new ChargeOrderPayInvokeItem(orderNo, payWay);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean isReadFromLocal, String result) {
                // The payment result comes from the item's output. A null output counts as failure
                // even after a successful transport.
                ChargeOrderPayInvokeItem.ChargeOrderPayResult response = ((ChargeOrderPayInvokeItem) invokeItem).getOutput();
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
                // Payment failures report only the local-read flag and the exception, with an
                // empty message string.
                listener.onFail(isReadLocal, "", ex);
            }
        });
    }

    @Override
    public void getTopBanner(final IHttpRequestListener listener) {
        // The banner request always passes the fixed argument 6, the same value used by
        // ChargeOrderDetailModelImpl.
        HttpInvokeItem invokeItem = new GetArticleTopBannerInvokeItem(6);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean isReadFromLocal, String result) {
                // The output is cast back to GetArticleTopBannerInvokeItem. It reaches onSuccess
                // only when it is non-null.
                GetArticleTopBannerInvokeItem.GetArticleTopBannerResult response = ((GetArticleTopBannerInvokeItem) invokeItem).getOutput();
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
                // As with the other requests, the okhttp Response is dropped and an empty string
                // is passed as the message.
                listener.onFail(isReadLocal, "", ex);
            }
        });
    }
}
