/*
 * Sends a logout POST that carries headers only and parses the reply into a LoginOutResult, which
 * holds just the inherited code and msg.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

// 登出
public class LoginOutInvokeItem extends HttpInvokeItem {

    public LoginOutInvokeItem() {
        this.setmHheaders(CommonFunction.getHeader(false));
        this.setmMethod("POST");
        this.setCacheMode(CacheMode.DEFAULT);
        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_USER_LOGOUT);
    }

    public LoginOutResult getOutput() {
        return (LoginOutResult) getmResultObject();
    }

    @Override
    protected Object DeserializeResult(String resultJson) throws Exception {
        if (!TextUtils.isEmpty(resultJson)) {
            LoginOutResult inputObject = null;
            if (JsonUtils.isJSONValid(resultJson)) {
                inputObject = JsonUtils.getInstance().fromJson(resultJson, LoginOutResult.class);
            } else {
                inputObject = new LoginOutResult();
            }
            return inputObject;
        } else {
            return null;
        }
    }

    /**
     * This class adds no fields. The reply is read only through the inherited code and msg.
     */
    public class LoginOutResult extends HttpInvokeResult {
    }
}
