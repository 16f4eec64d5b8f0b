package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * getData takes a String orderId. shareCallback takes an int share type, then a String share id.
 */
public interface ChargeOrderDetailModel extends BaseModel {
    /**
     * 刷新
     * @param orderId
     * @param listener - OnRequestListener
     */
    void getData(String orderId, IHttpRequestListener listener);

    /**
     * 广告平台
     * @param listener
     */
    void getTopBanner(IHttpRequestListener listener);

    /**
     * 分享回调
     * @param shareType
     * @param shareId
     * @param listener
     */
    void shareCallback(int shareType, String shareId, IHttpRequestListener listener);
}
