/*
 * Requests one page of the account's deposit orders with a POST and parses the reply into a code,
 * a message and a list of RechargeRecord. The constructor sets the inherited params, headers,
 * method and URL. DeserializeResult passes the "data" array to
 * DeseralizeRechargeRecord.deseralizeRechargeRecords. getOutput returns the result cast to
 * GetRechargeRecordListResult.
 */
package com.miroren.charge.app.invokeitems.personal;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeRechargeRecord;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.miroren.charge.app.entitiy.RechargeRecord;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRechargeRecordListInvokeItem extends HttpInvokeItem {

    private static final String PATH = "/api/v1/account/depositorder/search";

    public GetRechargeRecordListInvokeItem(int page) {
        HashMap<String, String> mRequestParams = new HashMap<String, String>();
        // Offset is page times the limit: page 3 sends "30".
        mRequestParams.put("offset", "" + (page * 10));
        // This limit must match the multiplier in the offset above, or pages would overlap or skip
        // rows.
        mRequestParams.put("limit", "10");
        SetRequestParams(mRequestParams);
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + PATH);
    }

    public GetRechargeRecordListResult getOutput() {
        // The cast throws ClassCastException if GetResultObject returns an object of another type.
        return (GetRechargeRecordListResult) this.GetResultObject();
    }

    @Override
    protected Object DeserializeResult(String json) {
        GetRechargeRecordListResult result = new GetRechargeRecordListResult();
        Log.e("e", "RechargeRecord----------->>" + json);
        // If the body is null or empty, the result comes back with list null.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj != null) {
                    result.code = obj.optInt("code");
                    result.dialog = obj.optString("msg");
                    JSONArray data = obj.optJSONArray("data");
                    // If "data" is missing or is not an array, list stays null rather than empty.
                    if (data != null) {
                        result.list = DeseralizeRechargeRecord.deseralizeRechargeRecords(data);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public class GetRechargeRecordListResult extends HttpInvokeResult {
        public ArrayList<RechargeRecord> list;
    }
}
