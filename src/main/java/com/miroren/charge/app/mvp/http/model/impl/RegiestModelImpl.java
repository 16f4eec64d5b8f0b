/*
 * Sends the phone-based account requests through the shared HTTP task queue: a verification code,
 * registration, and the forgot-password and reset-password flows. Each method builds its own
 * invoke item from the caller's fields, queues it as an HttpTextRequest, and passes the outcome to
 * the given IHttpRequestListener. A parsed output goes to onSuccess, a null output goes to the
 * no-argument onFail, and a transport failure goes to onFail with the boolean and the exception.
 * The calls share no state beyond the lazily created single instance.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.login.ForgetPasswordInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.login.RegiestInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.login.ResetPasswordInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.login.SendVerifyCodeInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.RegiestModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class RegiestModelImpl implements RegiestModel {

    /**
     * Set on the first getInstance call and returned unchanged by every later one.
     */
    private static RegiestModelImpl INSTANCE;

    private RegiestModelImpl() {

    }

    public static RegiestModelImpl getInstance(){
        if(INSTANCE == null){
            INSTANCE = new RegiestModelImpl();

        }

        return INSTANCE;
    }

    @Override
    public void sendVerifyCode(String phone, final IHttpRequestListener requestListener) {

        // The phone string is sent as given; no format or empty check happens before the request
        // is queued.
        final SendVerifyCodeInvokeItem invokeItem = new SendVerifyCodeInvokeItem(phone);

        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean b, String s) {
                // The callback's own invokeItem parameter shadows the outer local, and the output
                // is read from it; the cast assumes the queue returns the same
                // SendVerifyCodeInvokeItem type.
                SendVerifyCodeInvokeItem.SendVerifyCodeResult result = ((SendVerifyCodeInvokeItem)invokeItem).getOutput();
                if(result != null){
                    requestListener.onSuccess(result);
                } else {
                    requestListener.onFail();
                }
            }

            @Override
            public void onProgress(long bytesWritten, long contentLength, float progress, long networkSpeed) {
                requestListener.onProgress(bytesWritten, contentLength, progress, networkSpeed);

            }

            @Override
            public void onFail(boolean b, @Nullable Response response, @Nullable Exception e) {
                // The okhttp Response is not forwarded; the listener gets the boolean, an empty
                // message string and the exception, which may be null.
                requestListener.onFail(b, "", e);

            }
        });


    }

    @Override
    public void regiest(String phone, String code, String password, final IHttpRequestListener requestListener) {

        // The invoke item takes the password before the code, the reverse of this method's
        // parameter order, so the arguments must stay in these positions to land in the right
        // fields; the last argument is fixed at 0.
        final RegiestInvokeItem invokeItem = new RegiestInvokeItem(phone, password, code, 0);

        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean b, String s) {
                // Reported as success only when the item produced a non-null RegiestResult.
                RegiestInvokeItem.RegiestResult result = ((RegiestInvokeItem)invokeItem).getOutput();
                if(result != null){
                    requestListener.onSuccess(result);
                } else {
                    requestListener.onFail();
                }
            }

            @Override
            public void onProgress(long bytesWritten, long contentLength, float progress, long networkSpeed) {
                requestListener.onProgress(bytesWritten, contentLength, progress, networkSpeed);

            }

            @Override
            public void onFail(boolean b, @Nullable Response response, @Nullable Exception e) {
                requestListener.onFail(b, "", e);

            }
        });

    }

    @Override
    public void forgetPassword(String phone, String code, String password, final IHttpRequestListener requestListener) {

        // Uses the same argument order as registration: phone, password, code, then a fixed 0.
        // Only the invoke item type differs, and so does the request it builds.
        final ForgetPasswordInvokeItem invokeItem = new ForgetPasswordInvokeItem(phone, password, code, 0);

        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {

            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean b, String s) {
                ForgetPasswordInvokeItem.ForgetPasswordResult result = ((ForgetPasswordInvokeItem)invokeItem).getOutput();
                if(result != null){
                    requestListener.onSuccess(result);
                } else {
                    requestListener.onFail();
                }

            }

            @Override
            public void onProgress(long bytesWritten, long contentLength, float progress, long networkSpeed) {
                requestListener.onProgress(bytesWritten, contentLength, progress, networkSpeed);

            }

            @Override
            public void onFail(boolean b, @Nullable Response response, @Nullable Exception e) {
                requestListener.onFail(b, "", e);

            }
        });
    }

    @Override
    public void resetPassword(String phone, String code, String password, final IHttpRequestListener requestListener) {

        // Built like the forgot-password item, again with the password ahead of the code and a
        // trailing 0; the two flows differ only in the invoke item used.
        final ResetPasswordInvokeItem invokeItem = new ResetPasswordInvokeItem(phone, password, code, 0);

        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(invokeItem), new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean b, String s) {
                ResetPasswordInvokeItem.ResetPasswordResult result = ((ResetPasswordInvokeItem)invokeItem).getOutput();
                if(result != null){
                    requestListener.onSuccess(result);
                }else {
                    requestListener.onFail();
                }
            }

            @Override
            public void onProgress(long bytesWritten, long contentLength, float progress, long networkSpeed) {
                requestListener.onProgress(bytesWritten, contentLength, progress, networkSpeed);

            }

            @Override
            public void onFail(boolean b, @Nullable Response response, @Nullable Exception e) {
                // As in the other methods, the failure callback drops the Response and passes an
                // empty message string.
                requestListener.onFail(b, "", e);
            }
        });
    }
}
