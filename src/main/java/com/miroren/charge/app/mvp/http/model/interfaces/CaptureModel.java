package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * bindCard matches BindCardModel exactly. getScannerResult takes the decoded text.
 * getChargeParkOrderInfo takes the charging order id first, then the station id.
 */
public interface CaptureModel extends BaseModel {
    /**
     * 绑定
     * @param params
     * @param listener
     */
    void bindCard(String params, IHttpRequestListener listener);

    /**
     * 获取运营商提供的链接
     * @param decodeResult
     * @param listener
     */
    void getScannerResult(String decodeResult, IHttpRequestListener listener);

    /**
     * 获取下一步跳转Activity的参数
     * @param params
     * @param listener
     */
    void getActive(String params, IHttpRequestListener listener);

    /**
     * 获取充电桩以及停车订单信息
     * @param chargeOrderId
     * @param stationId
     * @param listener
     */
    void getChargeParkOrderInfo(String chargeOrderId, String stationId, IHttpRequestListener listener);
}
