/*
 * Posts a station id to the station-favor endpoint on the non-V3 base URL, using the shared base
 * parameter map, default headers and default cache mode. Only the reply's common code and message
 * matter, so CollectResult adds nothing to HttpInvokeResult, and getOutput casts the stored result
 * to it.
 */
package com.miroren.charge.app.mvp.http.invokeitems.station;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

public class CollectInvokeItem extends HttpInvokeItem {
    public CollectResult getOutput() {

        return (CollectResult) getmResultObject();
    }

    public CollectInvokeItem(int stationId) {

        LinkedHashMap<String, Object> requestParam = CommonFunction.getmRequestParam();
        // The id is appended after the base entries already in the LinkedHashMap, which keeps
        // insertion order.
        requestParam.put("id", stationId);
        setmRequestParams(requestParam);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_STATION_FAVOR);
    }

    @Override
    protected Object DeserializeResult(String responseResultText) {
        Object result = null;

        // Because the result is created first, empty or non-JSON replies still return a non-null
        // CollectResult. Only valid JSON replaces it with the parsed object.
        result = new CollectResult();
        if (TextUtils.isEmpty(responseResultText))
            return result;

        if (JsonUtils.isJSONValid(responseResultText)) {
            result = JsonUtils.getInstance().fromJson(responseResultText, CollectResult.class);
        }

        return result;
    }

    public class CollectResult extends HttpInvokeResult {

    }
}
