/*
 * Sends a refund request for an order and reports the outcome to an IHttpRequestListener. doRefund
 * bundles the order number, amount and reason into a RefundItRequestBean, wraps it in
 * RefundItInvokeItem and queues it on HttpRequestTaskFactory. It then converts the callbacks and
 * counts a null typed output as failure.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.RefundItRequestBean;
import com.miroren.charge.app.mvp.http.invokeitems.refund.RefundItInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.RefundItModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class RefundItModelImpl implements RefundItModel {

    private static RefundItModelImpl INSTANCE;

    private RefundItModelImpl(){}

    /**
     * Returns the single instance, creating it on the first call.
     */
    public static RefundItModelImpl getInstance(){
        if (INSTANCE == null)
            INSTANCE = new RefundItModelImpl();
        return INSTANCE;
    }

    @Override
    public void doRefund(String orderNo, int refundAmount, String reason, final IHttpRequestListener listener) {
        // The amount is an int and is not checked here, so zero or a negative value reaches the
        // bean unchanged; orderNo and reason are also forwarded as given.
        RefundItRequestBean refundItRequestBean = new RefundItRequestBean(orderNo, refundAmount, reason);
        RefundItInvokeItem invokeItem = new RefundItInvokeItem(refundItRequestBean);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean success, String data) {
                // Only a non-null RefundItResult triggers onSuccess; the success flag and raw text
                // are not used.
                RefundItInvokeItem.RefundItResult result = ((RefundItInvokeItem)invokeItem).getOutput();
                if (result != null){
                    listener.onSuccess(result);
                }else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long nowSize, long totalSize, float fileSpeed, long progressTime) {
                listener.onProgress(nowSize, totalSize, fileSpeed, progressTime);
            }

            @Override
            public void onFail(boolean networkError, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(networkError, "", e);
            }
        });
    }


}
