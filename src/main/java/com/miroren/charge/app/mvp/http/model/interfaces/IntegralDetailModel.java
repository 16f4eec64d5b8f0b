package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * pageSize sets the page size; there is no page-number argument.
 */
public interface IntegralDetailModel extends BaseModel {
    /**
     * 获取积分明细列表
     * @param type - 1收入，2支出
     * @param pageSize - 分页大小
     * @param listener - OnRequestListener
     */
    void getData(int type, int pageSize, IHttpRequestListener listener);
}
