/*
 * Sends a POST request to the application-add endpoint, with one caller-supplied string under the
 * key "data", and turns the reply text into a result object that adds no fields. The constructor
 * sets the parameters, headers, method, cache mode and URL on the base class. DeserializeResult
 * parses the reply, and getOutput returns the parsed result with its type.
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

/**
 * @Package:com.miroren.charge.app.mvp.http.invokeitems.personal
 * @ClassName:SubmitApplyBuildDeviceInvokeItem .
 * @Description: 申请添加设备
 */
public class SubmitApplyBuildDeviceInvokeItem extends HttpInvokeItem {

    /**
     * Declares no fields of its own, so only what HttpInvokeResult declares is filled from a
     * reply.
     */
    public class SubmitApplyBuildDeviceResult extends HttpInvokeResult {
    }

    public SubmitApplyBuildDeviceResult getOutput() {
        // Casts whatever result object the base class holds; a null result comes back as null.
        return (SubmitApplyBuildDeviceResult) getmResultObject();
    }

    public SubmitApplyBuildDeviceInvokeItem(String data) {
        // The "data" string is added as it is, next to the common parameters, and is not checked
        // here.
        LinkedHashMap<String, Object> param = CommonFunction.getmRequestParam();
        param.put("data", data);
        setmRequestParams(param);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_APPLICATION_ADD);
    }

    @Override
    protected Object DeserializeResult(String result) throws Exception {
        SubmitApplyBuildDeviceResult ret = null;
        // A null or empty reply returns null, while text that is not valid JSON returns an empty
        // result object, so callers must handle both cases.
        if (!TextUtils.isEmpty(result)) {
            if (JsonUtils.isJSONValid(result)) {
                ret = JsonUtils.getInstance().fromJson(result, SubmitApplyBuildDeviceResult.class);
            } else {
                ret = new SubmitApplyBuildDeviceResult();
            }
        }
        return ret;
    }
}
