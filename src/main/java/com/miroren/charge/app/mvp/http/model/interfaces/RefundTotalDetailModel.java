/*
 * Declares one request for the recharge order list, with no paging argument.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface RefundTotalDetailModel extends BaseModel {
    void getRechargeOrderList(IHttpRequestListener listener);
}
