/*
 * Declares three listener-based calls: signing in, refreshing the user's profile and fetching the
 * image shown once sign-in completes.
 */
package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface MemberCenterModel extends BaseModel {
    /**
     * 签到
     */
    void signIn(IHttpRequestListener listener);

    /**
     * 刷新个人信息
     * @param listener
     */
    void getUserInfo(IHttpRequestListener listener);

    /**
     * 拉取签到完成图
     * @param listener
     */
    void getFinalShare(IHttpRequestListener listener);
}
