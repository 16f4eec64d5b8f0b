/*
 * Sends a paged POST to search the devices of one station and parses the reply into a code, a
 * message and a list of Device. The constructor sets the inherited params, headers, method and
 * URL. DeserializeResult passes the "data" array to DeseralizeDevice. getOutput returns the parsed
 * object cast to GetDeviceListResult.
 */
package com.miroren.charge.app.invokeitems.personal;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeDevice;
import com.miroren.charge.app.entitiy.Device;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDeviceListInvokeItem extends HttpInvokeItem {

    private static final String PATH = "/api/v1/station/device/search";

    public GetDeviceListInvokeItem(int page, int stationId) {
        HashMap<String, String> mRequestParams = new HashMap<String, String>();
        // The station id is sent as its decimal string, and nothing checks that it is positive.
        mRequestParams.put("station_id", String.valueOf(stationId));
        // Paging counts from zero with ten rows each: page 1 with station 7 sends offset "10",
        // limit "10" and station_id "7".
        mRequestParams.put("offset", "" + (Integer.valueOf("10") * page));
        mRequestParams.put("limit", "10");
        SetRequestParams(mRequestParams);
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + PATH);
    }

    public GetDeviceListResult getOutput() {
        // The cast throws ClassCastException if GetResultObject returns an object of another type.
        return (GetDeviceListResult) this.GetResultObject();
    }

    @Override
    protected Object DeserializeResult(String json) {
        GetDeviceListResult result = new GetDeviceListResult();
        Log.e("e", "Device----------->>" + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj != null) {
                    // A missing "code" becomes 0 and a missing "msg" becomes an empty string,
                    // because optInt and optString fall back to those defaults.
                    result.code = obj.optInt("code");
                    result.dialog = obj.optString("msg");
                    JSONArray data = obj.optJSONArray("data");
                    if (data != null) {
                        result.list = DeseralizeDevice.deseralizeDevices(data);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public class GetDeviceListResult extends HttpInvokeResult {
        public ArrayList<Device> list;
    }
}
