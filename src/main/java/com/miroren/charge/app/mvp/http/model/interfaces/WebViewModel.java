/*
 * Declares one share callback request taking an id and a type string.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface WebViewModel extends BaseModel {
    void shareCallBack(int id,String type, IHttpRequestListener listener);
}
