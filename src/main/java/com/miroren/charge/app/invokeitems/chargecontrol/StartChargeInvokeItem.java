/*
 * Sends a POST that starts charging on one device, named by its device number, and reads the
 * reply's code and message. The constructor sets the parameters, headers, method and URL.
 * DeserializeResult turns the reply text into a StartChargeResult, and getOutput returns it after
 * a cast.
 */
package com.miroren.charge.app.invokeitems.chargecontrol;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * [充电桩控制 - 进行充电] <br/>
 */
public class StartChargeInvokeItem extends HttpInvokeItem {

    public class StartChargeResult extends HttpInvokeResult {

        public String order_number = "";

    }

    /**
     * The cast relies on GetResultObject holding the StartChargeResult made in DeserializeResult.
     */
    public StartChargeResult getOutput() {
        return (StartChargeResult) GetResultObject();
    }

    /**
     * [充电桩控制 - 进行充电] <br/>
     */
    public StartChargeInvokeItem(String device_number) {

        //地址
        String _url = "/api/v1/station/device/charge";
        //参数
        HashMap<String, String> mRequestParams = new HashMap<>();
        // The device number is the only request parameter.
        mRequestParams.put("device_number", device_number);

        SetRequestParams(mRequestParams);
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + _url);
    }

    @Override
    protected Object DeserializeResult(String result) {
        StartChargeResult ret = new StartChargeResult();
        Log.e("e","StartChargeResult----------->>" + result);
        // A null or empty reply returns a result with default field values and does no parsing.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject resultObject = new JSONObject(result);
                if (resultObject != null) {

                    ret.code = resultObject.optInt("code");
                    // optString gives "" when msg is missing.
                    ret.dialog = resultObject.optString("msg");

                    resultObject.optJSONObject("data");
                }
            } catch (JSONException e) {
                // Invalid JSON is caught here, so the caller gets a result without any reply
                // fields.
                e.printStackTrace();
            }

        }
        return ret;
    }


}
