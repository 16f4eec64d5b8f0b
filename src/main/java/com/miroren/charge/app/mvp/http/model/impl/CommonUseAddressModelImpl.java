/*
 * Wraps two server calls for the common-use address list, fetching the list and deleting one
 * entry, behind a single lazily created instance. Each method builds an invoke item from its
 * arguments, wraps it in an HttpTextRequest and hands it to the shared HttpRequestTaskFactory with
 * an anonymous OnHttpRequestTextListener. That listener turns the factory's callbacks into calls
 * on the caller's IHttpRequestListener. A non-null parsed output goes to onSuccess and a null one
 * to the argument-free onFail. Progress figures pass through unchanged, and a transport failure
 * goes to the three-argument onFail.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.DeleteCommonUseAddressInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetCommonUseAddressListInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.CommonUseAddressModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class CommonUseAddressModelImpl implements CommonUseAddressModel {


    /**
     * Holds the object returned by getInstance; it stays null until the first call, and nothing in
     * this class resets it.
     */
    private static CommonUseAddressModelImpl INSTANCE;

    private CommonUseAddressModelImpl() {

    }

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static CommonUseAddressModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CommonUseAddressModelImpl();
        }
        return INSTANCE;
    }

    @Override
    public void getData(final IHttpRequestListener listener) {
        // The item takes no arguments, so every getData call sends the same request.
        GetCommonUseAddressListInvokeItem item = new GetCommonUseAddressListInvokeItem();
        HttpRequestTaskFactory.getInstance()
                .addTask(
                        new HttpTextRequest(item),
                        new OnHttpRequestTextListener() {

                            // The result comes from the item's parsed output, and isFromCache and
                            // the raw data string are ignored. The cast requires the factory to
                            // hand back the GetCommonUseAddressListInvokeItem submitted above; any
                            // other type throws ClassCastException.
                            @Override
                            public void onSuccess(HttpInvokeItem invokeItem, boolean isFromCache, String data) {
                                GetCommonUseAddressListInvokeItem.GetCommonUseAddressListResult result = ((GetCommonUseAddressListInvokeItem) invokeItem).getOutput();
                                // A null output counts as a failure with no details, so it goes
                                // through the argument-free onFail rather than the three-argument
                                // one.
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

                            // The OkHttp Response is dropped. The caller gets the cancel flag, an
                            // empty string literal as the second argument, and the exception,
                            // which may be null.
                            @Override
                            public void onFail(boolean isUserCancel, @Nullable Response response, @Nullable Exception e) {
                                listener.onFail(isUserCancel, "", e);
                            }
                        });
    }

    /**
     * Sends both id and type with the delete request. Success and failure follow the same
     * rules as getData.
     */
    @Override
    public void deleteData(int id, final int type, final IHttpRequestListener listener) {
        // id and type go into the item exactly as given, with no range or sign check here.
        DeleteCommonUseAddressInvokeItem item = new DeleteCommonUseAddressInvokeItem(id, type);
        HttpRequestTaskFactory.getInstance()
                .addTask(
                        new HttpTextRequest(item),
                        new OnHttpRequestTextListener() {

                            @Override
                            public void onSuccess(HttpInvokeItem invokeItem, boolean isFromCache, String data) {
                                DeleteCommonUseAddressInvokeItem.DeleteCommonUseAddressResult result = ((DeleteCommonUseAddressInvokeItem) invokeItem).getOutput();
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
}
