/*
 * Loads and updates the current user's profile through two asynchronous server calls. Each method
 * builds a request item and queues it as an HttpTextRequest on the shared HttpRequestTaskFactory.
 * The method returns at once, and the IHttpRequestListener is later told the outcome by an
 * anonymous callback. That callback reads the parsed output from the item: non-null goes to
 * onSuccess and null to the no-argument onFail. Progress is forwarded as given, and transport
 * failures become the three-argument onFail with an empty message and the Response dropped.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetUserInfoInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.UpdateUserInfoInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.UserInfoModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class UserInfoModelImpl implements UserInfoModel {
    /**
     * Lazily created by the first getInstance call and then shared; it stores nothing between
     * requests.
     */
    private static UserInfoModelImpl INSTANCE = null;

    private UserInfoModelImpl() {
    }

    public static UserInfoModelImpl getInstance() {
        if (INSTANCE == null)
            INSTANCE = new UserInfoModelImpl();
        return INSTANCE;
    }

    /**
     * Needs no arguments; the request item decides what to send.
     */
    @Override
    public void getUserInfo(final IHttpRequestListener listener) {
        GetUserInfoInvokeItem invokeItem = new GetUserInfoInvokeItem();
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String result) {
                        // The callback's invokeItem shadows the local; the cast relies on it being
                        // the GetUserInfoInvokeItem queued above.
                        GetUserInfoInvokeItem.GetUserInfoResult getUserInfoResult = ((GetUserInfoInvokeItem) invokeItem).getOutput();
                        if (getUserInfoResult != null)
                            listener.onSuccess(getUserInfoResult);
                        else
                            listener.onFail();
                    }

                    @Override
                    public void onProgress(long current, long total, float percent, long speed) {
                        listener.onProgress(current, total, percent, speed);
                    }

                    @Override
                    public void onFail(boolean isNetworkFail, @Nullable Response response, @Nullable Exception exception) {
                        listener.onFail(isNetworkFail, "", exception);
                    }
                });
    }

    /**
     * userToken is the only input and reaches UpdateUserInfoInvokeItem unchanged, with no null or
     * empty check here.
     */
    @Override
    public void updateUserInfo(String userToken, final IHttpRequestListener listener) {
        UpdateUserInfoInvokeItem invokeItem = new UpdateUserInfoInvokeItem(userToken);
        HttpRequestTaskFactory.getInstance().addTask(
                new HttpTextRequest(invokeItem),
                new OnHttpRequestTextListener() {
                    @Override
                    public void onSuccess(HttpInvokeItem invokeItem, boolean isPartial, String
                            result) {
                        // A non-null UpdateUserInfoResult counts as success whatever it contains,
                        // so checking any status inside it is up to the listener.
                        UpdateUserInfoInvokeItem.UpdateUserInfoResult updateUserInfoResult = ((UpdateUserInfoInvokeItem) invokeItem).getOutput();
                        if (updateUserInfoResult != null)
                            listener.onSuccess(updateUserInfoResult);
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
                        // The message argument is always empty, so callers cannot get server error
                        // text through this path.
                        listener.onFail(isNetworkFail, "", exception);
                    }
                });
    }
}
