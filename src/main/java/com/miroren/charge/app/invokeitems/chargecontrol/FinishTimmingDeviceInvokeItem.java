/*
 * Sends a POST that finishes the timer on one charging device, named by its device number, and
 * reads the reply's code and message. The constructor sets the parameters, headers, method and
 * URL. DeserializeResult turns the reply text into a FinishTimmingDeviceResult, and getOutput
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
 * [充电桩控制 - 完成定时] <br/>
 */
public class FinishTimmingDeviceInvokeItem extends HttpInvokeItem {

    public class FinishTimmingDeviceResult extends HttpInvokeResult {

        public String order_number = "";

    }

    /**
     * Throws ClassCastException unless GetResultObject holds the FinishTimmingDeviceResult built
     * below.
     */
    public FinishTimmingDeviceResult getOutput() {
        return (FinishTimmingDeviceResult) GetResultObject();
    }

    /**
     * [充电桩控制 - 完成定时] <br/>
     */
    public FinishTimmingDeviceInvokeItem(String device_number) {

        //地址
        String _url = "/api/v1/station/device/finishtiming";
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
        FinishTimmingDeviceResult ret = new FinishTimmingDeviceResult();
        Log.e("e","FinishTimmingDeviceResult----------->>" + result);
        // TextUtils.isEmpty covers both null and "", and in either case the default-valued result
        // is returned.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject resultObject = new JSONObject(result);
                if (resultObject != null) {

                    ret.code = resultObject.optInt("code");
                    // When msg is missing, optString gives "".
                    ret.dialog = resultObject.optString("msg");

                    resultObject.optJSONObject("data");
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON is caught here, so no field is taken from it.
                e.printStackTrace();
            }

        }
        return ret;
    }


}
