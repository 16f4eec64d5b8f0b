/*
 * Submits user feedback text to the server through the shared HttpRequestTaskFactory, using a
 * single lazily created instance. submitFeedback wraps the content in a SubmitFeedbackInvokeItem
 * and an HttpTextRequest. An anonymous listener then passes a non-null parsed result to the
 * caller's onSuccess and a null one to the argument-free onFail, and it forwards progress and
 * transport failures as received.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.personal.SubmitFeedbackInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.HelpAndFeedbackModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class HelpAndFeedbackModelImpl implements HelpAndFeedbackModel {


    /**
     * The single instance; it stays null until getInstance first runs.
     */
    private static HelpAndFeedbackModelImpl INSTANCE;

    private HelpAndFeedbackModelImpl() {

    }

    public static HelpAndFeedbackModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HelpAndFeedbackModelImpl();
        }
        return INSTANCE;
    }

    @Override
    public void submitFeedback(String content, final IHttpRequestListener listener) {
        // content goes into the item as given; empty or null text is not rejected here.
        SubmitFeedbackInvokeItem item = new SubmitFeedbackInvokeItem(content);
        HttpRequestTaskFactory.getInstance()
                .addTask(
                        new HttpTextRequest(item),
                        new OnHttpRequestTextListener() {

                            @Override
                            public void onSuccess(HttpInvokeItem invokeItem, boolean isFromCache, String data) {
                                // The cast assumes the factory returns the submitted item. The
                                // cached flag and the raw body are not used.
                                SubmitFeedbackInvokeItem.SubmitFeedbacResult result = ((SubmitFeedbackInvokeItem) invokeItem).getOutput();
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

                            // Drops the Response and sends the cancel flag, an empty string
                            // literal and the exception, which may be null.
                            @Override
                            public void onFail(boolean isUserCancel, @Nullable Response response, @Nullable Exception e) {
                                listener.onFail(isUserCancel, "", e);
                            }
                        });
    }
}
