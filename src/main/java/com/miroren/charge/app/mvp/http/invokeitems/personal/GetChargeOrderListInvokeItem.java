/*
 * Requests a page of the user's charge orders and maps the reply to a GetChargeOrderListResult
 * whose data is a list of ChargeOrder. The constructor sends offset and limit to the charge-order
 * search endpoint. DeserializeResult parses the body, and getOutput returns the parsed object cast
 * to the result type.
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

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * ================================================
 * 描    述：充电订单带分页
 * <p>
 * ================================================
 */


public class GetChargeOrderListInvokeItem extends HttpInvokeItem {

    public GetChargeOrderListResult getOutput() {
        return (GetChargeOrderListResult) this.getmResultObject();
    }


    public GetChargeOrderListInvokeItem(int nextpage,int psize) {
        LinkedHashMap<String, Object> map = CommonFunction.getmRequestParam();

        // Pages count from zero: with psize 20, nextpage 0 gives offset 0 and nextpage 3 gives
        // offset 60. The int product overflows for very large values.
        map.put("offset", nextpage * psize);

        map.put("limit", psize);

        this.setmRequestParams(map);

        this.setmHheaders(CommonFunction.getHeader(false));

        this.setmMethod("POST");

        this.setCacheMode(CacheMode.DEFAULT);

        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_CHARGE_ORDER_SEARCH);
    }

    @Override
    protected Object DeserializeResult(String s) throws Exception {
        GetChargeOrderListResult result = null;
        if (!TextUtils.isEmpty(s)) {
            // Here the array shape takes the full-mapping path and fills the list. Any other
            // non-empty body gets only code and message from the common parser, so data stays
            // null, and an empty or null body returns null.
            if (JsonUtils.hasJsonArray(s)) {
                result = JsonUtils.getInstance().fromJson(s, GetChargeOrderListResult.class);
            } else {
                result = new GetChargeOrderListResult();
                HttpInvokeResult oldresult = JsonUtils.parseCommonResult(s);
                result.setCode(oldresult.getCode());
                result.setMsg(oldresult.getMsg());
            }
        }
        return result;
    }

    public class GetChargeOrderListResult extends HttpInvokeResult {
        private ArrayList<ChargeOrder> data;

        public void setData(ArrayList<ChargeOrder> data) {
            this.data = data;
        }

        public ArrayList<ChargeOrder> getData() {
            return data;
        }
    }
}
