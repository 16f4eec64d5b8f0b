/*
 * Puts three network calls on the shared HttpRequestTaskFactory and reports how each one ends to
 * the caller's IHttpRequestListener: a GetActiveInvokeItem built from a charger serial, a card
 * bind, and a park order lookup by order number and station id. Each of these methods builds an
 * invoke item from its arguments and wraps it in an HttpTextRequest. It then passes an anonymous
 * OnHttpRequestTextListener that turns success, progress and failure into listener calls. Results
 * come back through the callback and are never returned, so the listener must stay valid until the
 * request finishes.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.GetActiveInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.GetChargeParkOrderInfoInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.BindCardInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.CaptureModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class CaptureModelImpl implements CaptureModel {

    /**
     * Created lazily, so this stays null until the first getInstance call.
     */
    private static CaptureModelImpl INSTANCE;

    private CaptureModelImpl() {
    }

    /**
     * The first call creates the instance, and every later call returns that same object. Because
     * the constructor is private, this is the only way to get one.
     */
    public static CaptureModelImpl getInstance() {
        return INSTANCE == null ? INSTANCE = new CaptureModelImpl() : INSTANCE;
    }

    @Override
    public void getActive(String chargeSn, final IHttpRequestListener listener) {
        // The invoke item carries chargeSn into the request. The success callback later reads its
        // output from this same item.
        HttpInvokeItem invokeItem = new GetActiveInvokeItem(chargeSn);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean isReadFromLocal, String result) {
                // The raw result string is not parsed here; the output comes from the invoke item
                // handed back. The cast expects the GetActiveInvokeItem submitted above, and any
                // other type would throw ClassCastException.
                GetActiveInvokeItem.GetActiveResult response = ((GetActiveInvokeItem) invokeItem).getOutput();
                // A null output is treated as failure, so the listener's no-argument onFail runs
                // even though the transport itself succeeded.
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
                // The listener gets the local-read flag, an empty message string and the
                // exception, which may be null. The okhttp Response is not passed on.
                listener.onFail(isReadLocal, "", ex);
            }
        });
    }

    @Override
    public void bindCard(String cardNo, final IHttpRequestListener listener) {
        // Only the card number goes into the bind request. Its outcome reaches the listener
        // through the same success, null and failure paths as getActive.
        HttpInvokeItem invokeItem = new BindCardInvokeItem(cardNo);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean isReadFromLocal, String result) {
                BindCardInvokeItem.BindCardResult response = ((BindCardInvokeItem) invokeItem).getOutput();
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
    public void getScannerResult(String sn, IHttpRequestListener listener) {

    }

    @Override
    public void getChargeParkOrderInfo(String orderNo, String stationId, final IHttpRequestListener listener) {
        // Both the order number and the station id go into one invoke item, so the lookup is
        // scoped to that pair.
        HttpInvokeItem invokeItem = new GetChargeParkOrderInfoInvokeItem(orderNo, stationId);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean isReadFromLocal, String result) {
                // The output is read back from the returned item, cast to
                // GetChargeParkOrderInfoInvokeItem. If it is non-null it goes to onSuccess; if it
                // is null it goes to the no-argument onFail.
                GetChargeParkOrderInfoInvokeItem.GetChargeParkOrderInfoResult response = ((GetChargeParkOrderInfoInvokeItem) invokeItem).getOutput();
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
                // Failures pass on only the local-read flag and the exception, with an empty
                // message, whatever the okhttp Response held.
                listener.onFail(isReadLocal, "", ex);
            }
        });
    }
}
