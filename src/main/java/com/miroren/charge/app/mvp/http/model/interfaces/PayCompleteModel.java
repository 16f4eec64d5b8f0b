package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * shareCallBack's second argument is the order id, where WebViewModel passes a share id.
 */
public interface PayCompleteModel extends BaseModel {
    /**
     * 刷新
     * @param orderId
     * @param listener
     */
    void getOrderDetail(String orderId, IHttpRequestListener listener);

    /**
     * 分享回调
     * @param type
     * @param orderId
     * @param listener
     */
    void shareCallBack(int type, String orderId, IHttpRequestListener listener);
}
