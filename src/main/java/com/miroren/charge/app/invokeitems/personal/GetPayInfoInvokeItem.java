/*
 * Asks for the payment details of a charge order with a POST, sending the order number and pay
 * type. It parses the reply into a code, a message, the returned order number and a pay_info
 * string. DeserializeResult reads those two strings straight from the "data" object, with no
 * separate parser. getOutput returns the result cast to GetPayInfoResult.
 */
package com.miroren.charge.app.invokeitems.personal;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPayInfoInvokeItem extends HttpInvokeItem {

    private static final String PATH = "/api/v1/account/chargeorder/getpayinfo";

    public GetPayInfoInvokeItem(String order, String pay_type) {
        HashMap<String, String> mRequestParams = new HashMap<String, String>();
        // Both values are sent exactly as given. Neither is checked for null or empty.
        mRequestParams.put("order_number", order);
        mRequestParams.put("pay_type", pay_type);
        SetRequestParams(mRequestParams);
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + PATH);
    }

    public GetPayInfoResult getOutput() {
        return (GetPayInfoResult) this.GetResultObject();
    }

    @Override
    protected Object DeserializeResult(String json) {
        GetPayInfoResult result = new GetPayInfoResult();
        Log.e("e", "getpayinfo----------->>" + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj != null) {
                    result.code = obj.optInt("code");
                    result.dialog = obj.optString("msg");
                    JSONObject data = obj.optJSONObject("data");
                    if (data != null) {
                        // optString gives an empty string when a key is missing.
                        result.order_number = data.optString("order_number");
                        result.pay_info = data.optString("pay_info");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public class GetPayInfoResult extends HttpInvokeResult {
        /**
         * Both fields start as empty strings, so callers read "" rather than null when "data" is
         * missing.
         */
        public String order_number = "";
        public String pay_info = "";
    }
}
