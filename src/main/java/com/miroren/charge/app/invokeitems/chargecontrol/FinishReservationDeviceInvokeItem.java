/*
 * Sends a POST that finishes the booking on one charging device, named by its device number, and
 * reads the reply's code and message. The constructor sets the parameters, headers, method and
 * URL. DeserializeResult builds a FinishReservationDeviceResult from the reply text, and getOutput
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
 * [充电桩控制 - 完成预约] <br/>
 */
public class FinishReservationDeviceInvokeItem extends HttpInvokeItem {

    public class FinishReservationDeviceResult extends HttpInvokeResult {

        public String order_number = "";

    }

    /**
     * Relies on GetResultObject returning the FinishReservationDeviceResult made in
     * DeserializeResult; any other type throws ClassCastException.
     */
    public FinishReservationDeviceResult getOutput() {
        return (FinishReservationDeviceResult) GetResultObject();
    }

    /**
     * [充电桩控制 - 完成预约] <br/>
     */
    public FinishReservationDeviceInvokeItem(String device_number) {

        //地址
        String _url = "/api/v1/station/device/finishbooking";
        //参数
        HashMap<String, String> mRequestParams = new HashMap<>();
        // The only parameter is the device number, which is passed through unchanged.
        mRequestParams.put("device_number", device_number);

        SetRequestParams(mRequestParams);
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + _url);
    }

    @Override
    protected Object DeserializeResult(String result) {
        FinishReservationDeviceResult ret = new FinishReservationDeviceResult();
        Log.e("e","FinishReservationDeviceResult----------->>" + result);
        // A null or empty reply skips parsing and leaves every field at its default.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject resultObject = new JSONObject(result);
                if (resultObject != null) {

                    // optInt returns 0 for a missing or non-numeric code, and for "code":"5" it
                    // returns 5.
                    ret.code = resultObject.optInt("code");
                    ret.dialog = resultObject.optString("msg");

                    resultObject.optJSONObject("data");
                }
            } catch (JSONException e) {
                // A JSONException is printed and swallowed, so the caller still gets a result
                // object.
                e.printStackTrace();
            }

        }
        return ret;
    }


}
