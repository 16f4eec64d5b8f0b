/*
 * Posts a device number to the endpoint in API_DEVICE_GET_OCCUPY and maps the reply onto
 * DeblockResult. The constructor sets parameters, headers, POST and the default cache mode. The
 * base class is expected to call DeserializeResult with the response body. getOutput returns that
 * object cast to DeblockResult.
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

public class DeblockInvokeItem extends HttpInvokeItem {
    public DeblockInvokeItem(String device_number){

        LinkedHashMap<String, Object> temp_params = CommonFunction.getmRequestParam();
        // device_number is added to the map from CommonFunction.getmRequestParam, with no check
        // for null or empty values.
        temp_params.put("device_number", device_number);
        setmRequestParams(temp_params);

        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_DEVICE_GET_OCCUPY);
    }

    public DeblockResult getOutput() {
        return (DeblockResult)this.getmResultObject();
    }

    @Override
    protected Object DeserializeResult(String resultJson) throws Exception {
        Object tempResult = null;
        // A null or empty body gives null from getOutput, and a non-JSON body gives an empty
        // DeblockResult.
        if (!TextUtils.isEmpty(resultJson)) {
            if (JsonUtils.isJSONValid(resultJson)) {
                tempResult = JsonUtils.getInstance().fromJson(resultJson, DeblockResult.class);
            } else {
                tempResult = new DeblockResult();
            }
        }

        return tempResult;
    }

    /**
     * No fields are added, so only the base HttpInvokeResult fields come from the reply.
     */
    public class DeblockResult extends HttpInvokeResult {

    }
}
