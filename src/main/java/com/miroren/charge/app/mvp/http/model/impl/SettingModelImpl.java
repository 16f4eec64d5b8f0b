/*
 * Sends the requests behind a settings screen through the shared HTTP task queue: logging out,
 * updating user info, checking the version and unregistering. Each method builds its own invoke
 * item, queues it as an HttpTextRequest on HttpRequestTaskFactory, and turns the callbacks into
 * calls on the caller's IHttpRequestListener. A non-null parsed output goes to onSuccess, a null
 * output goes to the no-argument onFail, and a transport failure goes to onFail with the boolean
 * and the exception. The methods share nothing but the lazily created single instance.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.login.UnregisterInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.LoginOutInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.UpdateUserInfoInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.VersionGetInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.SettingModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;
import com.miroren.charge.app.utils.L;

import okhttp3.Response;

public class SettingModelImpl implements SettingModel {

    /**
     * Set on the first getInstance call and returned by each later one; the private constructor
     * keeps other code from creating more instances.
     */
    private static SettingModelImpl INSTANCE;

    private SettingModelImpl() {

    }

    public static SettingModelImpl getInstance(){
        if(INSTANCE == null){
            INSTANCE = new SettingModelImpl();
        }

        return INSTANCE;
    }

    @Override
    public void doLoginOut(final IHttpRequestListener listener) {
        // The logout item takes no arguments, so nothing from the caller goes into the request.
        final LoginOutInvokeItem invokeItem = new LoginOutInvokeItem();

        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean b, String s) {
                // The callback's invokeItem parameter shadows the outer local, and the cast
                // assumes the queue returns the LoginOutInvokeItem it was given.
                LoginOutInvokeItem.LoginOutResult result = ((LoginOutInvokeItem)invokeItem).getOutput();
                if(result != null){
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long bytesWritten, long contentLength, float progress, long networkSpeed) {
                listener.onProgress(bytesWritten, contentLength, progress, networkSpeed);
            }

            @Override
            public void onFail(boolean b, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(b, "", e);
            }
        });
    }

    @Override
    public void updateUserInfo(String userInfoStr, final IHttpRequestListener listener) {
        // userInfoStr is handed to the invoke item as one string; this method does not build or
        // check its contents.
        final UpdateUserInfoInvokeItem invokeItem = new UpdateUserInfoInvokeItem(userInfoStr);

        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean b, String s) {
                UpdateUserInfoInvokeItem.UpdateUserInfoResult result = ((UpdateUserInfoInvokeItem)invokeItem).getOutput();
                if(result != null){
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long bytesWritten, long contentLength, float progress, long networkSpeed) {
                listener.onProgress(bytesWritten, contentLength, progress, networkSpeed);

            }

            @Override
            public void onFail(boolean b, @Nullable Response response, @Nullable Exception e) {
                // The Response is dropped, so the listener sees only the flag, an empty message
                // and the exception, which may be null.
                listener.onFail(b, "", e);
            }
        });
    }

    @Override
    public void checkVersion(final IHttpRequestListener listener) {
        // Takes no input from the caller; the request is defined entirely by VersionGetInvokeItem.
        final VersionGetInvokeItem invokeItem = new VersionGetInvokeItem();

        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean b, String s) {
                VersionGetInvokeItem.VersionGetResult result = ((VersionGetInvokeItem)invokeItem).getOutput();
                // A null VersionGetResult reaches the caller as the no-argument onFail, the same
                // signal used for any other missing output.
                if(result != null){
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long bytesWritten, long contentLength, float progress, long networkSpeed) {
                listener.onProgress(bytesWritten, contentLength, progress, networkSpeed);

            }

            @Override
            public void onFail(boolean b, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(b, "", e);
            }
        });
    }

    @Override
    public void unregister(final IHttpRequestListener listener) {
        final UnregisterInvokeItem invokeItem = new UnregisterInvokeItem();

        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean b, String s) {
                UnregisterInvokeItem.UnregisterResult result =((UnregisterInvokeItem)invokeItem).getOutput();
                // L.e is called with the result before the null check, so it receives null as well
                // as a real result.
                L.e("result==========>", result);
                // Only a non-null UnregisterResult counts as success here.
                if(result != null){
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(long bytesWritten, long contentLength, float progress, long networkSpeed) {
                listener.onProgress(bytesWritten, contentLength, progress, networkSpeed);

            }

            @Override
            public void onFail(boolean b, @Nullable Response response, @Nullable Exception e) {
                // As elsewhere in this class, the Response is not passed on and the message
                // argument is an empty string.
                listener.onFail(b, "", e);

            }
        });

    }
}
