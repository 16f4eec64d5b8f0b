/*
 * Asks the server for the current state of one charging device and parses the reply into a Device
 * and a ChargeRecord through DeseralizeDevice and DeseralizeChargeRecord. Besides filling
 * GetTactiveResult, DeserializeResult writes to the shared ChargeMirorenApplication.myConfig. It
 * stores the device number when the parsed device's tryOccupyBy is "self" and clears the number
 * for any other value. getOutput returns the parsed result after a cast.
 */
package com.miroren.charge.app.invokeitems.chargecontrol;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeChargeRecord;
import com.miroren.charge.app.deseralize.DeseralizeDevice;
import com.miroren.charge.app.entitiy.ChargeRecord;
import com.miroren.charge.app.entitiy.Device;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * [充电桩控制 - 获取当前充电态 - 设备当前的充电状态] <br/>
 */
public class GetTactiveInvokeItem extends HttpInvokeItem {

    /**
     * Each field is filled on its own from the matching object under data, and it stays null when
     * that object is missing.
     */
    public class GetTactiveResult extends HttpInvokeResult {
        public Device device;
        public ChargeRecord chargeRecord;
    }

    /**
     * The cast assumes GetResultObject returns the GetTactiveResult created in DeserializeResult.
     */
    public GetTactiveResult getOutput() {
        return (GetTactiveResult) GetResultObject();
    }

    public GetTactiveInvokeItem(String device_number) {

        //地址
        String _url = "/api/v1/station/device/getactive";
        //参数
        HashMap<String, String> mRequestParams = new HashMap<>();
        // The device number is the only parameter sent.
        mRequestParams.put("device_number", device_number);

        SetRequestParams(mRequestParams);
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + _url);
    }

    @Override
    protected Object DeserializeResult(String result) {
        GetTactiveResult ret = new GetTactiveResult();
        Log.e("e", "GetTactiveResult----------->>" + result);
        // A null or empty reply sets neither field and leaves the stored device number unchanged.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject resultObject = new JSONObject(result);
                if (resultObject != null) {

                    ret.code = resultObject.optInt("code");
                    ret.dialog = resultObject.optString("msg");
                    // If data is missing or is not an object, nothing below runs, so both fields
                    // stay null and myConfig is not touched.
                    JSONObject subObject = resultObject.optJSONObject("data");

                    if (subObject != null) {
                        // order and device are read independently, so a reply may set
                        // chargeRecord, device, both or neither.
                        JSONObject order = subObject.optJSONObject("order");
                        if (order != null) {
                            ret.chargeRecord = DeseralizeChargeRecord.deseralizeChargeRecord(order);
                        }
                        JSONObject device = subObject.optJSONObject("device");
                        if (device != null) {
                            ret.device = DeseralizeDevice.deseralizeDevice(device);
                            // When deseralizeDevice returns null, the stored device number is left
                            // as it was.
                            if (ret.device != null) {
                                // remember the device number only when the current user occupies it
                                if ("self".equals(ret.device.tryOccupyBy)) {
                                    // When myConfig is null nothing is stored; each branch repeats
                                    // this check before writing.
                                    if(ChargeMirorenApplication.myConfig != null) {
                                        ChargeMirorenApplication.myConfig.setUserDeviceNumber(ret.device.deviceNumber);
                                    }
                                }else {
                                    // Any other tryOccupyBy, including null because
                                    // "self".equals(null) is false, resets the stored number to
                                    // "".
                                    if(ChargeMirorenApplication.myConfig != null) {
                                        ChargeMirorenApplication.myConfig.setUserDeviceNumber("");
                                    }
                                }
                            }
                        }

                    }
                }
            } catch (JSONException e) {
                // A parse failure is printed, and any fields already set stay on the returned
                // result.
                e.printStackTrace();
            }

        }
        return ret;
    }


}
