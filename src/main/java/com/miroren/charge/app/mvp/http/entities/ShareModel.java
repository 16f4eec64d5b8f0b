package com.miroren.charge.app.mvp.http.entities;

/**
 * Fields are public and capitalised to match the key names listed below. Renaming one changes
 * which key it pairs with.
 */
public class ShareModel {

    /**
     * Id 分享类型ID
     * SortId 排序码
     * ShareByAppClient 是客户端分享还是服务端分享，
     * 客户端分享字段为true
     * 服务端分享字段为false
     * Enable 该类型是否启用
     * AppKey 该类型申请的app_key
     * AppSecret 该类型申请的app_secret
     * RedirectUrl 授权时回调的url，
     * 在第三方登录/注册或者绑定时会用到，在使用该类型时要进行应用设置
     * BypassApproval 是否绕过审核
     */

    public String Id;
    public String SortId;
    public boolean ShareByAppClient;
    public boolean Enable;
    public String AppKey;
    public String AppSecret;
    public String RedirectUrl;
    public boolean BypassApproval;
}
