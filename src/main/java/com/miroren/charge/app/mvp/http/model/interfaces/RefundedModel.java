/*
 * Declares a paged request for the refunded list; results reach the listener.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface RefundedModel extends BaseModel {
    void getRefundedList(int page, IHttpRequestListener listener);
}
