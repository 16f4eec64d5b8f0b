/*
 * Creates, fetches and updates an invoice title by sending invoke items through the shared HTTP
 * task factory. Each of the three operations builds its own invoke item, wraps it in a text
 * request and registers an anonymous callback. On success, the callback reads the item's typed
 * output and turns a null output into a no-argument failure. It forwards progress unchanged and
 * reduces transport failures to the no-network flag and exception, with an empty message. The
 * single instance comes from getInstance, and callers get results only through the
 * IHttpRequestListener they pass in.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.AddInvoiceTitleInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.GetInvoiceTitleInvoiceItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.UpdateInvoiceTitleInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.AddInvoiceTitleModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class AddInvoiceTtileModelImpl implements AddInvoiceTitleModel {
    /**
     * Created lazily by getInstance and shared after that; the constructor is private, so this is
     * the only instance.
     */
    private static AddInvoiceTtileModelImpl INSTANCE;
    public static AddInvoiceTtileModelImpl getInstance(){
        if (INSTANCE == null){
            INSTANCE = new AddInvoiceTtileModelImpl();
        }
        return INSTANCE;
    }
    private AddInvoiceTtileModelImpl(){

    }
    @Override
    public void submit(String title, final IHttpRequestListener listener) {
        // Only the title string goes into the add request; whatever format it needs is set by the
        // caller.
        AddInvoiceTitleInvokeItem item = new AddInvoiceTitleInvokeItem(title);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean fromCache, String httpResult) {
                // The invoke item comes back as its base type and is cast to
                // AddInvoiceTitleInvokeItem. A null output means nothing was parsed and is
                // reported as a failure.
                AddInvoiceTitleInvokeItem.AddInvoiceTitleResult result = ((AddInvoiceTitleInvokeItem) invokeItem).getOutput();
                if (result != null){
                    listener.onSuccess(result);
                }else{
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long readSize, long totalSize, float progress, long networkSpeed) {
                listener.onProgress(readSize, totalSize, progress, networkSpeed);
            }

            @Override
            public void onFail(boolean isNoneNetVisibility, @Nullable Response response, @Nullable Exception e) {
                // The message argument is always empty here and the Response is not passed on.
                listener.onFail(isNoneNetVisibility, "", e);
            }
        });
    }

    @Override
    public void get(int id, final IHttpRequestListener listener) {
        // The id picks which title to fetch; it goes into the item unchanged.
        GetInvoiceTitleInvoiceItem item = new GetInvoiceTitleInvoiceItem(id);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean fromCache, String httpResult) {
                // This follows the same rule as submit: a parsed result goes to onSuccess, and a
                // null one goes to the no-argument onFail.
                GetInvoiceTitleInvoiceItem.GetInvoiceTitleResult result = ((GetInvoiceTitleInvoiceItem) invokeItem).getOutput();
                if (result != null){
                    listener.onSuccess(result);
                }else{
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long readSize, long totalSize, float progress, long networkSpeed) {
                listener.onProgress(readSize, totalSize, progress, networkSpeed);
            }

            @Override
            public void onFail(boolean isNoneNetVisibility, @Nullable Response response, @Nullable Exception e) {
                // The transport failure is reduced to the no-network flag and the exception.
                listener.onFail(isNoneNetVisibility, "", e);
            }
        });
    }

    @Override
    public void update(String title, final IHttpRequestListener listener) {
        // Update takes only the title string, with no separate id, so any identifier must already
        // be inside that string.
        UpdateInvoiceTitleInvokeItem item = new UpdateInvoiceTitleInvokeItem(title);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean fromCache, String httpResult) {
                // A null output after a successful transport is treated as a failed update.
                UpdateInvoiceTitleInvokeItem.UpdateInvoiceTitleResult result = ((UpdateInvoiceTitleInvokeItem) invokeItem).getOutput();
                if (result != null){
                    listener.onSuccess(result);
                }else{
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long readSize, long totalSize, float progress, long networkSpeed) {
                listener.onProgress(readSize, totalSize, progress, networkSpeed);
            }

            @Override
            public void onFail(boolean isNoneNetVisibility, @Nullable Response response, @Nullable Exception e) {
                // The caller gets an empty message, so any text to show must come from the
                // exception or from the caller itself.
                listener.onFail(isNoneNetVisibility, "", e);
            }
        });
    }
}
