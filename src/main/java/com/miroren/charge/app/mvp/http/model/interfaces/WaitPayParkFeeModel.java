/*
 * Declares a park fee payment request for an order, plus fetches of user info and order detail.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface WaitPayParkFeeModel extends BaseModel {
    void dealPayPark(String orderId, IHttpRequestListener listener);

    void getUserInfo(IHttpRequestListener listener);

    void getOrderDetail(String orderId, IHttpRequestListener listener);
}
