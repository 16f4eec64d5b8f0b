/*
 * Saves a commonly used address through the shared HTTP task queue and reports the outcome to the
 * caller's listener. getInstance returns one lazily created model. saveAddress builds the save
 * invoke item, wraps it in a text request and queues it. The anonymous callback then routes a
 * parsed result to onSuccess, a missing result to the no-argument onFail, and transport failures
 * to the three-argument onFail.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.SaveCommonAddressInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.AddCommonUseAddressModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class AddCommonUseAddressModelImpl implements AddCommonUseAddressModel {

    /**
     * Holds the single instance; it is filled on the first getInstance call.
     */
    private static AddCommonUseAddressModelImpl INSTANCE;
    public static AddCommonUseAddressModelImpl getInstance(){
        if (INSTANCE == null){
            INSTANCE = new AddCommonUseAddressModelImpl();
        }
        return INSTANCE;
    }

    private AddCommonUseAddressModelImpl(){

    }

    @Override
    public void saveAddress(int id, String name, String address, final IHttpRequestListener listener) {
        // id, name and address are handed to the invoke item unchanged.
        SaveCommonAddressInvokeItem item = new SaveCommonAddressInvokeItem(id,name,address);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean fromCache, String httpResult) {
                // The callback casts back to SaveCommonAddressInvokeItem because the factory hands
                // over the item as its base type. If the item produced no output, the caller sees
                // a failure even though the transport succeeded.
                SaveCommonAddressInvokeItem.SaveCommonAddressResult result = ((SaveCommonAddressInvokeItem) invokeItem).getOutput();
                if (result != null){
                    listener.onSuccess(result);
                }else{
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long readSize, long totalSize, float progress, long networkSpeed) {
                // Progress values are forwarded unchanged.
                listener.onProgress(readSize, totalSize, progress, networkSpeed);
            }

            @Override
            public void onFail(boolean isNoneNetVisibility, @Nullable Response response, @Nullable Exception e) {
                // The HTTP Response is dropped and the message is left empty. Callers must rely on
                // the no-network flag and the exception.
                listener.onFail(isNoneNetVisibility, "", e);
            }
        });
    }
}
