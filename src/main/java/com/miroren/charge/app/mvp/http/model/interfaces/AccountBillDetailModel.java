/*
 * Declares getData, which takes an int type and reports only through the given
 * IHttpRequestListener.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface AccountBillDetailModel extends BaseModel {
    /**
     * 刷新
     * @param type
     * @param listener
     */
    void getData(int type, IHttpRequestListener listener);
}
