/*
 * Sends a POST that cancels the timer on one charging device, named by its device number, and
 * reads the reply's code and message. The constructor sets the parameters, headers, method and
 * URL. DeserializeResult turns the reply text into a CancleTimmingDeviceResult, and getOutput
 * returns it after a cast.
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
 * [充电桩控制 - 取消定时] <br/>
 */
public class CancleTimmingDeviceInvokeItem extends HttpInvokeItem {

    /**
     * Adds order_number, which starts as "", to the code and dialog fields that the result
     * inherits from HttpInvokeResult.
     */
    public class CancleTimmingDeviceResult extends HttpInvokeResult {

        public String order_number = "";

    }

    /**
     * Throws ClassCastException if GetResultObject holds anything other than a
     * CancleTimmingDeviceResult.
     */
    public CancleTimmingDeviceInvokeItem.CancleTimmingDeviceResult getOutput() {
        return (CancleTimmingDeviceInvokeItem.CancleTimmingDeviceResult) GetResultObject();
    }

    /**
     * [充电桩控制 - 取消定时] <br/>
     */
    public CancleTimmingDeviceInvokeItem(String device_number) {

        //地址
        String _url = "/api/v1/station/device/canceltiming";
        //参数
        HashMap<String, String> mRequestParams = new HashMap<>();
        // The device number is sent unchanged as the only request parameter.
        mRequestParams.put("device_number", device_number);

        SetRequestParams(mRequestParams);
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + _url);
    }

    @Override
    protected Object DeserializeResult(String result) {
        CancleTimmingDeviceInvokeItem.CancleTimmingDeviceResult ret = new CancleTimmingDeviceInvokeItem.CancleTimmingDeviceResult();
        Log.e("e","CancleTimmingDeviceResult----------->>" + result);
        // Null and "" are treated the same way, and either one returns a result with only its
        // default field values.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject resultObject = new JSONObject(result);
                if (resultObject != null) {

                    // A missing or non-numeric code becomes 0 through optInt.
                    ret.code = resultObject.optInt("code");
                    ret.dialog = resultObject.optString("msg");

                    resultObject.optJSONObject("data");
                }
            } catch (JSONException e) {
                // On a parse failure the exception is only printed, and the result goes back
                // without any reply fields.
                e.printStackTrace();
            }

        }
        return ret;
    }


}
