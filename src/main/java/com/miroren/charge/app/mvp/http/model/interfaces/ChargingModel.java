package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * stopCharge is keyed by deviceNumber, not by an order id. pay takes the same arguments as
 * MainModel.pay.
 */
public interface ChargingModel extends BaseModel {
    /**
     * 补缴
     * @param orderId
     * @param type
     * @param listener
     */
    void pay(String orderId, int type, IHttpRequestListener listener);

    /**
     * 停止充电
     * @param deviceNumber
     * @param listener
     */
    void stopCharge(String deviceNumber, IHttpRequestListener listener);

    /**
     * 广告平台
     * @param listener
     */
    void getTopBanner(IHttpRequestListener listener);

    /**
     * 获取下一步跳转Activity对应交互参数
     * @param deviceNumber
     * @param listener
     */
    void getActive(String deviceNumber, IHttpRequestListener listener);
}
