package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * getData's catalog takes the values 1 to 4 listed below; getTopBanner takes no arguments.
 */
public interface NewsListModel extends BaseModel {
    /**
     * 刷新资讯列表
     * @param catalog - 资讯分类（1、活动；2、资讯；3、发现；4、公告）
     * @param listener - OnRequestListener
     */
    void getData(int catalog, IHttpRequestListener listener);

    /**
     * 广告平台
     * @param listener
     */
    void getTopBanner(IHttpRequestListener listener);
}
