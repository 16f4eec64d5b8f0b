/*
 * Declares paying an order by mode and fetching its details, both keyed by an order id string.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface WaitPayModel extends BaseModel {
    void pay(String order_id, int mode, IHttpRequestListener listener);

    /**
     * 订单信息
     * @param order_id
     * @param listener
     */
    void getOrderDetail(String order_id,IHttpRequestListener listener);
}
