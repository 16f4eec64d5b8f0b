package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * getData and getHistoryInvoiceOrder both take a catalog int; getInvoiceRemind needs only the
 * listener.
 */
public interface ChooseInvoiceOrderModel extends BaseModel {
    /**
     * 刷新
     * @param catalog
     * @param listener
     */
    void getData(int catalog, IHttpRequestListener listener);

    /**
     * 获取开具发票说明
     * @param listener
     */
    void getInvoiceRemind(IHttpRequestListener listener);

    /**
     * 获取历史开具发票信息
     * @param catalog
     * @param listener
     */
    void getHistoryInvoiceOrder(int catalog, IHttpRequestListener listener);
}
