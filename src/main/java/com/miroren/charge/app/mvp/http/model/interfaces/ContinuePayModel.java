package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * One pay call covers both charging and parking orders, and payType is an int.
 */
public interface ContinuePayModel extends BaseModel {
    /**
     * 充电桩/停车订单
     * @param orderId
     * @param payType
     * @param listener
     */
    void chargeParkOrderPay(String orderId, int payType, IHttpRequestListener listener);

    /**
     * 拉取用户信息
     * @param listener
     */
    void getUserInfo(IHttpRequestListener listener);
}
