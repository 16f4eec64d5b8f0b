/*
 * Sends six invoice requests and reports each outcome to the caller's IHttpRequestListener:
 * loading titles and mail addresses, deleting a mail address, deleting an invoice title, applying
 * for invoices on orders, opening an electronic invoice, and updating a history invoice. Every
 * method follows the same path: it builds a typed invoke item from its arguments, wraps it in an
 * HttpTextRequest, queues it on the shared HttpRequestTaskFactory, and maps that factory's
 * text-request callbacks onto the caller's listener. The class holds no state besides its single
 * instance, so the calls are independent and can be made in any order. Results arrive only through
 * the callbacks, since no method returns a value.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceOpenReq;
import com.miroren.charge.app.mvp.http.invokeitems.personal.elec_invoice.ElectInvoiceOpenInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.ApplyInvoiceOrdersInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.DeleteAddressMailInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.DeleteInvoiceTitleInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.GetInvoiceTitleAndMailInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.UpdateHistoryInvoiceInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.OpenInvoiceModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class OpenInvoiceModelImpl implements OpenInvoiceModel {

    /**
     * The one shared instance, which stays null until the first getInstance call creates it.
     */
    private static OpenInvoiceModelImpl INSTANCE;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private OpenInvoiceModelImpl(){}

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static OpenInvoiceModelImpl getInstance(){
        if (INSTANCE == null)
            INSTANCE = new OpenInvoiceModelImpl();
        return INSTANCE;
    }

    @Override
    public void getInvoiceAndMailData(final IHttpRequestListener listener) {
        // No caller input goes into this request; the listener is the only parameter.
        GetInvoiceTitleAndMailInvokeItem invokeItem = new GetInvoiceTitleAndMailInvokeItem();
        // The anonymous listener adapts the factory's three callbacks to the caller's listener,
        // and listener is declared final so this inner class can capture it.
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean success, String data) {
                // The parsed result is read from the invoke item handed back, not from the raw
                // data string, and the success flag is not consulted; the cast assumes the factory
                // returns the same item type that was queued.
                GetInvoiceTitleAndMailInvokeItem.GetInvoiceTitleAndMailResult result = ((GetInvoiceTitleAndMailInvokeItem)invokeItem).getOutput();
                // A null output goes to the no-argument onFail, which is kept apart from the
                // transport failure path below, so callers can tell the two cases apart by which
                // overload fires.
                if (result != null){
                    listener.onSuccess(result);
                }else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long nowSize, long totalSize, float fileSpeed, long progressTime) {
                // Progress figures pass through unchanged.
                listener.onProgress(nowSize, totalSize, fileSpeed, progressTime);
            }

            @Override
            public void onFail(boolean networkError, @Nullable Response response, @Nullable Exception e) {
                // The okhttp Response is not forwarded, so callers get only the network-error
                // flag, a blank message and the exception, which may be null.
                listener.onFail(networkError, "", e);
            }
        });
    }

    @Override
    public void deleteMail(int humanEmailId, final IHttpRequestListener listener) {
        // humanEmailId is passed on as given, and this class does not check its value, so zero or
        // a negative id reaches the invoke item unchanged.
        DeleteAddressMailInvokeItem invokeItem = new DeleteAddressMailInvokeItem(humanEmailId);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean success, String data) {
                // Same unpacking as in getInvoiceAndMailData: a non-null DeleteAddressMailResult
                // goes to onSuccess, and null goes to the no-argument onFail.
                DeleteAddressMailInvokeItem.DeleteAddressMailResult result = ((DeleteAddressMailInvokeItem)invokeItem).getOutput();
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
    public void deleteInvoiceTitle(int titleId, final IHttpRequestListener listener) {
        // The title id is forwarded unchecked; the caller sees success only when the invoke item
        // yields a non-null DeleteInvoiceTitleResult.
        DeleteInvoiceTitleInvokeItem invokeItem = new DeleteInvoiceTitleInvokeItem(titleId);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean success, String data) {
                DeleteInvoiceTitleInvokeItem.DeleteInvoiceTitleResult result = ((DeleteInvoiceTitleInvokeItem)invokeItem).getOutput();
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
    public void submit(String ids, final IHttpRequestListener listener) {
        // ids is passed on as one string and is not parsed or split here.
        ApplyInvoiceOrdersInvokeItem invokeItem = new ApplyInvoiceOrdersInvokeItem(ids);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean success, String data) {
                // A non-null ApplyInvoiceOrdersResult is what the caller sees as a successful
                // application; the network flag and exception come only from onFail below.
                ApplyInvoiceOrdersInvokeItem.ApplyInvoiceOrdersResult result = ((ApplyInvoiceOrdersInvokeItem)invokeItem).getOutput();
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
    public void submitElect(ElectInvoiceOpenReq req, final IHttpRequestListener listener) {
        // This method does not check or change req before wrapping it.
        ElectInvoiceOpenInvokeItem invokeItem = new ElectInvoiceOpenInvokeItem(req);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean success, String data) {
                // Whether ElectInvoiceOpenResult is null decides between onSuccess and the
                // no-argument onFail.
                ElectInvoiceOpenInvokeItem.ElectInvoiceOpenResult result = ((ElectInvoiceOpenInvokeItem)invokeItem).getOutput();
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
    public void update(String param, final IHttpRequestListener listener) {
        // param is a raw String passed straight to UpdateHistoryInvoiceInvokeItem, with no
        // formatting here.
        UpdateHistoryInvoiceInvokeItem invokeItem = new UpdateHistoryInvoiceInvokeItem(param);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean success, String data) {
                // As with the other requests, the success flag and raw text are ignored, and only
                // the typed output decides the branch.
                UpdateHistoryInvoiceInvokeItem.UpdateHistoryInvoiceResult result = ((UpdateHistoryInvoiceInvokeItem)invokeItem).getOutput();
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
