/*
 * Declares account requests for logout, version check, unregister and a user info upload passed as
 * a single string.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface SettingModel extends BaseModel {

    void doLoginOut(IHttpRequestListener listener);

    void checkVersion(IHttpRequestListener listener);

    void unregister(IHttpRequestListener listener);

    /*
    * 上传本人信息
    * */
    void updateUserInfo(String appMsg, IHttpRequestListener listener);
}
