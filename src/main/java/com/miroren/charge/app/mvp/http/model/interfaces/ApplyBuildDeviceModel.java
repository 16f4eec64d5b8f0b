package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * Has the same two calls as ApplyCardModel: a region lookup, then a params-string submission.
 */
public interface ApplyBuildDeviceModel extends BaseModel {
    /**
     * 获取地区
     * @param listener
     */
    void getRegion(IHttpRequestListener listener);

    /**
     * 提交
     * @param params
     * @param listener
     */
    void submitApply(String params, IHttpRequestListener listener);
}
