/*
 * Posts a recharge request whose only added parameter, data, is the constructor argument passed
 * through unchanged. The reply is parsed into a RechargeResult that carries the base code and msg.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

public class RechargeInvokeItem extends HttpInvokeItem {

    public RechargeInvokeItem(String mobile_password) {
        LinkedHashMap<String, Object> requestParamsMap = CommonFunction.getmRequestParam();
        // The argument is stored as it is under data. No encoding or validation happens in this
        // class.
        requestParamsMap.put("data", mobile_password);
        this.setmRequestParams(requestParamsMap);
        this.setmHheaders(CommonFunction.getHeader(false));
        this.setmMethod("POST");
        this.setCacheMode(CacheMode.DEFAULT);
        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_RECHARGE);
    }

    public RechargeResult getOutput() {
        return (RechargeResult) getmResultObject();
    }

    @Override
    protected Object DeserializeResult(String resultJson) throws Exception {
        if (!TextUtils.isEmpty(resultJson)) {
            RechargeResult inputObject = null;
            if (JsonUtils.isJSONValid(resultJson)) {
                inputObject = JsonUtils.getInstance().fromJson(resultJson, RechargeResult.class);
            } else {
                inputObject = new RechargeResult();
            }
            return inputObject;
        } else {
            return null;
        }
    }

    public class RechargeResult extends HttpInvokeResult {
    }
}
