/*
 * Declares bindCard, which sends one params string and reports its outcome only through the
 * listener.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface BindCardModel extends BaseModel {
    /**
     * 绑定
     * @param params
     * @param listener
     */
    void bindCard(String params, IHttpRequestListener listener);
}
