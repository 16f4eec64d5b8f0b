/*
 * Posts a single order number to API_CHARGE_PARK_ORDER_DEAL_PAY_PARK and maps the reply onto
 * DealPayParkResult. All request settings are fixed in the constructor. The base class is expected
 * to run the call and hand the body to DeserializeResult. getOutput casts the stored result back
 * to DealPayParkResult.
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

public class DealPayParkInvokeItem extends HttpInvokeItem {
    public DealPayParkInvokeItem(String order_number){

        // order_number is the only key added to the map that CommonFunction.getmRequestParam
        // supplies.
        LinkedHashMap<String, Object> temp_params = CommonFunction.getmRequestParam();
        temp_params.put("order_number", order_number);
        setmRequestParams(temp_params);

        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_CHARGE_PARK_ORDER_DEAL_PAY_PARK);
    }

    public DealPayParkResult getOutput() {
        return (DealPayParkResult)this.getmResultObject();
    }

    @Override
    protected Object DeserializeResult(String resultJson) throws Exception {
        Object tempResult = null;
        // Empty or null text leaves the result null. Text that fails JsonUtils.isJSONValid still
        // produces a DealPayParkResult, but with no fields set from the reply.
        if (!TextUtils.isEmpty(resultJson)) {
            if (JsonUtils.isJSONValid(resultJson)) {
                tempResult = JsonUtils.getInstance().fromJson(resultJson, DealPayParkResult.class);
            } else {
                tempResult = new DealPayParkResult();
            }
        }

        return tempResult;
    }


    /**
     * Empty subclass, so the result carries only what HttpInvokeResult defines.
     */
    public class DealPayParkResult extends HttpInvokeResult {

    }
}
