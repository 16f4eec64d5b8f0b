/*
 * Looks up one charge order by its order number through a POST to the charge-order endpoint and
 * maps the reply to a GetChargeOrderDetailResult holding a ChargeOrder. The constructor puts the
 * number under order_number and configures the request. DeserializeResult parses the response, and
 * getOutput returns it cast to the result type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

/**
 * ================================================
 * 描    述：充电订单详情
 * <p>
 * ================================================
 */


public class GetChargeOrderDetailInvokeItem extends HttpInvokeItem {

    public GetChargeOrderDetailResult getOutput() {
        return (GetChargeOrderDetailResult) this.getmResultObject();
    }


    public GetChargeOrderDetailInvokeItem(String order) {
        LinkedHashMap<String, Object> map = CommonFunction.getmRequestParam();

        // The string is stored as given, and a null order number goes into the map as a null
        // value.
        map.put("order_number", order);

        this.setmRequestParams(map);

        this.setmHheaders(CommonFunction.getHeader(false));

        this.setmMethod("POST");

        this.setCacheMode(CacheMode.DEFAULT);

        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_CHARGE_ORDER_GET);
    }

    @Override
    protected Object DeserializeResult(String s) throws Exception {
        GetChargeOrderDetailResult result = null;
        if (!TextUtils.isEmpty(s)) {
            // Array-bearing bodies yield a result with only code and message and a null data
            // field. Other valid JSON maps fully into the result, invalid JSON gives an empty
            // result, and an empty or null body gives null.
            if (JsonUtils.hasJsonArray(s)) {
                result = new GetChargeOrderDetailResult();
                HttpInvokeResult oldresult = JsonUtils.parseCommonResult(s);
                result.setCode(oldresult.getCode());
                result.setMsg(oldresult.getMsg());
            } else {
                if (JsonUtils.isJSONValid(s)) {
                    result = JsonUtils.getInstance().fromJson(s, GetChargeOrderDetailResult.class);
                } else {
                    result = new GetChargeOrderDetailResult();
                }
            }
        }
        return result;
    }

    public class GetChargeOrderDetailResult extends HttpInvokeResult {
        private ChargeOrder data;

        public void setData(ChargeOrder data) {
            this.data = data;
        }

        public ChargeOrder getData() {
            return data;
        }
    }
}
