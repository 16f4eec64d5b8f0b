/*
 * Reports a share action to the server. shareCallBack packs the share type and id into a
 * ShareCallbackInvokeItem, queues it on HttpRequestTaskFactory and relays the outcome to the
 * caller's IHttpRequestListener. getInstance creates one instance on first use and then reuses it.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.common.ShareCallbackInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.WebViewModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class WebviewModelImpl implements WebViewModel {
    private static WebviewModelImpl INSTANCE;

    private WebviewModelImpl() {

    }

    public static WebviewModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new WebviewModelImpl();
        }

        return INSTANCE;
    }

    @Override
    public void shareCallBack(int shareType, String shareId, final IHttpRequestListener listener) {
        ShareCallbackInvokeItem item = new ShareCallbackInvokeItem(shareType, shareId);
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem item, boolean cacheData, String result) {
                // The cast assumes this callback receives a ShareCallbackInvokeItem. A null parsed
                // result is reported through the no-argument onFail rather than as a success.
                ShareCallbackInvokeItem.ShareCallbackResult shareCallbackResult = ((ShareCallbackInvokeItem) item).getOutput();
                if (shareCallbackResult != null) {
                    listener.onSuccess(shareCallbackResult);
                }else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long totalSize, long currentSize, float percent, long speed) {
                listener.onProgress(totalSize, currentSize, percent, speed);
            }

            @Override
            public void onFail(boolean requestSuccess, @Nullable Response response, @Nullable Exception e) {
                // The Response object is not forwarded. The caller sees requestSuccess, an empty
                // message and the exception, which may be null.
                listener.onFail(requestSuccess, "", e);
            }
        });
    }
}
