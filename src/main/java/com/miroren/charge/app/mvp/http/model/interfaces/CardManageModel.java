package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * unbindCard identifies the card by a String id, not an int.
 */
public interface CardManageModel extends BaseModel {
    /**
     * 刷新
     * @param listener
     */
    void getData(IHttpRequestListener listener);

    /**
     * 解绑
     * @param cardId
     * @param listener
     */
    void unbindCard(String cardId, IHttpRequestListener listener);
}
