package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * Creating and updating send the title as one params string, while fetching takes only its int id.
 */
public interface AddInvoiceTitleModel extends BaseModel {
    /**
     * 新增
     * @param params
     * @param listener
     */
    void submit(String params, IHttpRequestListener listener);

    /**
     * 刷新
     * @param id
     * @param listener
     */
    void get(int id, IHttpRequestListener listener);

    /**
     * 更新
     * @param params
     * @param listener
     */
    void update(String params, IHttpRequestListener listener);
}
