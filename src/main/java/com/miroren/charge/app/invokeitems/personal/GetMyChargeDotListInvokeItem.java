/*
 * Requests one page from the account device search with a POST and parses the reply into a code, a
 * message and a list of Device. The constructor sets the inherited params, headers, method and
 * URL. DeserializeResult passes the "data" array to DeseralizeDevice.deseralizeDevices, the same
 * parser the station device search uses. getOutput returns the result cast to
 * GetMyChargeDotListResult.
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

public class GetMyChargeDotListInvokeItem extends HttpInvokeItem {

    private static final String PATH = "/api/v1/account/device/search";

    public GetMyChargeDotListInvokeItem(int page) {
        HashMap<String, String> mRequestParams = new HashMap<String, String>();
        // Paging counts from zero with ten rows each: page 0 sends offset "0" and page 4 sends
        // "40".
        mRequestParams.put("offset", "" + (Integer.valueOf("10") * page));
        mRequestParams.put("limit", "10");
        SetRequestParams(mRequestParams);
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + PATH);
    }

    public GetMyChargeDotListResult getOutput() {
        return (GetMyChargeDotListResult) this.GetResultObject();
    }

    @Override
    protected Object DeserializeResult(String json) {
        GetMyChargeDotListResult result = new GetMyChargeDotListResult();
        Log.e("e", "Device----------->>" + json);
        // If the body is null or empty, list stays null.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj != null) {
                    result.code = obj.optInt("code");
                    result.dialog = obj.optString("msg");
                    JSONArray data = obj.optJSONArray("data");
                    // When "data" is absent or is not an array, list remains null rather than
                    // empty.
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

    public class GetMyChargeDotListResult extends HttpInvokeResult {
        public ArrayList<Device> list;
    }
}
