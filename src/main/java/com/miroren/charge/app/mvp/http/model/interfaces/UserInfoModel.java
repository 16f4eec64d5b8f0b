/*
 * Declares fetching the user's info and uploading it as a single string; both report through a
 * listener.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface UserInfoModel extends BaseModel {

    /**
     * 获取个人信息
     *
     * @param listener
     */
    void getUserInfo(IHttpRequestListener listener);

    /*
    * 上传本人信息
    * */
    void updateUserInfo(String appMsg, IHttpRequestListener listener);
}
