/*
 * Declares getData, which takes only a listener and reports the refreshed data through it.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface MessageCenterModel extends BaseModel {
    /**
     * 刷新
     * @param listener
     */
    void getData(IHttpRequestListener listener);
}
