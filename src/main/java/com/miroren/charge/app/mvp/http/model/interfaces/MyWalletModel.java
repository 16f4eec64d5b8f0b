/*
 * Declares getUserInfo, which takes only a listener and delivers the user's information through
 * it.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface MyWalletModel extends BaseModel {
    /**
     * 拉取用户信息
     * @param listener
     */
    void getUserInfo(IHttpRequestListener listener);
}
