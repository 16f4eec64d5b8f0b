/*
 * Issues the two requests behind a scan dialog. One resolves a scanned string through
 * GetActiveInvokeItem, and the other pays a charge order through ChargeOrderPayInvokeItem. Both
 * methods queue an HttpTextRequest on the shared HttpRequestTaskFactory, translate its callbacks
 * for the caller's IHttpRequestListener, and forward progress unchanged. The single instance is
 * created on the first getInstance call and holds no other state.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.ChargeOrderPayInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.GetActiveInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.ScannerDialogModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class ScannerDialogModelImpl implements ScannerDialogModel {

    private static ScannerDialogModelImpl INSTANCE;

    private ScannerDialogModelImpl() {

    }

    public static ScannerDialogModelImpl getInstance(){
        if(INSTANCE == null){
            INSTANCE = new ScannerDialogModelImpl();
        }

        return INSTANCE;
    }

    @Override
    public void getTactive(String scanrqStr, final IHttpRequestListener listener) {
        // The scanned string is passed into the invoke item unchanged; nothing here parses or
        // checks it.
        final GetActiveInvokeItem invokeItem = new GetActiveInvokeItem(scanrqStr);

        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem httpInvokeItem, boolean b, String s) {
                // The output is read from the callback's httpInvokeItem, the item the queue
                // finished, and the cast requires it to be a GetActiveInvokeItem.
                GetActiveInvokeItem.GetActiveResult result = ((GetActiveInvokeItem) httpInvokeItem).getOutput();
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
            public void onFail(boolean statusCode, @Nullable Response responseString, @Nullable Exception throwable) {
                // Despite its name, statusCode is a boolean and is passed on as it is; the
                // Response is dropped and an empty message string is sent with the exception.
                listener.onFail(statusCode, "", throwable);

            }
        });
    }

    @Override
    public void pay(String orderNo, int payChannel, final IHttpRequestListener listener) {
        // The order number and pay channel go into the pay item as given; no check on either value
        // happens in this class.
        final ChargeOrderPayInvokeItem invokeItem = new ChargeOrderPayInvokeItem(orderNo, payChannel);

        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem httpInvokeItem, boolean b, String s) {
                ChargeOrderPayInvokeItem.ChargeOrderPayResult result = ((ChargeOrderPayInvokeItem) httpInvokeItem).getOutput();
                // A null ChargeOrderPayResult is treated as a failed payment request and reported
                // through the no-argument onFail.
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
            public void onFail(boolean statusCode, @Nullable Response responseString, @Nullable Exception throwable) {
                listener.onFail(statusCode, "", throwable);

            }
        });
    }
}
