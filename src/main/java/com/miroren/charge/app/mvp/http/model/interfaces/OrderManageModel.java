package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * getData takes an int type, while updateChargeOrder takes a String order id.
 */
public interface OrderManageModel extends BaseModel {
    /**
     * 刷新
     * @param type
     * @param listener
     */
    void getData(int type, IHttpRequestListener listener);

    /**
     * 更新
     * @param orderId
     * @param listener
     */
    void updateChargeOrder(String orderId, IHttpRequestListener listener);
}
