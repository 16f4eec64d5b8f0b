/*
 * Requests a verification code for a phone number by POST to API_VERIFYCODE_GENERATE and turns the
 * reply into a SendVerifyCodeResult holding a Generate entity. Both constructors build the same
 * request, and both send the app version as versionId. The second also sends uCode and code, the
 * same pair LoginInvokeItem sends in password mode. Reply handling matches LoginInvokeItem.
 */
package com.miroren.charge.app.mvp.http.invokeitems.login;

import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.Generate;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

public class SendVerifyCodeInvokeItem extends HttpInvokeItem {

    public SendVerifyCodeResult getOutput() {
        return (SendVerifyCodeResult) getmResultObject();
    }

    public SendVerifyCodeInvokeItem(String userPhone) {
        LinkedHashMap<String, Object> params = CommonFunction.getmRequestParam();
        params.put("phone", userPhone);
        String mCode = MyApplication.getCurVersion();
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the fixed
        // "3.11.0" version string.
        params.put("versionId", TextUtils.isEmpty(mCode) ? "3.11.0" : mCode);
        this.setmRequestParams(params);
        this.setmHheaders(CommonFunction.getHeader(true));
        this.setmMethod("POST");
        this.setCacheMode(CacheMode.DEFAULT);
        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_VERIFYCODE_GENERATE);
    }

    /**
     * Builds the same request as the one-argument constructor, plus uCode and code. The phone is
     * sent unencoded in both.
     */
    public SendVerifyCodeInvokeItem(String userPhone, String uCode, String code) {
        LinkedHashMap<String, Object> params = CommonFunction.getmRequestParam();
        params.put("phone", userPhone);
        params.put("uCode", uCode);
        params.put("code", code);
        String mCode = MyApplication.getCurVersion();
        params.put("versionId", TextUtils.isEmpty(mCode) ? "3.11.0" : mCode);
        this.setmRequestParams(params);
        this.setmHheaders(CommonFunction.getHeader(true));
        this.setmMethod("POST");
        this.setCacheMode(CacheMode.DEFAULT);
        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_VERIFYCODE_GENERATE);
    }

    @Override
    protected Object DeserializeResult(String resultString) throws Exception {
        // Stays null when the reply is empty or null.
        SendVerifyCodeResult result = null;
        if (!TextUtils.isEmpty(resultString)) {
            // A reply with a JSON array keeps only code and msg, so data is null. A valid JSON
            // object fills data with a Generate, and other text yields an empty result.
            if (JsonUtils.hasJsonArray(resultString)) {
                result = new SendVerifyCodeResult();
                HttpInvokeResult httpResult = JsonUtils.parseCommonResult(resultString);
                result.setCode(httpResult.getCode());
                result.setMsg(httpResult.getMsg());
            }else{
                if(JsonUtils.isJSONValid(resultString)) {
                    result = JsonUtils.getInstance().fromJson(resultString, SendVerifyCodeResult.class);
                }else {
                    result = new SendVerifyCodeResult();
                }
            }
        }
        return result;
    }

    /**
     * getData returns null unless the reply was parsed as a full JSON object.
     */
    public class SendVerifyCodeResult extends HttpInvokeResult {

        private Generate data;

        public Generate getData() {
            return data;
        }

        public void setData(Generate data) {
            this.data = data;
        }

    }
}
