/*
 * Sends a POST that cancels a booking on one charging device, named by its device number, and
 * reads the reply's code and message. The constructor fills in the parameters, headers, method and
 * URL. DeserializeResult builds a CancleReservationResult from the reply text, and getOutput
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
 * [充电桩控制 - 取消预约作] <br/>
 */
public class CancleReservationDeviceInvokeItem extends HttpInvokeItem {

    public class CancleReservationResult extends HttpInvokeResult {

        public String order_number = "";

    }

    /**
     * The cast assumes GetResultObject returns the object built by DeserializeResult; any other
     * type throws ClassCastException.
     */
    public CancleReservationDeviceInvokeItem.CancleReservationResult getOutput() {
        return (CancleReservationDeviceInvokeItem.CancleReservationResult) GetResultObject();
    }

    /**
     * [充电桩控制 - 取消预约作] <br/>
     */
    public CancleReservationDeviceInvokeItem(String device_number) {

        //地址
        String _url = "/api/v1/station/device/cancelbooking";
        //参数
        HashMap<String, String> mRequestParams = new HashMap<>();
        // The device number is the only parameter; a null argument is stored in the map as a null
        // value.
        mRequestParams.put("device_number", device_number);

        SetRequestParams(mRequestParams);
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + _url);
    }

    @Override
    protected Object DeserializeResult(String result) {
        CancleReservationResult ret = new CancleReservationResult();
        Log.e("e","CancleReservationResult----------->>" + result);
        // A null or empty reply skips parsing, so the result keeps its default field values.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject resultObject = new JSONObject(result);
                if (resultObject != null) {

                    // optInt gives 0 when code is missing or not numeric, and it converts a
                    // numeric string, so "code":"200" becomes 200.
                    ret.code = resultObject.optInt("code");
                    ret.dialog = resultObject.optString("msg");

                    resultObject.optJSONObject("data");
                }
            } catch (JSONException e) {
                // Malformed JSON fails inside the JSONObject constructor, so no field is copied
                // from the reply before the result is returned.
                e.printStackTrace();
            }

        }
        return ret;
    }


}
