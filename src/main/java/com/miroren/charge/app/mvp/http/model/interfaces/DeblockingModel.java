package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * Both calls take one params string and report only through the listener.
 */
public interface DeblockingModel extends BaseModel {
    /**
     * 解锁
     * @param params
     * @param listener
     */
    void deblock(String params, IHttpRequestListener listener);

    /**
     * 退锁
     * @param params
     * @param listener
     */
    void getActive(String params, IHttpRequestListener listener);
}
