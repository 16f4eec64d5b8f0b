/*
 * Builds the login POST for one of two modes chosen by vType and turns the reply into a
 * LoginResult holding a Login entity. Mode 1 sends password credentials to API_LOGIN. Mode 2 sends
 * the phone and a verification code to API_LOGIN_VCODE. Headers, method and cache mode are set the
 * same way for both, and DeserializeResult picks one of three parses depending on the shape of the
 * reply text.
 */
package com.miroren.charge.app.mvp.http.invokeitems.login;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonConstant;
import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Login;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.Base64Util;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

public class LoginInvokeItem extends HttpInvokeItem {

    public LoginResult getOutput() {
        return (LoginResult) getmResultObject();
    }

    public LoginInvokeItem(String phone, String pwd, String vCode, String uCode, String code, int vType) {
        LinkedHashMap<String, Object> params = CommonFunction.getmRequestParam();
        //密码登录
        if (vType == 1) {
            // Phone and password go through Base64Util.encodeToStringForThisPT. uCode and code are
            // passed as given, the same pair the three-argument SendVerifyCodeInvokeItem
            // constructor sends. CommonConstant.PWD_LOGIN_VERSION is added as well.
            String encodePhone = Base64Util.encodeToStringForThisPT(phone);
            String encodePwd = Base64Util.encodeToStringForThisPT(pwd);

            params.put("phone", encodePhone);
            params.put("pwd", encodePwd);
            params.put("uCode", uCode);
            params.put("code", code);
            params.put("version", CommonConstant.PWD_LOGIN_VERSION);
            this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_LOGIN);
         // 验证码登录
        }else if(vType == 2) {
            // This mode sends the phone unencoded. A vType other than 1 or 2 runs neither branch,
            // so no URL and no login fields are set.
            params.put("phone", phone);
            params.put("vcode", vCode);
            this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_LOGIN_VCODE);
        }

        this.setmRequestParams(params);
        this.setmHheaders(CommonFunction.getHeader(true));
        this.setmMethod("POST");
        this.setCacheMode(CacheMode.DEFAULT);
    }

    @Override
    protected Object DeserializeResult(String resultString) throws Exception {
        // An empty or null reply leaves this null.
        LoginResult result = null;
        if (!TextUtils.isEmpty(resultString)) {
            // A reply containing a JSON array has only code and msg copied, which leaves data
            // null. A valid JSON object is parsed whole, and any other text gives an empty result.
            if (JsonUtils.hasJsonArray(resultString)) {
                result = new LoginResult();
                HttpInvokeResult httpResult = JsonUtils.parseCommonResult(resultString);
                result.setCode(httpResult.getCode());
                result.setMsg(httpResult.getMsg());
            }else{
                if(JsonUtils.isJSONValid(resultString)) {
                    result = JsonUtils.getInstance().fromJson(resultString, LoginResult.class);
                }else {
                    result = new LoginResult();
                }
            }
        }
        return result;
    }

    public class LoginResult extends HttpInvokeResult {
        private Login data;

        public Login getData() {
            return data;
        }

        public void setData(Login data) {
            this.data = data;
        }
    }

}
