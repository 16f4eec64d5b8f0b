/*
 * Declares the request that asks for a refund of one order, reporting through a listener.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface RefundItModel extends BaseModel {
    void doRefund(String orderNo, int refundType, String desc, IHttpRequestListener listener);
}
