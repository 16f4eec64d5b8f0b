/*
 * Carries the login flow's server calls through one lazily created instance. These fetch an image
 * code, send a verification code to a phone, log in, and read the user's info. Each method builds
 * an invoke item and submits it to the shared HttpRequestTaskFactory, wrapped in an
 * HttpTextRequest, or in an HttpBitmapRequest for getImgCode. The outcome is relayed to the
 * caller's IHttpRequestListener. A non-null parsed output reaches onSuccess and a null one the
 * argument-free onFail, progress passes through, and transport failures go to the three-argument
 * onFail without the Response. The imgToken and imgCode taken by sendVerifyCode and doLogin are
 * plain parameters, so this class keeps nothing from getImgCode between calls.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.login.GetImgCodeInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.login.LoginInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.login.SendVerifyCodeInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.personal.GetUserInfoInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.LoginModel;
import com.miroren.charge.app.net.HttpBitmapRequest;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class LoginModelImpl implements LoginModel {


    /**
     * The single instance; it stays null until getInstance first runs.
     */
    private static LoginModelImpl INSTANCE;

    private LoginModelImpl() {

    }

    /**
     * The first call creates the object, and each later call returns that same one.
     */
    public static LoginModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LoginModelImpl();
        }
        return INSTANCE;
    }

    /**
     * Passes phone, password, verifyCode, imgToken, imgCode and loginType to LoginInvokeItem
     * unchanged. Success is reported only when LoginResult is non-null.
     */
    @Override
    public void doLogin(String phone, String password, String verifyCode, String imgToken, String imgCode, int loginType, final IHttpRequestListener listener) {
        LoginInvokeItem item = new LoginInvokeItem(phone, password, verifyCode, imgToken, imgCode, loginType);
        HttpRequestTaskFactory.getInstance()
                .addTask(
                        new HttpTextRequest(item),
                        new OnHttpRequestTextListener() {

                            @Override
                            public void onSuccess(HttpInvokeItem invokeItem, boolean isFromCache, String data) {
                                // The cast requires the factory to pass back the LoginInvokeItem
                                // submitted above. isFromCache and the raw data string are not
                                // used.
                                LoginInvokeItem.LoginResult result = ((LoginInvokeItem) invokeItem).getOutput();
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

                            // The caller gets the cancel flag, an empty string literal and the
                            // exception, which may be null; the OkHttp Response is discarded.
                            @Override
                            public void onFail(boolean isUserCancel, @Nullable Response response, @Nullable Exception e) {
                                listener.onFail(isUserCancel, "", e);
                            }
                        });
    }

    @Override
    public void sendVerifyCode(String phone, String imgToken, String imgCode, final IHttpRequestListener listener) {
        // phone, imgToken and imgCode are forwarded unchanged, with no format or null check here.
        SendVerifyCodeInvokeItem item = new SendVerifyCodeInvokeItem(phone, imgToken, imgCode);
        HttpRequestTaskFactory.getInstance()
                .addTask(
                        new HttpTextRequest(item),
                        new OnHttpRequestTextListener() {

                            @Override
                            public void onSuccess(HttpInvokeItem invokeItem, boolean isFromCache, String data) {
                                // Reads the parsed output of the SendVerifyCodeInvokeItem; a null
                                // output becomes a failure without details.
                                SendVerifyCodeInvokeItem.SendVerifyCodeResult result = ((SendVerifyCodeInvokeItem) invokeItem).getOutput();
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

                            @Override
                            public void onFail(boolean isUserCancel, @Nullable Response response, @Nullable Exception e) {
                                listener.onFail(isUserCancel, "", e);
                            }
                        });
    }

    @Override
    public void getUserInfo(final IHttpRequestListener listener) {
        // Builds the same argument-free request as ContinuePayModelImpl.getUserInfo.
        GetUserInfoInvokeItem item = new GetUserInfoInvokeItem();
        HttpRequestTaskFactory.getInstance()
                .addTask(
                        new HttpTextRequest(item),
                        new OnHttpRequestTextListener() {

                            @Override
                            public void onSuccess(HttpInvokeItem invokeItem, boolean isFromCache, String data) {
                                // The cast depends on the factory handing back the
                                // GetUserInfoInvokeItem built above.
                                GetUserInfoInvokeItem.GetUserInfoResult result = ((GetUserInfoInvokeItem) invokeItem).getOutput();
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

                            @Override
                            public void onFail(boolean isUserCancel, @Nullable Response response, @Nullable Exception e) {
                                listener.onFail(isUserCancel, "", e);
                            }
                        });
    }

    @Override
    public void getImgCode(final IHttpRequestListener listener) {
        // getImgCode submits an HttpBitmapRequest, unlike the other methods here. Its listener is
        // still an OnHttpRequestTextListener, and it reads the result from the item's getOutput
        // rather than from data.
        GetImgCodeInvokeItem item = new GetImgCodeInvokeItem();
        HttpRequestTaskFactory.getInstance()
                .addTask(
                        new HttpBitmapRequest(item),
                        new OnHttpRequestTextListener() {

                            @Override
                            public void onSuccess(HttpInvokeItem invokeItem, boolean isFromCache, String data) {
                                // A GetImgCodeResult is passed to onSuccess only when the item
                                // produced one; otherwise the argument-free onFail is called.
                                GetImgCodeInvokeItem.GetImgCodeResult result = ((GetImgCodeInvokeItem) invokeItem).getOutput();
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

                            // Forwards the cancel flag and exception, and it drops the Response
                            // while passing an empty string literal as the second argument.
                            @Override
                            public void onFail(boolean isUserCancel, @Nullable Response response, @Nullable Exception e) {
                                listener.onFail(isUserCancel, "", e);
                            }
                        });
    }
}
