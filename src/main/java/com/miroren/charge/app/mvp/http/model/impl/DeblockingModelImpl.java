/*
 * Issues two device-level server calls keyed by a device number, one to unlock and one to query
 * the active state, through a single lazily created instance. Both methods build the invoke item
 * from deviceNumber, wrap it in an HttpTextRequest and hand it, with an anonymous listener, to the
 * shared HttpRequestTaskFactory. The listener converts the factory's callbacks for the caller's
 * IHttpRequestListener. A parsed output goes to onSuccess, a missing one to the argument-free
 * onFail, and progress and transport failures pass straight through. The two calls share no state,
 * so nothing here orders one before the other.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.DeblockInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.GetActiveInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.DeblockingModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class DeblockingModelImpl implements DeblockingModel {


    /**
     * Backing field for getInstance; it stays null until the first request for the instance.
     */
    private static DeblockingModelImpl INSTANCE;

    private DeblockingModelImpl() {

    }

    /**
     * The first call builds the object, and each later call hands back that same one.
     */
    public static DeblockingModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DeblockingModelImpl();
        }
        return INSTANCE;
    }

    /**
     * Sends deviceNumber with the unlock request. Success is reported only when DeblockResult is
     * non-null.
     */
    @Override
    public void deblock(String deviceNumber, final IHttpRequestListener listener) {
        // deviceNumber is forwarded as given; null or empty values are not filtered here.
        DeblockInvokeItem item = new DeblockInvokeItem(deviceNumber);
        HttpRequestTaskFactory.getInstance()
                .addTask(
                        new HttpTextRequest(item),
                        new OnHttpRequestTextListener() {

                            @Override
                            public void onSuccess(HttpInvokeItem invokeItem, boolean isFromCache, String data) {
                                // The cast depends on the factory returning the submitted
                                // DeblockInvokeItem. The cached flag and raw body are ignored.
                                DeblockInvokeItem.DeblockResult result = ((DeblockInvokeItem) invokeItem).getOutput();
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

                            // The Response is not forwarded. The caller receives the cancel flag,
                            // an empty string literal and a possibly null exception.
                            @Override
                            public void onFail(boolean isUserCancel, @Nullable Response response, @Nullable Exception e) {
                                listener.onFail(isUserCancel, "", e);
                            }
                        });
    }

    /**
     * Queries the active state for deviceNumber. The null-output and failure handling match
     * deblock.
     */
    @Override
    public void getActive(String deviceNumber, final IHttpRequestListener listener) {
        GetActiveInvokeItem item = new GetActiveInvokeItem(deviceNumber);
        HttpRequestTaskFactory.getInstance()
                .addTask(
                        new HttpTextRequest(item),
                        new OnHttpRequestTextListener() {

                            @Override
                            public void onSuccess(HttpInvokeItem invokeItem, boolean isFromCache, String data) {
                                // Reads the parsed output from the GetActiveInvokeItem passed back
                                // by the factory. The cast fails with ClassCastException for any
                                // other item type.
                                GetActiveInvokeItem.GetActiveResult result = ((GetActiveInvokeItem) invokeItem).getOutput();
                                if (result != null) {
                                    listener.onSuccess(result);
                                } else {
                                    listener.onFail();
                                }
                            }

                            // Progress values are relayed without change.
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
