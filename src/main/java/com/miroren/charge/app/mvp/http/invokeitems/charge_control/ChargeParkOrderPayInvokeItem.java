/*
 * Pays a charge-park order: it posts the order number and a choice flag to
 * API_CHARGE_PARK_ORDER_PAY and maps the reply onto ChargeParkOrderPayResult. The constructor
 * configures the whole request up front. The base class is expected to send it and feed the body
 * to DeserializeResult. getOutput reads back the stored result object with a cast.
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

public class ChargeParkOrderPayInvokeItem extends HttpInvokeItem {

    /**
     * isCheck is sent under the key is_choose, next to order_number, in the map from
     * CommonFunction.getmRequestParam.
     */
    public ChargeParkOrderPayInvokeItem(String orderNumber, int isCheck){
        LinkedHashMap<String, Object> temp_params = CommonFunction.getmRequestParam();
        temp_params.put("order_number", orderNumber);
        temp_params.put("is_choose", isCheck);

        setmRequestParams(temp_params);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_CHARGE_PARK_ORDER_PAY);
    }

    public ChargeParkOrderPayResult getOutput() {
        return (ChargeParkOrderPayResult)this.getmResultObject();
    }

    @Override
    protected Object DeserializeResult(String resultJson) throws Exception {
        Object tempResult = null;
        // Null or empty bodies give a null result, so callers of getOutput must handle null.
        // Invalid JSON gives an empty ChargeParkOrderPayResult rather than an exception.
        if (!TextUtils.isEmpty(resultJson)) {
            if (JsonUtils.isJSONValid(resultJson)) {
                tempResult = JsonUtils.getInstance().fromJson(resultJson, ChargeParkOrderPayResult.class);
            } else {
                tempResult = new ChargeParkOrderPayResult();
            }
        }

        return tempResult;
    }

    /**
     * Has no fields of its own, so only the base HttpInvokeResult fields are filled from the
     * reply.
     */
    public class ChargeParkOrderPayResult extends HttpInvokeResult {

    }
}
