/*
 * Fetches one page of refunded records through the shared HTTP task queue and passes the outcome
 * to an IHttpRequestListener. getRefundedList wraps the page number in a PageRequestBean, builds a
 * RefundedListInvokeItem from it and queues a text request. The anonymous listener sends a parsed
 * result to onSuccess, a missing result to the no-argument onFail, and transport failures to the
 * three-argument onFail.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.PageRequestBean;
import com.miroren.charge.app.mvp.http.invokeitems.refund.RefundedListInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.RefundedModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class RefundedListModelImpl implements RefundedModel {

    private static RefundedListModelImpl INSTANCE;

    private RefundedListModelImpl() {

    }

    public static RefundedListModelImpl getInstance(){
        if(INSTANCE == null){
            INSTANCE = new RefundedListModelImpl();
        }

        return INSTANCE;
    }

    @Override
    public void getRefundedList(int page, final IHttpRequestListener listener) {

        // The page number goes through unchecked and the page size is fixed at 10, so a call with
        // page 3 builds PageRequestBean(3, 10); callers cannot change the size from here.
        PageRequestBean pageRequestBean = new PageRequestBean(page, 10);

        final RefundedListInvokeItem invokeItem = new RefundedListInvokeItem(pageRequestBean);

        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean b, String s) {
                RefundedListInvokeItem.RefundedListResult refundedListResult = ((RefundedListInvokeItem)invokeItem).getOutput();
                // A request that completes but whose output did not parse to a result is still
                // reported as a failure, through the onFail overload that takes no arguments.
                if(refundedListResult != null){
                    listener.onSuccess(refundedListResult);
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
