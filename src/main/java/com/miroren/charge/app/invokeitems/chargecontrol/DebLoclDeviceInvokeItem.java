/*
 * Sends a POST to the occupy endpoint for one charging device, named by its device number, and
 * reads the reply's code and message into a DebLoclDeviceResult. The constructor sets the
 * parameters, headers, method and URL. DeserializeResult parses the reply text, and getOutput
 * returns the parsed object after a cast.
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
 * [充电桩控制 - 进行占位] <br/>
 */
public class DebLoclDeviceInvokeItem extends HttpInvokeItem {

    public class DebLoclDeviceResult extends HttpInvokeResult {

        public String order_number = "";

    }

    /**
     * The cast assumes GetResultObject returns the DebLoclDeviceResult created in
     * DeserializeResult.
     */
    public DebLoclDeviceInvokeItem.DebLoclDeviceResult getOutput() {
        return (DebLoclDeviceInvokeItem.DebLoclDeviceResult) GetResultObject();
    }

    /**
     * [充电桩控制 - 进行占位] <br/>
     */
    public DebLoclDeviceInvokeItem(String device_number) {

        //地址
        String _url = "/api/v1/station/device/occupy";
        //参数
        HashMap<String, String> mRequestParams = new HashMap<>();
        // The device number is the only parameter sent.
        mRequestParams.put("device_number", device_number);

        SetRequestParams(mRequestParams);
        // Headers come from getHeader with no argument, which is the same call the other
        // device-control requests make.
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + _url);
    }

    @Override
    protected Object DeserializeResult(String result) {
        DebLoclDeviceInvokeItem.DebLoclDeviceResult ret = new DebLoclDeviceInvokeItem.DebLoclDeviceResult();
        Log.e("e","DebLoclDeviceResult----------->>" + result);
        // An empty or null reply returns a result with default values and does no JSON parsing.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject resultObject = new JSONObject(result);
                if (resultObject != null) {

                    ret.code = resultObject.optInt("code");
                    // optString falls back to "" when msg is absent, so a reply such as {"code":1}
                    // leaves dialog as "".
                    ret.dialog = resultObject.optString("msg");

                    resultObject.optJSONObject("data");
                }
            } catch (JSONException e) {
                // Malformed JSON is caught here and printed, and it does not propagate to the
                // caller.
                e.printStackTrace();
            }

        }
        return ret;
    }


}
