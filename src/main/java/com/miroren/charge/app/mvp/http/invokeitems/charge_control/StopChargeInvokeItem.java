/*
 * Posts a device number to API_DEVICE_STOP_CHARGE and maps the reply onto StopChargeResult. The
 * constructor fixes parameters, headers, POST and the default cache mode. The base class is
 * expected to call DeserializeResult with the response body. getOutput casts the stored object to
 * StopChargeResult.
 */
package com.miroren.charge.app.mvp.http.invokeitems.charge_control;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

public class StopChargeInvokeItem extends HttpInvokeItem {
    public StopChargeInvokeItem(String device_number){

        LinkedHashMap<String, Object> temp_params = CommonFunction.getmRequestParam();
        // device_number is added without validation to the map that
        // CommonFunction.getmRequestParam returns.
        temp_params.put("device_number", device_number);
        setmRequestParams(temp_params);

        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_DEVICE_STOP_CHARGE);
    }

    public StopChargeResult getOutput() {
        return (StopChargeResult)this.getmResultObject();
    }

    @Override
    protected Object DeserializeResult(String resultJson) throws Exception {
        Object tempResult = null;
        // For example, "" yields null and "abc" yields an empty StopChargeResult. Only valid JSON
        // fills the base result fields.
        if (!TextUtils.isEmpty(resultJson)) {
            if (JsonUtils.isJSONValid(resultJson)) {
                tempResult = JsonUtils.getInstance().fromJson(resultJson, StopChargeResult.class);
            } else {
                tempResult = new StopChargeResult();
            }
        }

        return tempResult;
    }

    /**
     * No fields of its own, so callers see only what HttpInvokeResult holds.
     */
    public class StopChargeResult extends HttpInvokeResult {

    }
}
