/*
 * Submits a branch number through ScoreDispositInvokeItem and relays the outcome to an
 * IHttpRequestListener. The request is queued on HttpRequestTaskFactory. A non-null typed output
 * leads to onSuccess, a null output to the no-argument onFail, and transport errors to the
 * three-argument onFail.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.ScoreDispositInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.PromotionCodeModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class PromotionCodeModelImpl implements PromotionCodeModel {

    private static PromotionCodeModelImpl INSTANCE;

    private PromotionCodeModelImpl(){}

    /**
     * Creates the shared instance on the first call and returns it on every call.
     */
    public static PromotionCodeModelImpl getInstance(){
        if (INSTANCE == null)
            INSTANCE = new PromotionCodeModelImpl();
        return INSTANCE;
    }

    @Override
    public void submit(String branchNo, final IHttpRequestListener listener) {
        // branchNo is passed on unchanged, and this class does not reject null or empty input.
        ScoreDispositInvokeItem invokeItem = new ScoreDispositInvokeItem(branchNo);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean success, String data) {
                // The cast assumes the factory returns the same ScoreDispositInvokeItem that was
                // queued.
                ScoreDispositInvokeItem.ScoreDispositResult result = ((ScoreDispositInvokeItem)invokeItem).getOutput();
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
                // Only networkError and the exception reach the caller.
                listener.onFail(networkError, "", e);
            }
        });
    }


}
