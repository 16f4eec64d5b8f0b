/*
 * Fetches a charge-park order by order number and station from API_CHARGE_PARK_ORDER_UPDATE and
 * returns it as GetChargeParkOrderInfoResult. The constructor sets up the POST request. The base
 * class is expected to pass the response body to DeserializeResult, which chooses a parse path
 * based on the shape of the JSON. getOutput casts the stored result back.
 */
package com.miroren.charge.app.mvp.http.invokeitems.charge_control;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.ChargeParkOrder;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

public class GetChargeParkOrderInfoInvokeItem extends HttpInvokeItem {
    /**
     * The station_has_id argument is sent under the key station_id, next to order_number, in the
     * map from CommonFunction.getmRequestParam.
     */
    public GetChargeParkOrderInfoInvokeItem(String order_number, String station_has_id){

        LinkedHashMap<String, Object> temp_params = CommonFunction.getmRequestParam();
        temp_params.put("order_number", order_number);
        temp_params.put("station_id", station_has_id);
        setmRequestParams(temp_params);

        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_CHARGE_PARK_ORDER_UPDATE);
    }

    public GetChargeParkOrderInfoResult getOutput() {
        return (GetChargeParkOrderInfoResult)this.getmResultObject();
    }

    @Override
    protected Object DeserializeResult(String resultJson) throws Exception {
        GetChargeParkOrderInfoResult tempResult = null;
        if (!TextUtils.isEmpty(resultJson)) {
            // For an array-shaped body, only code and msg are taken via
            // JsonUtils.parseCommonResult, so getData returns null.
            if (JsonUtils.hasJsonArray(resultJson)) {
                tempResult = new GetChargeParkOrderInfoResult();
                HttpInvokeResult commonResult = JsonUtils.parseCommonResult(resultJson);
                tempResult.setCode(commonResult.getCode());
                tempResult.setMsg(commonResult.getMsg());
            } else {
                // A JSON object is mapped in full, including the ChargeParkOrder data. Non-JSON
                // text gives an empty result, and a null or empty body gives null. Unlike
                // GetActiveInvokeItem, no result code is checked here.
                if (JsonUtils.isJSONValid(resultJson)) {
                    tempResult = JsonUtils.getInstance().fromJson(resultJson, GetChargeParkOrderInfoResult.class);
                } else {
                    tempResult = new GetChargeParkOrderInfoResult();
                }
            }
        }
        return tempResult;
    }

    /**
     * Holds the ChargeParkOrder under data, which is set only when the whole reply is mapped as a
     * JSON object.
     */
    public class GetChargeParkOrderInfoResult extends HttpInvokeResult {
        private ChargeParkOrder data;

        public ChargeParkOrder getData() {
            return this.data;
        }

        public void setData(ChargeParkOrder data) {
            this.data = data;
        }
    }

}
