/*
 * Declares one paged data request whose result is delivered to the listener.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface SystemActiveModel extends BaseModel {
    void getData(int page, IHttpRequestListener listener);
}
