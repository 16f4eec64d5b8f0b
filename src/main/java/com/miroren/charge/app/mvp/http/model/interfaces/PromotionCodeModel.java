/*
 * Declares submit, which sends one code string and reports the outcome only through the listener.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface PromotionCodeModel extends BaseModel {
    /**
     * 提交
     * @param code
     * @param listener
     */
    void submit(String code, IHttpRequestListener listener);
}
