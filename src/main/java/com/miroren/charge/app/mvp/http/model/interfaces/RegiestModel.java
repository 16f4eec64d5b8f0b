package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

public interface RegiestModel extends BaseModel {

    void sendVerifyCode(String phone, IHttpRequestListener listener);

    /**
     * Takes the same phone, verifyPwd and pwd triple as forgetPassword and resetPassword; each
     * call reports to listener.
     */
    void regiest(String phone, String verifyPwd, String pwd, IHttpRequestListener listener);

    /**
     * 忘记密码
     *
     * @param phone
     * @param verifyPwd
     * @param pwd
     * @param listener
     */
    void forgetPassword(String phone, String verifyPwd, String pwd, IHttpRequestListener listener);

    /**
     * 重置密码
     *
     * @param phone
     * @param verifyPwd
     * @param pwd
     * @param listener
     */
    void resetPassword(String phone, String verifyPwd, String pwd, IHttpRequestListener listener);
}
