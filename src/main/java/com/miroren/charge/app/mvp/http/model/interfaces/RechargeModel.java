package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * payAmount is a String for the Ali order but an int for the WeChat order; payType is a String in
 * both.
 */
public interface RechargeModel extends BaseModel {
    /**
     * 获取阿里支付订单支付信息
     * @param payType
     * @param payAmount
     * @param listener
     */
    void getAliOrderInfo(String payType, String payAmount, IHttpRequestListener listener);

    /**
     * 获取微信支付订单支付信息
     * @param payType
     * @param payAmount
     * @param listener
     */
    void getWechatOrderInfo(String payType, int payAmount, IHttpRequestListener listener);
}
