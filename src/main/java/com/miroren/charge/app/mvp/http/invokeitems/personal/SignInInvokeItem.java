/*
 * Sends a POST carrying headers only to the sign-in endpoint and parses the reply into a
 * SignInResult whose data is a SignIn.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.SignIn;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

/**
 * 用户签到
 */


public class SignInInvokeItem extends HttpInvokeItem {

    public SignInResult getOutput() {
        return (SignInResult) getmResultObject();
    }

    public SignInInvokeItem() {
        this.setmHheaders(CommonFunction.getHeader(false));
        this.setmMethod("POST");
        this.setCacheMode(CacheMode.DEFAULT);
        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_SIGN_IN);
    }

    @Override
    protected Object DeserializeResult(String resultJson) throws Exception {
        if (!TextUtils.isEmpty(resultJson)) {
            SignInResult inputObject = null;
            if (JsonUtils.hasJsonArray(resultJson)) {
                inputObject = new SignInResult();
                HttpInvokeResult obj = JsonUtils.parseCommonResult(resultJson);
                inputObject.setCode(obj.getCode());
                inputObject.setMsg(obj.getMsg());
            } else if (JsonUtils.isJSONValid(resultJson)) {
                inputObject = JsonUtils.getInstance().fromJson(resultJson, SignInResult.class);
            } else {
                inputObject = new SignInResult();
            }
            return inputObject;
        } else {
            return null;
        }
    }

    /**
     * This is a non-static inner class. Its data field is populated only on the valid-JSON,
     * non-array path.
     */
    public class SignInResult extends HttpInvokeResult {

        private SignIn data;

        public SignIn getData() {
            return data;
        }

        public void setData(SignIn data) {
            this.data = data;
        }
    }
}
