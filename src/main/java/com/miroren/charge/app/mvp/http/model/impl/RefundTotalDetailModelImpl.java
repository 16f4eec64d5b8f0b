/*
 * Sends the refund order request through the shared HTTP task queue and turns the queue's
 * callbacks into calls on the caller's IHttpRequestListener. getInstance hands out one lazily
 * created object. getRechargeOrderList builds a RefundOrderInvokeItem, queues it as a text
 * request, and reports the parsed output, the progress or the failure back to the caller. The only
 * state kept between calls is the single instance.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.refund.RefundOrderInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.RefundTotalDetailModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class RefundTotalDetailModelImpl implements RefundTotalDetailModel {

    /**
     * Created on the first getInstance call and reused after that; the private constructor leaves
     * getInstance as the only way to get an instance.
     */
    private static RefundTotalDetailModelImpl INSTANCE;

    private RefundTotalDetailModelImpl() {

    }

    public static RefundTotalDetailModelImpl getInstance(){
        if(INSTANCE == null){
            INSTANCE = new RefundTotalDetailModelImpl();
        }

        return INSTANCE;
    }

    @Override
    public void getRechargeOrderList(final IHttpRequestListener listener) {
        final RefundOrderInvokeItem invokeItem = new RefundOrderInvokeItem();


        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean b, String s) {
                // This invokeItem is the callback's parameter, which shadows the outer local, and
                // the cast relies on the queue handing back the RefundOrderInvokeItem it was
                // given.
                RefundOrderInvokeItem.RefundOrderResult result = ((RefundOrderInvokeItem)invokeItem).getOutput();
                if(result != null){
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long bytesWritten, long contentLength, float progress, long networkSpeed) {
                listener.onProgress(bytesWritten, contentLength, progress, networkSpeed);
            }

            @Override
            public void onFail(boolean b, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(b, "", e);
            }
        });
    }
}
