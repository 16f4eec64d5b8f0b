/*
 * Submits, fetches and updates delivery ("send") info by queuing invoke items on the shared HTTP
 * task factory. Submit and update take the data as one prepared string, while getData takes an id.
 * Each method wraps its item in a text request and listens for the result. A parsed output goes to
 * the caller's onSuccess, and a null output becomes the no-argument onFail. Progress is relayed
 * unchanged, and transport failures are passed on with an empty message and without the Response.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.AddSendInfoInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.GetSendInfoInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.wallet.UpdateSendInfoInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.AddSendInfoModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class AddSendInfoModelImpl implements AddSendInfoModel {

    /**
     * This single shared instance is built on the first getInstance call and returned on every
     * later call.
     */
    private static AddSendInfoModelImpl INSTANCE;
    public static AddSendInfoModelImpl getInstance(){
        if (INSTANCE == null){
            INSTANCE = new AddSendInfoModelImpl();
        }
        return INSTANCE;
    }

    private AddSendInfoModelImpl(){

    }

    @Override
    public void submit(String data, final IHttpRequestListener listener) {
        // The data string is handed over as is; this model does no encoding or validation of it.
        AddSendInfoInvokeItem item = new AddSendInfoInvokeItem(data);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean fromCache, String httpResult) {
                // The factory returns the item as HttpInvokeItem, so it is cast back to read the
                // typed output. Null output means no result was produced and is reported as a
                // failure.
                AddSendInfoInvokeItem.AddSendInfoResult result = ((AddSendInfoInvokeItem) invokeItem).getOutput();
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
                // Only the no-network flag and the exception survive; the message is empty.
                listener.onFail(isNoneNetVisibility, "", e);
            }
        });
    }

    @Override
    public void getData(int id, final IHttpRequestListener listener) {
        // The id selects which record to load and goes into the item unchanged.
        GetSendInfoInvokeItem item = new GetSendInfoInvokeItem(id);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean fromCache, String httpResult) {
                // A cached reply is handled the same way as a fresh one; the fromCache flag is not
                // consulted.
                GetSendInfoInvokeItem.GetSendInfoResult result = ((GetSendInfoInvokeItem) invokeItem).getOutput();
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
                // Transport failures reach the caller with an empty message.
                listener.onFail(isNoneNetVisibility, "", e);
            }
        });
    }

    @Override
    public void update(String data, final IHttpRequestListener listener) {
        // Like submit, the update payload is an opaque string. Any record identifier has to be
        // inside it.
        UpdateSendInfoInvokeItem item = new UpdateSendInfoInvokeItem(data);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean fromCache, String httpResult) {
                // A null output counts as a failed update, even though the request itself
                // completed.
                UpdateSendInfoInvokeItem.UpdateSendInfoResult result = ((UpdateSendInfoInvokeItem) invokeItem).getOutput();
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
                // The Response object is dropped, so status codes are not visible to the listener.
                listener.onFail(isNoneNetVisibility, "", e);
            }
        });
    }
}
