/*
 * Creates a deposit order by posting a pay type and payment value to the deposit-order endpoint
 * and maps the reply to a GetDepositOrderResult holding a DepositOrder. The constructor builds the
 * parameter map and request settings. DeserializeResult parses the body, and getOutput returns it
 * cast to the result type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.DepositOrder;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

/**
 * ================================================
 * 描    述：保证金订单
 * <p>
 * ================================================
 */


public class GetDepositOrderInvokeItem extends HttpInvokeItem {

    public GetDepositOrderResult getOutput() {
        return (GetDepositOrderResult) this.getmResultObject();
    }


    public GetDepositOrderInvokeItem(String paytype,String payment) {
        LinkedHashMap<String, Object> map = CommonFunction.getmRequestParam();

        // Both values are sent as strings under pay_type and payment. LinkedHashMap keeps
        // insertion order, so they come after any entries the shared helper map already holds.
        map.put("pay_type", paytype);

        map.put("payment", payment);

        this.setmRequestParams(map);

        this.setmHheaders(CommonFunction.getHeader(false));

        this.setmMethod("POST");

        this.setCacheMode(CacheMode.DEFAULT);

        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_DEPOSIT_ORDER_ADD);
    }

    @Override
    protected Object DeserializeResult(String s) throws Exception {
        GetDepositOrderResult result = null;
        if (!TextUtils.isEmpty(s)) {
            // An array-bearing body gives a result with only code and message and no DepositOrder.
            // Other valid JSON is mapped fully, invalid JSON gives an empty result, and an empty
            // or null body returns null.
            if (JsonUtils.hasJsonArray(s)) {
                result = new GetDepositOrderResult();
                HttpInvokeResult oldresult = JsonUtils.parseCommonResult(s);
                result.setCode(oldresult.getCode());
                result.setMsg(oldresult.getMsg());
            } else {
                if (JsonUtils.isJSONValid(s)) {
                    result = JsonUtils.getInstance().fromJson(s, GetDepositOrderResult.class);
                } else {
                    result = new GetDepositOrderResult();
                }
            }
        }
        return result;
    }

    public class GetDepositOrderResult extends HttpInvokeResult {
        private DepositOrder data;

        public void setData(DepositOrder data) {
            this.data = data;
        }

        public DepositOrder getData() {
            return data;
        }
    }
}
