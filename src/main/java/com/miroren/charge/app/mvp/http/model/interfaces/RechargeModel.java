package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * qrCode is a String for the Ali order but an int for the WeChat order; payAmount is a String in
 * both.
 */
public interface RechargeModel extends BaseModel {
    /**
     * 获取阿里支付订单支付信息
     * @param payAmount
     * @param qrCode
     * @param listener
     */
    void getAliOrderInfo(String payAmount, String qrCode, IHttpRequestListener listener);

    /**
     * 获取微信支付订单支付信息
     * @param payAmount
     * @param qrCode
     * @param listener
     */
    void getWechatOrderInfo(String payAmount, int qrCode, IHttpRequestListener listener);
}
