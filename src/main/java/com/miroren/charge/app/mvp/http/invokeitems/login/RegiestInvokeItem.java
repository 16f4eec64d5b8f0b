/*
 * Sends a registration POST with phone, password and verification code, and turns the reply into a
 * RegiestResult holding a Login entity. Phone and password go through
 * Base64Util.encodeToStringForThisPT; the code is sent unencoded. Reply handling matches
 * LoginInvokeItem. Empty text gives null, a reply with a JSON array gives code and msg only, other
 * valid JSON is parsed whole, and anything else gives an empty result.
 */
package com.miroren.charge.app.mvp.http.invokeitems.login;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Login;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.Base64Util;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

public class RegiestInvokeItem extends HttpInvokeItem {

    public RegiestResult getOutput() {
        return (RegiestResult) getmResultObject();
    }

    /**
     *
     * @param phone 用户手机号
     * @param pwd   密码
     * @param vcode 验证码
     * @param vType 验证码类型
     */
    public RegiestInvokeItem(String phone, String pwd, String vcode, int vType) {
        LinkedHashMap<String, Object> params = CommonFunction.getmRequestParam();
        String encodePhone = Base64Util.encodeToStringForThisPT(phone);
        String encodePwd = Base64Util.encodeToStringForThisPT(pwd);

        // These are the same three keys as in ForgetPasswordInvokeItem, sent to API_USER_ADD
        // instead.
        params.put("phone", encodePhone);
        params.put("pwd", encodePwd);
        params.put("vcode", vcode);

        this.setmRequestParams(params);
        this.setmHheaders(CommonFunction.getHeader(true));
        this.setmMethod("POST");
        this.setCacheMode(CacheMode.DEFAULT);
        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_USER_ADD);
    }

    @Override
    protected Object DeserializeResult(String resultString) throws Exception {
        RegiestResult result = null;
        if (!TextUtils.isEmpty(resultString)) {
            if (JsonUtils.hasJsonArray(resultString)) {
                result = new RegiestResult();
                // Only code and msg survive this path, so getData returns null for such a reply.
                HttpInvokeResult httpResult = JsonUtils.parseCommonResult(resultString);
                result.setCode(httpResult.getCode());
                result.setMsg(httpResult.getMsg());
            }else{
                if(JsonUtils.isJSONValid(resultString)) {
                    result = JsonUtils.getInstance().fromJson(resultString, RegiestResult.class);
                }else {
                    result = new RegiestResult();
                }
            }
        }
        return result;
    }

    /**
     * Uses the same Login payload type as LoginResult, so a registration reply is read into the
     * same entity as a login reply.
     */
    public class RegiestResult extends HttpInvokeResult {
        private Login data;

        public Login getData() {
            return data;
        }

        public void setData(Login data) {
            this.data = data;
        }
    }

}
