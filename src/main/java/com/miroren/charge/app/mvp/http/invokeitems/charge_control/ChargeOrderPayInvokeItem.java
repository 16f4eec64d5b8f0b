/*
 * Pays a charging order by order number and turns the server's reply into a typed result. The
 * constructor sets the parameters, headers, POST method, cache mode and URL. The HttpInvokeItem
 * base class is expected to send the request and pass the response body to DeserializeResult.
 * getOutput then casts whatever that method returned.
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

public class ChargeOrderPayInvokeItem extends HttpInvokeItem {

    /**
     * orderNumber goes out as order_number and isCheck as is_choose, both added to the map
     * returned by CommonFunction.getmRequestParam.
     */
    public ChargeOrderPayInvokeItem(String orderNumber, int isCheck){
        LinkedHashMap<String, Object> temp_params = CommonFunction.getmRequestParam();
        temp_params.put("order_number", orderNumber);
        temp_params.put("is_choose", isCheck);

        setmRequestParams(temp_params);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_CHARGE_ORDER_PAY);
    }

    /**
     * Returns null until a response has been deserialized, and also when the body was empty.
     */
    public ChargeOrderPayResult getOutput() {
        return (ChargeOrderPayResult)this.getmResultObject();
    }

    @Override
    protected Object DeserializeResult(String resultJson) throws Exception {
        Object tempResult = null;
        // For example, a body of "" returns null, while a body that is not valid JSON, such as
        // "abc", gives an empty ChargeOrderPayResult instead of throwing.
        if (!TextUtils.isEmpty(resultJson)) {
            if (JsonUtils.isJSONValid(resultJson)) {
                tempResult = JsonUtils.getInstance().fromJson(resultJson, ChargeOrderPayResult.class);
            } else {
                tempResult = new ChargeOrderPayResult();
            }
        }

        return tempResult;
    }

    /**
     * Adds no fields, so only what HttpInvokeResult maps from the reply is kept.
     */
    public class ChargeOrderPayResult extends HttpInvokeResult {

    }
}
