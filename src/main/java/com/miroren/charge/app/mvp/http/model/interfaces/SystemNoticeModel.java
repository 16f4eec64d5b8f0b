/*
 * Declares one paged data request, shaped like SystemActiveModel's, whose result reaches the
 * listener.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface SystemNoticeModel extends BaseModel {
    void getData(int page, IHttpRequestListener listener);
}
