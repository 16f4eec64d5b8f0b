/*
 * Binds a card by queuing a bind-card invoke item on the shared HTTP task factory and reporting
 * through the caller's listener. getInstance returns the single lazily created model. The callback
 * turns a parsed output into onSuccess and a null output into the no-argument onFail. It forwards
 * progress as is and passes transport failures on with an empty message.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.BindCardInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.BindCardModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class BindCardModelImpl implements BindCardModel {

    /**
     * Filled on the first getInstance call; the private constructor keeps it the only instance.
     */
    private static BindCardModelImpl INSTANCE;
    public static BindCardModelImpl getInstance(){
        if (INSTANCE == null){
            INSTANCE = new BindCardModelImpl();
        }
        return INSTANCE;
    }

    private BindCardModelImpl(){

    }
    @Override
    public void bindCard(String data, final IHttpRequestListener listener) {
        // The bind data is one prepared string, passed to the item unchanged.
        BindCardInvokeItem item = new BindCardInvokeItem(data);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean fromCache, String httpResult) {
                // Cached and fresh replies are treated alike. A missing output is reported as a
                // failure, not a success.
                BindCardInvokeItem.BindCardResult result = ((BindCardInvokeItem) invokeItem).getOutput();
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
                // The HTTP Response is not passed on, and the message is always empty.
                listener.onFail(isNoneNetVisibility, "", e);
            }
        });
    }
}
