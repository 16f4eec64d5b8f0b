/*
 * Handles invoice-history server calls, through one lazily created instance. These cover lists of
 * normal and electronic invoices queried by index and type, and two kinds of deletion by id. Every
 * method builds its invoke item from the arguments, submits it as an HttpTextRequest to the shared
 * HttpRequestTaskFactory, and relays results through an anonymous OnHttpRequestTextListener. In
 * each listener a non-null parsed output reaches the caller's onSuccess and a null output the
 * argument-free onFail. Progress values pass through unchanged, and transport failures reach the
 * three-argument onFail with the Response dropped. The instance keeps no per-request state, so
 * nothing here ties one call to another.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.elec_invoice.ElectInvoiceRecordInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.DeleteHistoryInvoiceInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.DeleteInvoiceInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.GetHistoryInvoiceOrdersListInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.HistoryInvoiceModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class HistoryInvoiceModelImpl implements HistoryInvoiceModel {


    /**
     * Lazily filled by getInstance and never reset within this class.
     */
    private static HistoryInvoiceModelImpl INSTANCE;

    private HistoryInvoiceModelImpl() {

    }

    /**
     * Creates the object on the first call, and each later call returns that same instance.
     */
    public static HistoryInvoiceModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HistoryInvoiceModelImpl();
        }
        return INSTANCE;
    }

    @Override
    public void getNormalInvoices(int index, int type, final IHttpRequestListener listener) {
        // index and type are forwarded unchanged. No bounds are checked here, so a negative index
        // reaches the item as it is.
        GetHistoryInvoiceOrdersListInvokeItem item = new GetHistoryInvoiceOrdersListInvokeItem(index, type);
        HttpRequestTaskFactory.getInstance()
                .addTask(
                        new HttpTextRequest(item),
                        new OnHttpRequestTextListener() {

                            @Override
                            public void onSuccess(HttpInvokeItem invokeItem, boolean isFromCache, String data) {
                                // The result comes from the parsed output of the
                                // GetHistoryInvoiceOrdersListInvokeItem passed back, and the cast
                                // throws if the factory returns another type. isFromCache and data
                                // are ignored.
                                GetHistoryInvoiceOrdersListInvokeItem.GetHistoryInvoiceOrdersListResult result = ((GetHistoryInvoiceOrdersListInvokeItem) invokeItem).getOutput();
                                // A null output is treated as failure and reported through the
                                // argument-free onFail, so the caller gets no exception or cancel
                                // flag for it.
                                if (result != null) {
                                    listener.onSuccess(result);
                                } else {
                                    listener.onFail();
                                }
                            }

                            @Override
                            public void onProgress(long transferedBytes, long totalBytes, float percent, long speed) {
                                listener.onProgress(transferedBytes, totalBytes, percent, speed);
                            }

                            // Only the cancel flag and the exception reach the caller. The
                            // Response is discarded and the second argument is an empty string
                            // literal.
                            @Override
                            public void onFail(boolean isUserCancel, @Nullable Response response, @Nullable Exception e) {
                                listener.onFail(isUserCancel, "", e);
                            }
                        });
    }

    @Override
    public void getElectInvoices(int index, int type, final IHttpRequestListener listener) {
        // Takes the same index and type as getNormalInvoices but builds an
        // ElectInvoiceRecordInvokeItem, so the two lists come from separate requests with separate
        // result types.
        ElectInvoiceRecordInvokeItem item = new ElectInvoiceRecordInvokeItem(index, type);
        HttpRequestTaskFactory.getInstance()
                .addTask(
                        new HttpTextRequest(item),
                        new OnHttpRequestTextListener() {

                            @Override
                            public void onSuccess(HttpInvokeItem invokeItem, boolean isFromCache, String data) {
                                // The cast relies on the factory handing back the
                                // ElectInvoiceRecordInvokeItem built above.
                                ElectInvoiceRecordInvokeItem.ElectInvoiceRecordResult result = ((ElectInvoiceRecordInvokeItem) invokeItem).getOutput();
                                if (result != null) {
                                    listener.onSuccess(result);
                                } else {
                                    listener.onFail();
                                }
                            }

                            @Override
                            public void onProgress(long transferedBytes, long totalBytes, float percent, long speed) {
                                listener.onProgress(transferedBytes, totalBytes, percent, speed);
                            }

                            @Override
                            public void onFail(boolean isUserCancel, @Nullable Response response, @Nullable Exception e) {
                                listener.onFail(isUserCancel, "", e);
                            }
                        });
    }

    @Override
    public void deleteData(int id, final IHttpRequestListener listener) {
        // deleteData builds a DeleteInvoiceInvokeItem while deleteHistoryInvoice builds a
        // DeleteHistoryInvoiceInvokeItem. Both take only an id, so the caller picks which kind of
        // record to delete by choosing the method.
        DeleteInvoiceInvokeItem item = new DeleteInvoiceInvokeItem(id);
        HttpRequestTaskFactory.getInstance()
                .addTask(
                        new HttpTextRequest(item),
                        new OnHttpRequestTextListener() {

                            @Override
                            public void onSuccess(HttpInvokeItem invokeItem, boolean isFromCache, String data) {
                                // Success depends only on the item producing a parsed
                                // DeleteInvoiceResult; the response text itself is not inspected
                                // here.
                                DeleteInvoiceInvokeItem.DeleteInvoiceResult result = ((DeleteInvoiceInvokeItem) invokeItem).getOutput();
                                if (result != null) {
                                    listener.onSuccess(result);
                                } else {
                                    listener.onFail();
                                }
                            }

                            @Override
                            public void onProgress(long transferedBytes, long totalBytes, float percent, long speed) {
                                listener.onProgress(transferedBytes, totalBytes, percent, speed);
                            }

                            @Override
                            public void onFail(boolean isUserCancel, @Nullable Response response, @Nullable Exception e) {
                                listener.onFail(isUserCancel, "", e);
                            }
                        });
    }

    @Override
    public void deleteHistoryInvoice(int id, final IHttpRequestListener listener) {
        // The id is forwarded without validation, so a zero or negative id still produces a
        // request.
        DeleteHistoryInvoiceInvokeItem item = new DeleteHistoryInvoiceInvokeItem(id);
        HttpRequestTaskFactory.getInstance()
                .addTask(
                        new HttpTextRequest(item),
                        new OnHttpRequestTextListener() {

                            @Override
                            public void onSuccess(HttpInvokeItem invokeItem, boolean isFromCache, String data) {
                                // The cast requires the factory to return the submitted
                                // DeleteHistoryInvoiceInvokeItem. A null output is routed to the
                                // argument-free onFail.
                                DeleteHistoryInvoiceInvokeItem.DeleteHistoryInvoiceResult result = ((DeleteHistoryInvoiceInvokeItem) invokeItem).getOutput();
                                if (result != null) {
                                    listener.onSuccess(result);
                                } else {
                                    listener.onFail();
                                }
                            }

                            @Override
                            public void onProgress(long transferedBytes, long totalBytes, float percent, long speed) {
                                listener.onProgress(transferedBytes, totalBytes, percent, speed);
                            }

                            // Relays the cancel flag and exception, drops the Response, and
                            // supplies an empty string literal as the second argument.
                            @Override
                            public void onFail(boolean isUserCancel, @Nullable Response response, @Nullable Exception e) {
                                listener.onFail(isUserCancel, "", e);
                            }
                        });
    }
}
