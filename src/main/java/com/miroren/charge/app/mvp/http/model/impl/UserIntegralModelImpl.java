/*
 * Fetches the user's score record with one asynchronous call. getData queues a
 * UserScoreSearchInvokeItem on the shared HttpRequestTaskFactory and returns without waiting. Its
 * anonymous callback then reports to the IHttpRequestListener: a non-null parsed result goes to
 * onSuccess and a null one to the no-argument onFail. Progress is forwarded unchanged, and
 * transport failures reach onFail with an empty message.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.UserScoreSearchInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.UserIntegralModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class UserIntegralModelImpl implements UserIntegralModel {
    /**
     * Single lazily built instance; it holds no request state.
     */
    private static UserIntegralModelImpl INSTANCE = null;

    private UserIntegralModelImpl() {
    }

    public static UserIntegralModelImpl getInstance() {
        if (INSTANCE == null)
            INSTANCE = new UserIntegralModelImpl();
        return INSTANCE;
    }

    @Override
    public void getData(final IHttpRequestListener listener) {
        UserScoreSearchInvokeItem invokeItem = new UserScoreSearchInvokeItem();
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String
                            result) {
                        // The raw result string and isPartial are not read; only the parsed output
                        // on the item decides success.
                        UserScoreSearchInvokeItem.UserScoreSearchResult getUserScoreSearchResult = ((UserScoreSearchInvokeItem) invokeItem).getOutput();
                        if (getUserScoreSearchResult != null)
                            listener.onSuccess(getUserScoreSearchResult);
                        else
                            listener.onFail();
                    }

                    @Override
                    public void onProgress(long current, long total, float percent, long
                            speed) {
                        listener.onProgress(current, total, percent, speed);
                    }

                    @Override
                    public void onFail(boolean isNetworkFail, @Nullable Response response, @Nullable Exception exception) {
                        listener.onFail(isNetworkFail, "", exception);
                    }
                });
    }
}
