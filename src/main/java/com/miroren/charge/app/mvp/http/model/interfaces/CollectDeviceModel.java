package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * Listing takes a catalog int, and cancelling a favourite takes its int id.
 */
public interface CollectDeviceModel extends BaseModel {
    /**
     * 获取已收藏列表
     * @param catalog
     * @param listener
     */
    void getData(int catalog, IHttpRequestListener listener);

    /**
     * 取消收藏
     * @param id
     * @param listener
     */
    void cancelCollect(int id, IHttpRequestListener listener);
}
