/*
 * Fetches data for choosing invoice orders through the shared HttpRequestTaskFactory: one paged
 * list of invoice orders, one paged list from GetReeditHistoryInvoiceOrdersListInvokeItem, and an
 * invoice reminder with no arguments. Each method wraps its invoke item in an HttpTextRequest and
 * attaches an anonymous OnHttpRequestTextListener that relays the result to the caller's
 * IHttpRequestListener. A non-null output goes to onSuccess; a null output or a transport failure
 * goes to onFail. Page numbers go to the invoke items exactly as given, so the caller keeps track
 * of which page to ask for next.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.elec_invoice.ElectInvoiceRemindInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.GetInvoiceOrdersListInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.GetReeditHistoryInvoiceOrdersListInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.ChooseInvoiceOrderModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class ChooseInvoiceOrderModelImpl implements ChooseInvoiceOrderModel {

    /**
     * Created on demand by getInstance and shared by every caller after that.
     */
    private static ChooseInvoiceOrderModelImpl INSTANCE;

    private ChooseInvoiceOrderModelImpl() {
    }

    /**
     * Returns the existing instance, or creates it on the first call.
     */
    public static ChooseInvoiceOrderModelImpl getInstance() {
        return INSTANCE == null ? INSTANCE = new ChooseInvoiceOrderModelImpl() : INSTANCE;
    }

    @Override
    public void getData(int pageIndex, final IHttpRequestListener listener) {
        // pageIndex is passed through unchanged; this class neither checks its range nor remembers
        // the last page requested.
        HttpInvokeItem invokeItem = new GetInvoiceOrdersListInvokeItem(pageIndex);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean isReadFromLocal, String result) {
                // The list output is read from the returned item. The cast expects the
                // GetInvoiceOrdersListInvokeItem built above, or a ClassCastException is thrown.
                GetInvoiceOrdersListInvokeItem.GetInvoiceOrdersListResult response = ((GetInvoiceOrdersListInvokeItem) invokeItem).getOutput();
                // A null output is reported as the no-argument onFail, so an empty response never
                // looks like a successful page.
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
                // which may be null. The okhttp Response is not passed on.
                listener.onFail(isReadLocal, "", ex);
            }
        });
    }

    @Override
    public void getHistoryInvoiceOrder(int pageIndex, final IHttpRequestListener listener) {
        // Uses a separate invoke item type from getData but takes the same pageIndex argument,
        // passed through unchanged.
        HttpInvokeItem invokeItem = new GetReeditHistoryInvoiceOrdersListInvokeItem(pageIndex);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean isReadFromLocal, String result) {
                // The output is cast back to GetReeditHistoryInvoiceOrdersListInvokeItem and
                // relayed only if it is non-null.
                GetReeditHistoryInvoiceOrdersListInvokeItem.GetReeditHistoryInvoiceOrdersListResult response = ((GetReeditHistoryInvoiceOrdersListInvokeItem) invokeItem).getOutput();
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
    public void getInvoiceRemind(final IHttpRequestListener listener) {
        // The reminder request takes no input, so repeated calls send identical requests.
        HttpInvokeItem invokeItem = new ElectInvoiceRemindInvokeItem();
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean isReadFromLocal, String result) {
                // The ElectInvoiceRemindInvokeItem output follows the same rule: non-null goes to
                // onSuccess, null goes to onFail.
                ElectInvoiceRemindInvokeItem.ElectInvoiceRemindResult response = ((ElectInvoiceRemindInvokeItem) invokeItem).getOutput();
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
                // Failure details are limited to the local-read flag and the exception, with an
                // empty string as the message.
                listener.onFail(isReadLocal, "", ex);
            }
        });
    }
}
