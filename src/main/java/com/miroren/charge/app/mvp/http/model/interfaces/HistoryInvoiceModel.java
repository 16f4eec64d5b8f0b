package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * Electronic invoices are listed with getElectInvoices and deleted with deleteData; normal
 * invoices are listed with getNormalInvoices. Both list calls take a type and a pageSize.
 */
public interface HistoryInvoiceModel extends BaseModel {
    /**
     * 删除电子发票
     * @param id
     * @param listener
     */
    void deleteData(int id, IHttpRequestListener listener);

    /**
     * 获取电子发票
     * @param type
     * @param pageSize
     * @param listener
     */
    void getElectInvoices(int type, int pageSize, IHttpRequestListener listener);

    /**
     * 删除历史发票
     * @param id
     * @param listener
     */
    void deleteHistoryInvoice(int id, IHttpRequestListener listener);

    /**
     * 获取普通发票
     * @param type
     * @param pageSize
     * @param listener
     */
    void getNormalInvoices(int type, int pageSize, IHttpRequestListener listener);
}
