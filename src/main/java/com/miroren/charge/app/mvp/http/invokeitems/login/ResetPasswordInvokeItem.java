/*
 * Posts the phone, password and verification code to API_USER_UPDATE_PWD and turns the reply into
 * a ResetPasswordResult. It differs from ForgetPasswordInvokeItem only in its URL and in passing
 * false to CommonFunction.getHeader. Phone and password go through
 * Base64Util.encodeToStringForThisPT; the code is sent unencoded.
 */
package com.miroren.charge.app.mvp.http.invokeitems.login;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.Base64Util;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

public class ResetPasswordInvokeItem extends HttpInvokeItem {

    public ResetPasswordResult getOutput() {
        return (ResetPasswordResult) getmResultObject();
    }

    /**
     *
     * @param phone 用户手机号
     * @param pwd    密码
     * @param vCode  验证码
     * @param vType  验证码类型
     */
    public ResetPasswordInvokeItem(String phone, String pwd, String vCode, int vType) {
        LinkedHashMap<String, Object> params = CommonFunction.getmRequestParam();
        String encodePhone = Base64Util.encodeToStringForThisPT(phone);
        String encodePwd = Base64Util.encodeToStringForThisPT(pwd);
        params.put("phone", encodePhone);
        params.put("pwd", encodePwd);
        params.put("vcode", vCode);

        this.setmRequestParams(params);
        // Passes false where most items in these files pass true; UnregisterInvokeItem is the only
        // other one that does so.
        this.setmHheaders(CommonFunction.getHeader(false));
        this.setmMethod("POST");
        this.setCacheMode(CacheMode.DEFAULT);
        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_USER_UPDATE_PWD);
    }

    @Override
    protected Object DeserializeResult(String resultString) throws Exception {
        // Null for an empty reply. Valid JSON is parsed whole, and other text gives a result with
        // nothing filled in. No JSON-array check is made here.
        ResetPasswordResult result = null;
        if (!TextUtils.isEmpty(resultString)) {
            if (JsonUtils.isJSONValid(resultString)) {
                result = JsonUtils.getInstance().fromJson(resultString, ResetPasswordResult.class);
            } else {
                result = new ResetPasswordResult();
            }
        }
        return result;
    }

    /**
     * Adds no payload field, so only the code and message are read.
     */
    public class ResetPasswordResult extends HttpInvokeResult {

    }
}
