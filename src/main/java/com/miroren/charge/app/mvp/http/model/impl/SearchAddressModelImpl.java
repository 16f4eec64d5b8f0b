/*
 * Saves a common address through the shared HTTP task queue and reports the outcome to an
 * IHttpRequestListener. saveAddress builds a SaveCommonAddressInvokeItem and queues it as an
 * HttpTextRequest. The anonymous callback sends a parsed result to onSuccess, a missing one to the
 * no-argument onFail, and transport failures to the three-argument onFail. Only the lazily created
 * single instance is kept.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.SaveCommonAddressInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.SearchAddressModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class SearchAddressModelImpl implements SearchAddressModel {

    /**
     * Created by the first getInstance call; each later call returns this same object.
     */
    private static SearchAddressModelImpl INSTANCE;

    private SearchAddressModelImpl(){

    }

    public static SearchAddressModelImpl getInstance(){
        if(INSTANCE == null){
            INSTANCE = new SearchAddressModelImpl();
        }

        return INSTANCE;
    }

    @Override
    public void saveAddress(int id, String label, String address, final IHttpRequestListener listener) {

        // id, label and address are passed as given. Nothing is checked for null or empty here.
        final SaveCommonAddressInvokeItem invokeItem = new SaveCommonAddressInvokeItem(id, label, address);

        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem httpInvokeItem, boolean b, String s) {
                // The cast targets the callback's httpInvokeItem, so it holds only if the queue
                // returns the SaveCommonAddressInvokeItem that was queued.
                SaveCommonAddressInvokeItem.SaveCommonAddressResult result = ((SaveCommonAddressInvokeItem) httpInvokeItem).getOutput();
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
                // The Response is dropped here; the listener sees the boolean flag, an empty
                // message and the exception, which may be null.
                listener.onFail(statusCode, "", throwable);
            }
        });
    }
}
