package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceOpenReq;

/**
 * Most calls pass one params string, but submitElect takes an ElectInvoiceOpenReq object. Mail
 * addresses and invoice titles are deleted by separate calls, each by int id.
 */
public interface OpenInvoiceModel extends BaseModel {
    /**
     * 提交开具
     * @param params
     * @param listener
     */
    void submit(String params, IHttpRequestListener listener);

    /**
     * 刷新发票抬头信息和邮寄信息
     * @param listener
     */
    void getInvoiceAndMailData(IHttpRequestListener listener);

    /**
     * 更新
     * @param params
     * @param listener
     */
    void update(String params, IHttpRequestListener listener);

    /**
     * 删除邮寄地址
     * @param id
     * @param listener
     */
    void deleteMail(int id, IHttpRequestListener listener);

    /**
     * 删除发票抬头信息
     * @param id
     * @param listener
     */
    void deleteInvoiceTitle(int id, IHttpRequestListener listener);

    /**
     * 电子发票
     * @param request
     * @param listener
     */
    void submitElect(ElectInvoiceOpenReq request, IHttpRequestListener listener);
}
