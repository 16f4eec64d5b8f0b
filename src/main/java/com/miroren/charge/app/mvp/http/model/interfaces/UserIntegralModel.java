/*
 * Declares one unpaged data request that reports to the listener.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface UserIntegralModel extends BaseModel {
    void getData(IHttpRequestListener listener);
}
