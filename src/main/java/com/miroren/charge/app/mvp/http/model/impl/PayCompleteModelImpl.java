/*
 * Fetches the detail of one charge order and sends a share callback with a type and a parameter,
 * both through the shared HttpRequestTaskFactory queue. Each method wraps its invoke item in an
 * HttpTextRequest and relays the results. A non-null typed output goes to onSuccess, a null one to
 * the no-argument onFail, and transport failures to the three-argument onFail, while progress
 * passes through. The class keeps no state except its single instance.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.common.ShareCallbackInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetChargeOrderDetailInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.PayCompleteModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class PayCompleteModelImpl implements PayCompleteModel {

    private static PayCompleteModelImpl INSTANCE;

    private PayCompleteModelImpl(){}

    /**
     * The first call creates the instance, and later calls return it.
     */
    public static PayCompleteModelImpl getInstance(){
        if (INSTANCE == null)
            INSTANCE = new PayCompleteModelImpl();
        return INSTANCE;
    }

    @Override
    public void getOrderDetail(String orderId, final IHttpRequestListener listener) {
        // orderId is a String forwarded as is, with no null check here.
        GetChargeOrderDetailInvokeItem invokeItem = new GetChargeOrderDetailInvokeItem(orderId);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean success, String data) {
                // A non-null GetChargeOrderDetailResult is the only case treated as success; the
                // success flag passed in is ignored.
                GetChargeOrderDetailInvokeItem.GetChargeOrderDetailResult result = ((GetChargeOrderDetailInvokeItem)invokeItem).getOutput();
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

    @Override
    public void shareCallBack(int type, String param, final IHttpRequestListener listener) {
        // type and param go into the invoke item unchanged, and this class does not check which
        // values type may take.
        ShareCallbackInvokeItem invokeItem = new ShareCallbackInvokeItem(type, param);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean success, String data) {
                // A null ShareCallbackResult takes the no-argument onFail, so in that case the
                // caller gets no exception or network flag.
                ShareCallbackInvokeItem.ShareCallbackResult result = ((ShareCallbackInvokeItem)invokeItem).getOutput();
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
                // The Response object is dropped, and only the network flag and exception are
                // passed on.
                listener.onFail(networkError, "", e);
            }
        });
    }


}
