/*
 * Sends a password-reset POST carrying the phone, the new password and the verification code, and
 * turns the reply into a ForgetPasswordResult. Phone and password go through
 * Base64Util.encodeToStringForThisPT before being put in the parameter map; the code is sent as
 * given. An empty reply gives null, valid JSON is parsed whole, and any other text gives a bare
 * result object.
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

public class ForgetPasswordInvokeItem extends HttpInvokeItem {

    public ForgetPasswordResult getOutput() {
        return (ForgetPasswordResult) getmResultObject();
    }

    /**
     *
     * @param phone  用户手机号
     * @param newPwd 新密码
     * @param vCode  验证码
     * @param vType  验证码类型
     */
    public ForgetPasswordInvokeItem(String phone, String newPwd, String vCode, int vType) {
        LinkedHashMap<String, Object> params = CommonFunction.getmRequestParam();
        String encodePhone = Base64Util.encodeToStringForThisPT(phone);
        String encodeNewPwd = Base64Util.encodeToStringForThisPT(newPwd);

        params.put("phone", encodePhone);
        params.put("pwd", encodeNewPwd);
        params.put("vcode", vCode);

        this.setmRequestParams(params);
        this.setmHheaders(CommonFunction.getHeader(true));
        this.setmMethod("POST");
        this.setCacheMode(CacheMode.DEFAULT);
        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_USER_RESET_PWD);
    }

    @Override
    protected Object DeserializeResult(String resultString) throws Exception {
        // Stays null when the reply is empty or null, so the method returns null in that case.
        ForgetPasswordResult result = null;
        if (!TextUtils.isEmpty(resultString)) {
            if (JsonUtils.isJSONValid(resultString)) {
                result = JsonUtils.getInstance().fromJson(resultString, ForgetPasswordResult.class);
            } else {
                // Text that is not valid JSON still yields an object, but its code and message are
                // not filled in.
                result = new ForgetPasswordResult();
            }
        }
        return result;
    }

    /**
     * Adds no fields, so only the code and message of HttpInvokeResult are read from the reply.
     */
    public class ForgetPasswordResult extends HttpInvokeResult {

    }
}
