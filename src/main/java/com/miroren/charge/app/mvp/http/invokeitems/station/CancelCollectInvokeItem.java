/*
 * Posts a station id to the station-disfavor endpoint on the non-V3 base URL, together with the
 * shared base parameters, default headers and default cache mode. Only the reply's code and
 * message are kept, so CancelCollectResult adds no fields to HttpInvokeResult, and getOutput casts
 * the stored result to it.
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

public class CancelCollectInvokeItem extends HttpInvokeItem {
    public CancelCollectResult getOutput() {

        return (CancelCollectResult) getmResultObject();
    }

    public CancelCollectInvokeItem(int stationId) {
        LinkedHashMap<String, Object> requestParam = CommonFunction.getmRequestParam();
        // The id goes in as an Integer, unlike the station detail request, which sends it as a
        // string.
        requestParam.put("id", stationId);
        setmRequestParams(requestParam);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_STATION_DISFAVOR);
    }

    @Override
    protected Object DeserializeResult(String responseResultText) {
        Object result = null;

        // The result is created first so that an empty reply, or one that fails the JSON check,
        // still yields a non-null CancelCollectResult with default code and message.
        result = new CancelCollectResult();
        if (TextUtils.isEmpty(responseResultText))
            return result;

        if (JsonUtils.isJSONValid(responseResultText)) {
            result = JsonUtils.getInstance().fromJson(responseResultText, CancelCollectResult.class);
        }

        return result;
    }

    public class CancelCollectResult extends HttpInvokeResult {

    }
}
