/*
 * Declares two requests: one keyed by an access code, and payment of an order by pay type.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface ScannerDialogModel extends BaseModel {
    void getTactive(String accessCode, IHttpRequestListener listener);

    void pay(String order_id, int paytype,  IHttpRequestListener listener);
}
