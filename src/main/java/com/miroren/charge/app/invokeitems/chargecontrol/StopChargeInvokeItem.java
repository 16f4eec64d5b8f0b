/*
 * Sends a POST that stops charging on one device, named by its device number, and reads the
 * reply's code and message. The constructor sets the parameters, headers, method and URL.
 * DeserializeResult builds a StopChargeResult from the reply text, and getOutput returns it after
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
 * [充电桩控制 - 停止充电] <br/>
 */
public class StopChargeInvokeItem extends HttpInvokeItem {

    public class StopChargeResult extends HttpInvokeResult {

        public String order_number = "";

    }

    /**
     * Throws ClassCastException unless GetResultObject holds the StopChargeResult built below.
     */
    public StopChargeResult getOutput() {
        return (StopChargeResult) GetResultObject();
    }

    /**
     * [充电桩控制 - 停止充电] <br/>
     */
    public StopChargeInvokeItem(String device_number) {

        //地址
        String _url = "/api/v1/station/device/stopcharging";
        //参数
        HashMap<String, String> mRequestParams = new HashMap<>();
        // The device number is passed through unchanged as the only parameter.
        mRequestParams.put("device_number", device_number);

        SetRequestParams(mRequestParams);
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + _url);
    }

    @Override
    protected Object DeserializeResult(String result) {
        StopChargeResult ret = new StopChargeResult();
        Log.e("e","StopChargeResult----------->>" + result);
        // Null and "" both skip parsing, and the result keeps its defaults.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject resultObject = new JSONObject(result);
                if (resultObject != null) {

                    // optInt maps a missing or non-numeric code to 0.
                    ret.code = resultObject.optInt("code");
                    ret.dialog = resultObject.optString("msg");

                    resultObject.optJSONObject("data");
                }
            } catch (JSONException e) {
                // A JSONException is printed and swallowed, so nothing is copied from an invalid
                // reply.
                e.printStackTrace();
            }

        }
        return ret;
    }


}
