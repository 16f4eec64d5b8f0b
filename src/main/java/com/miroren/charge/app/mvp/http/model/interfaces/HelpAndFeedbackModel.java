/*
 * Declares submitFeedback, which sends the feedback as one params string and reports back through
 * the listener.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface HelpAndFeedbackModel extends BaseModel {
    /**
     * 提交反馈
     * @param params
     * @param listener
     */
    void submitFeedback(String params, IHttpRequestListener listener);
}
