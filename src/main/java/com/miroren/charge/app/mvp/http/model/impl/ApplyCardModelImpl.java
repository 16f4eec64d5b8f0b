/*
 * Submits a card application and loads the region list used by that application, sending both
 * through the shared HTTP task factory. submitApply and getRegion each build an invoke item, wrap
 * it in a text request and queue it with a callback. The callback maps a parsed output to
 * onSuccess, a null output to the no-argument onFail, progress to onProgress, and transport
 * failures to the three-argument onFail. The one instance is obtained through getInstance.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.main.GetRegionInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.SubmitApplyCardInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.ApplyCardModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class ApplyCardModelImpl implements ApplyCardModel {

    /**
     * Built lazily on the first getInstance call and shared after that.
     */
    private static ApplyCardModelImpl INSTANCE;
    public static ApplyCardModelImpl getInstance(){
        if (INSTANCE == null){
            INSTANCE = new ApplyCardModelImpl();
        }
        return INSTANCE;
    }

    private ApplyCardModelImpl(){

    }


    @Override
    public void submitApply(String data,final IHttpRequestListener listener) {
        // The application payload is a caller-prepared string and is not inspected here.
        SubmitApplyCardInvokeItem item = new SubmitApplyCardInvokeItem(data);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean fromCache, String httpResult) {
                // The cast restores the concrete item type. A null output means no result, so the
                // caller gets a failure.
                SubmitApplyCardInvokeItem.SubmitApplyCardResult result = ((SubmitApplyCardInvokeItem) invokeItem).getOutput();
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
                // The message is always empty, and the Response is dropped.
                listener.onFail(isNoneNetVisibility, "", e);
            }
        });
    }

    @Override
    public void getRegion(final IHttpRequestListener listener) {
        // No parameters are sent, so the same region list is requested on every call.
        GetRegionInvokeItem item = new GetRegionInvokeItem();
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean fromCache, String httpResult) {
                // The same rule as submitApply applies: a parsed result means success, and a null
                // result means a no-argument failure.
                GetRegionInvokeItem.GetRegionResult result = ((GetRegionInvokeItem) invokeItem).getOutput();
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
                // Only the no-network flag and the exception reach the listener.
                listener.onFail(isNoneNetVisibility, "", e);
            }
        });
    }
}
