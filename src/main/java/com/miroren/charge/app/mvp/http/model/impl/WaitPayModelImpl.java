/*
 * Pays a charging order and reads its details through two asynchronous server calls. Each method
 * builds a request item from the order id and queues it as an HttpTextRequest on the shared
 * HttpRequestTaskFactory, then returns at once. An anonymous callback later reports to the
 * IHttpRequestListener: a non-null parsed output goes to onSuccess and a null one to the
 * no-argument onFail. Progress passes through unchanged, and transport failures become the
 * three-argument onFail with an empty message.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.ChargeOrderPayInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetChargeOrderDetailInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.WaitPayModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class WaitPayModelImpl implements WaitPayModel {
    /**
     * Created on the first getInstance call and reused; it stores no order data.
     */
    private static WaitPayModelImpl INSTANCE = null;

    private WaitPayModelImpl() {
    }

    public static WaitPayModelImpl getInstance() {
        if (INSTANCE == null)
            INSTANCE = new WaitPayModelImpl();
        return INSTANCE;
    }

    /**
     * orderId and payType go to ChargeOrderPayInvokeItem as given; payType is not range-checked
     * here, so any int reaches the item.
     */
    @Override
    public void pay(String orderId, int payType, final IHttpRequestListener listener) {
        ChargeOrderPayInvokeItem invokeItem = new ChargeOrderPayInvokeItem(orderId, payType);
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String
                            result) {
                        // A non-null ChargeOrderPayResult counts as success whatever it contains,
                        // so the listener must examine it to learn how the payment went.
                        ChargeOrderPayInvokeItem.ChargeOrderPayResult output = ((ChargeOrderPayInvokeItem) invokeItem).getOutput();
                        if (output != null)
                            listener.onSuccess(output);
                        else
                            listener.onFail();
                    }

                    @Override
                    public void onProgress(long current, long total, float percent, long
                            speed) {
                        listener.onProgress(current, total, percent, speed);
                    }

                    @Override
                    public void onFail(boolean isNetworkFail, @Nullable Response response, @Nullable Exception exception) {
                        // The Response is dropped, so a failed pay call reports only the network
                        // flag and the exception.
                        listener.onFail(isNetworkFail, "", exception);
                    }
                });
    }

    /**
     * getOrderDetail and pay are independent. Calling both queues two requests with no ordering
     * enforced in this class.
     */
    @Override
    public void getOrderDetail(String orderId, final IHttpRequestListener listener) {
        GetChargeOrderDetailInvokeItem invokeItem = new GetChargeOrderDetailInvokeItem(orderId);
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String
                            result) {
                        // The cast relies on the callback returning the
                        // GetChargeOrderDetailInvokeItem queued above; a null output is reported
                        // as the no-argument onFail.
                        GetChargeOrderDetailInvokeItem.GetChargeOrderDetailResult output = ((GetChargeOrderDetailInvokeItem) invokeItem).getOutput();
                        if (output != null)
                            listener.onSuccess(output);
                        else
                            listener.onFail();
                    }

                    @Override
                    public void onProgress(long current, long total, float percent, long
                            speed) {
                        listener.onProgress(current, total, percent, speed);
                    }

                    @Override
                    public void onFail(boolean isNetworkFail, @Nullable Response response, @Nullable Exception exception) {
                        listener.onFail(isNetworkFail, "", exception);
                    }
                });
    }
}
