/*
 * Sends a POST that sets a timed start for one charging device, with the device number and a start
 * time as parameters, and reads the reply's code and message. The constructor sets the parameters,
 * headers, method and URL. DeserializeResult turns the reply text into a TimmingDeviceResult, and
 * getOutput returns it after a cast.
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
 * [充电桩控制 - 进行定时作] <br/>
 */
public class TimmingDeviceInvokeItem extends HttpInvokeItem {

    public class TimmingDeviceResult extends HttpInvokeResult {

        public String order_number = "";

    }

    /**
     * The cast assumes GetResultObject returns the TimmingDeviceResult created in
     * DeserializeResult.
     */
    public TimmingDeviceResult getOutput() {
        return (TimmingDeviceResult) GetResultObject();
    }

    /**
     * [充电桩控制 - 进行定时作] <br/>
     */
    public TimmingDeviceInvokeItem(String device_number, String started_at) {

        //地址
        String _url = "/api/v1/station/device/time";
        //参数
        HashMap<String, String> mRequestParams = new HashMap<>();
        mRequestParams.put("device_number", device_number);
        // started_at is sent exactly as given, with no format check or conversion here; a null
        // value is stored as a null map entry.
        mRequestParams.put("started_at", started_at);

        SetRequestParams(mRequestParams);
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + _url);
    }

    @Override
    protected Object DeserializeResult(String result) {
        TimmingDeviceResult ret = new TimmingDeviceResult();
        Log.e("e","TimmingDeviceResult----------->>" + result);
        // A null or empty reply returns a default-valued result and does no JSON parsing.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject resultObject = new JSONObject(result);
                if (resultObject != null) {

                    // optInt turns a missing or non-numeric code into 0, and "code":"7" into 7.
                    ret.code = resultObject.optInt("code");
                    ret.dialog = resultObject.optString("msg");

                    resultObject.optJSONObject("data");
                }
            } catch (JSONException e) {
                // A parse failure is only printed, and the result still goes back to the caller.
                e.printStackTrace();
            }

        }
        return ret;
    }


}
