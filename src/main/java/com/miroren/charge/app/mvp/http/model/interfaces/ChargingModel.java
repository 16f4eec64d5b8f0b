package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * stopCharge is keyed by stationId, not by an order id. pay takes the same arguments as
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
     * @param stationId
     * @param listener
     */
    void stopCharge(String stationId, IHttpRequestListener listener);

    /**
     * 广告平台
     * @param listener
     */
    void getTopBanner(IHttpRequestListener listener);

    /**
     * 获取下一步跳转Activity对应交互参数
     * @param params
     * @param listener
     */
    void getActive(String params, IHttpRequestListener listener);
}
