package com.miroren.charge.app.mvp.http.model.interfaces;

import com.miroren.charge.app.callback.IHttpRequestListener;

/**
 * doLogin takes its arguments in the order phone, password, verifyCode, imgSession, imgcode, type,
 * so type comes last. The same imgSession is passed to both sendVerifyCode and doLogin.
 */
public interface LoginModel extends BaseModel {
    /**
     * 获取登录图片验证码
     * @param listener - OnRequestListener
     */
    void getImgCode(IHttpRequestListener listener);

    /**
     * 获取短信验证码
     * @param phone - 手机号
     * @param imgcode - 图形验证码
     * @param imgSession - 从 /account/imgcode 获取的session，短信发送成功之后，该参数需要保存，登录时需要传入
     * @param listener - OnRequestListener
     */
    void sendVerifyCode(String phone, String imgSession, String imgcode, IHttpRequestListener listener);

    /**
     * 登录
     * @param phone - 手机号
     * @param password - 用户密码或者短信验证码
     * @param type - 用户登陆标识：1-密码登陆；2-短信登陆
     * @param verifyCode - 短信验证码
     * @param imgcode - 图形验证码
     * @param imgSession - 从 /account/imgcode 获取的session，短信发送成功之后，该参数需要保存，登录时需要传入
     * @param listener -  OnRequestListener
     */
    void doLogin(String phone, String password, String verifyCode, String imgSession, String imgcode, int type, IHttpRequestListener listener);

    /**
     * 拉取用户信息
     * @param listener - OnRequestListener
     */
    void getUserInfo(IHttpRequestListener listener);
}
