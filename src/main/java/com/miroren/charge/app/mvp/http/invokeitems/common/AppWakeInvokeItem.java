/*
 * Sends a POST to the app-wake endpoint with headers only and no request parameters.
 * DeserializeResult converts the reply into an AppWakeResult, which getOutput casts back out of
 * the base item's stored result.
 */
package com.miroren.charge.app.mvp.http.invokeitems.common;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

/**
 * 类描述：App唤醒api
 */
public class AppWakeInvokeItem extends HttpInvokeItem {

    public AppWakeInvokeItem() {
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        super.setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_APP_WAKE);
    }

    @Override
    protected Object DeserializeResult(String jsonStr) throws Exception {
        AppWakeResult result = null;
        // Same rule as the other common items. Non-empty text without an array is mapped onto
        // AppWakeResult if it is valid JSON, or becomes a blank result if not. Empty text or text
        // with an array leaves the result null.
        if (!TextUtils.isEmpty(jsonStr) && !JsonUtils.hasJsonArray(jsonStr)) {
            if (JsonUtils.hasJsonArray(jsonStr)) {
                result = new AppWakeResult();
                HttpInvokeResult adCountResult = JsonUtils.parseCommonResult(jsonStr);
                result.setCode(adCountResult.getCode());
                result.setMsg(adCountResult.getMsg());
            } else if (JsonUtils.isJSONValid(jsonStr)) {
                result = JsonUtils.getInstance().fromJson(jsonStr, AppWakeResult.class);
            } else {
                result = new AppWakeResult();
            }
        }
        return result;
    }

    /**
     * Returns null when DeserializeResult produced null.
     */
    public AppWakeInvokeItem.AppWakeResult getOutput() {
        return (AppWakeResult) getmResultObject();
    }

    public class AppWakeResult extends HttpInvokeResult {
    }

}
