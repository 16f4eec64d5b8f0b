/*
 * Sends a POST that books one charging device, named by its device number, and reads the reply's
 * code and message into a ReservationDeviceResult. The constructor sets the parameters, headers,
 * method and URL. DeserializeResult parses the reply text, and getOutput returns the parsed object
 * after a cast.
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
 * [充电桩控制 - 进行预约] <br/>
 */
public class ReservationDeviceInvokeItem extends HttpInvokeItem {

    public class ReservationDeviceResult extends HttpInvokeResult {

        public String order_number = "";

    }

    /**
     * Throws ClassCastException if GetResultObject holds something other than a
     * ReservationDeviceResult.
     */
    public ReservationDeviceResult getOutput() {
        return (ReservationDeviceResult) GetResultObject();
    }

    /**
     * [充电桩控制 - 进行预约] <br/>
     */
    public ReservationDeviceInvokeItem(String device_number) {

        //地址
        String _url = "/api/v1/station/device/book";
        //参数
        HashMap<String, String> mRequestParams = new HashMap<>();
        // The device number is sent unchanged as the only parameter.
        mRequestParams.put("device_number", device_number);

        SetRequestParams(mRequestParams);
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + _url);
    }

    @Override
    protected Object DeserializeResult(String result) {
        ReservationDeviceResult ret = new ReservationDeviceResult();
        Log.e("e","ReservationDeviceResult----------->>" + result);
        // Parsing is skipped for a null or empty reply, and the result keeps its defaults.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject resultObject = new JSONObject(result);
                if (resultObject != null) {

                    // A missing or non-numeric code becomes 0, and a numeric string such as "3"
                    // becomes 3.
                    ret.code = resultObject.optInt("code");
                    ret.dialog = resultObject.optString("msg");

                    resultObject.optJSONObject("data");
                }
            } catch (JSONException e) {
                // A JSONException is only printed, and the method still returns a result.
                e.printStackTrace();
            }

        }
        return ret;
    }


}
