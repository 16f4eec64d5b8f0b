/*
 * Sends three requests through the shared HttpRequestTaskFactory: an order-detail fetch by order
 * number, a top-banner fetch with a fixed argument, and a share callback reporting an id and a
 * code. Each result goes to the caller's IHttpRequestListener. Every method follows the same path:
 * build an invoke item, wrap it in an HttpTextRequest, and attach an anonymous
 * OnHttpRequestTextListener. That listener reads the item's output on success, calls onFail when
 * the output is null, and forwards progress and failure details. Nothing is returned directly, so
 * callers learn the outcome only through the listener.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.common.ShareCallbackInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.community.GetArticleTopBannerInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetChargeOrderDetailInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.ChargeOrderDetailModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class ChargeOrderDetailModelImpl implements ChargeOrderDetailModel {

    /**
     * Null until getInstance first runs; after that it holds the only instance.
     */
    private static ChargeOrderDetailModelImpl INSTANCE;

    private ChargeOrderDetailModelImpl() {
    }

    /**
     * The first call creates the instance, and later calls return the same object.
     */
    public static ChargeOrderDetailModelImpl getInstance() {
        return INSTANCE == null ? INSTANCE = new ChargeOrderDetailModelImpl() : INSTANCE;
    }

    @Override
    public void getData(String orderNo, final IHttpRequestListener listener) {
        // The order number is the only input to the detail request.
        HttpInvokeItem invokeItem = new GetChargeOrderDetailInvokeItem(orderNo);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean isReadFromLocal, String result) {
                // The output is taken from the invoke item passed back, not from the result
                // string, and the cast expects the GetChargeOrderDetailInvokeItem built above.
                GetChargeOrderDetailInvokeItem.GetChargeOrderDetailResult response = ((GetChargeOrderDetailInvokeItem) invokeItem).getOutput();
                // A null output becomes the no-argument onFail, so onSuccess always receives a
                // non-null result.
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
                // The listener receives the local-read flag, an empty message and the exception,
                // which may be null. The okhttp Response is not forwarded.
                listener.onFail(isReadLocal, "", ex);
            }
        });
    }

    @Override
    public void getTopBanner(final IHttpRequestListener listener) {
        // The banner request always uses the fixed argument 6; callers cannot change it through
        // this method.
        HttpInvokeItem invokeItem = new GetArticleTopBannerInvokeItem(6);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean isReadFromLocal, String result) {
                // The output is read back from the GetArticleTopBannerInvokeItem; a non-null value
                // goes to onSuccess and a null one to onFail.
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
                listener.onFail(isReadLocal, "", ex);
            }
        });
    }

    @Override
    public void shareCallback(int shareid, String shareno, final IHttpRequestListener listener) {
        // shareid and shareno are passed into the invoke item in that order, matching the
        // ShareCallbackInvokeItem constructor.
        HttpInvokeItem invokeItem = new ShareCallbackInvokeItem(shareid, shareno);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean isReadFromLocal, String result) {
                // The share callback's output is relayed on the same rule: non-null goes to
                // onSuccess, null goes to onFail.
                ShareCallbackInvokeItem.ShareCallbackResult response = ((ShareCallbackInvokeItem) invokeItem).getOutput();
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
                // On failure only the local-read flag and the exception reach the listener,
                // together with an empty string.
                listener.onFail(isReadLocal, "", ex);
            }
        });
    }
}
