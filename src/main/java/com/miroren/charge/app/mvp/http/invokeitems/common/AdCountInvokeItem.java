/*
 * Reports an ad id to the ad-count endpoint with a POST request and turns the reply into an
 * AdCountResult. The constructor sets parameters, headers, method, cache mode and URL. The base
 * item later passes the response text to DeserializeResult, and getOutput casts the stored result
 * back to AdCountResult.
 */
package com.miroren.charge.app.mvp.http.invokeitems.common;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

/**
 * 类描述：广告统计api
 */
public class AdCountInvokeItem extends HttpInvokeItem {

    public AdCountInvokeItem(int id) {
        // Starts from the map CommonFunction supplies and adds the id to it, so the common fields
        // and the id go out together.
        LinkedHashMap<String, Object> params = CommonFunction.getmRequestParam();
        params.put("id", id);
        setmRequestParams(params);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        super.setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_AD_COUNT);
    }

    @Override
    protected Object DeserializeResult(String jsonStr) throws Exception {
        AdCountResult result = null;
        // Only non-empty text for which hasJsonArray reports no array is parsed. Valid JSON is
        // mapped onto AdCountResult, and invalid text gives a blank AdCountResult. Empty text, or
        // text with an array, returns null.
        if (!TextUtils.isEmpty(jsonStr) && !JsonUtils.hasJsonArray(jsonStr)) {
            if (JsonUtils.hasJsonArray(jsonStr)) {
                result = new AdCountResult();
                HttpInvokeResult adCountResult = JsonUtils.parseCommonResult(jsonStr);
                result.setCode(adCountResult.getCode());
                result.setMsg(adCountResult.getMsg());
            } else if (JsonUtils.isJSONValid(jsonStr)) {
                result = JsonUtils.getInstance().fromJson(jsonStr, AdCountResult.class);
            } else {
                result = new AdCountResult();
            }
        }
        return result;
    }

    /**
     * Casting a null stored result yields null, so callers check for null before reading code or
     * msg.
     */
    public AdCountInvokeItem.AdCountResult getOutput() {
        return (AdCountResult) getmResultObject();
    }

    public class AdCountResult extends HttpInvokeResult {
    }

}
