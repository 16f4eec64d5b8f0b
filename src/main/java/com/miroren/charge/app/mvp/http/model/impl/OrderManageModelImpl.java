/*
 * Loads pages of charge orders and updates charge orders by record type, reporting results to an
 * IHttpRequestListener. Both methods queue a typed invoke item on HttpRequestTaskFactory and
 * convert its callbacks. A non-null typed output means success, a null output calls the
 * no-argument onFail, and transport errors call the three-argument onFail.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetChargeOrderListInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.UpdateChargeOrderInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.OrderManageModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class OrderManageModelImpl implements OrderManageModel {

    /**
     * Null until the first getInstance call creates it.
     */
    private static OrderManageModelImpl INSTANCE;

    private OrderManageModelImpl(){}

    /**
     * Returns the one shared instance and constructs it only on the first call.
     */
    public static OrderManageModelImpl getInstance(){
        if (INSTANCE == null)
            INSTANCE = new OrderManageModelImpl();
        return INSTANCE;
    }

    @Override
    public void getData(int offset, final IHttpRequestListener listener) {
        // The second argument is fixed at 10, so only offset changes between calls; for example,
        // getData(20, l) builds the item with 20 and 10.
        GetChargeOrderListInvokeItem invokeItem = new GetChargeOrderListInvokeItem(offset, 10);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean success, String data) {
                // The cast relies on the factory passing back the item that was queued; the raw
                // data string and the success flag are not used.
                GetChargeOrderListInvokeItem.GetChargeOrderListResult result = ((GetChargeOrderListInvokeItem)invokeItem).getOutput();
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
                // The Response is discarded here, so HTTP status details do not reach the caller
                // through this path.
                listener.onFail(networkError, "", e);
            }
        });
    }

    @Override
    public void updateChargeOrder(String chargeRecordType, final IHttpRequestListener listener) {
        // chargeRecordType is a String passed through unchanged, and this class adds no check for
        // null or empty input.
        UpdateChargeOrderInvokeItem invokeItem = new UpdateChargeOrderInvokeItem(chargeRecordType);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean success, String data) {
                UpdateChargeOrderInvokeItem.UpdateChargeOrderResult result = ((UpdateChargeOrderInvokeItem)invokeItem).getOutput();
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
