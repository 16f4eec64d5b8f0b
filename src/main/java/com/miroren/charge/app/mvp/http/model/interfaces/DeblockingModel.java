package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * Both calls take one deviceNumber string and report only through the listener.
 */
public interface DeblockingModel extends BaseModel {
    /**
     * 解锁
     * @param deviceNumber
     * @param listener
     */
    void deblock(String deviceNumber, IHttpRequestListener listener);

    /**
     * 退锁
     * @param deviceNumber
     * @param listener
     */
    void getActive(String deviceNumber, IHttpRequestListener listener);
}
