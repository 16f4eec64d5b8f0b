/*
 * Sends a paged POST to the account charge-order search and parses the JSON reply into a code, a
 * message and a list of ChargeRecord. The constructor sets the inherited request params, headers,
 * method and URL. DeserializeResult reads the body and passes the "data" array to
 * DeseralizeChargeRecord. getOutput returns the parsed object as its concrete type.
 */
package com.miroren.charge.app.invokeitems.personal;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeChargeRecord;
import com.miroren.charge.app.entitiy.ChargeRecord;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetChargeRecordListInvokeItem extends HttpInvokeItem {

    private static final String PATH = "/api/v1/account/chargeorder/search";

    public GetChargeRecordListInvokeItem(int page) {
        HashMap<String, String> mRequestParams = new HashMap<String, String>();
        // Pages count from zero with ten rows each: page 0 sends offset "0" and page 2 sends "20".
        mRequestParams.put("offset", "" + (Integer.valueOf("10") * page));
        mRequestParams.put("limit", "10");
        SetRequestParams(mRequestParams);
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + PATH);
    }

    public GetChargeRecordListResult getOutput() {
        return (GetChargeRecordListResult) this.GetResultObject();
    }

    @Override
    protected Object DeserializeResult(String json) {
        GetChargeRecordListResult result = new GetChargeRecordListResult();
        Log.e("e", "ChargeRecord----------->>" + json);
        // A null or empty body skips parsing, so the returned result keeps list null.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj != null) {
                    result.code = obj.optInt("code");
                    result.dialog = obj.optString("msg");
                    JSONArray data = obj.optJSONArray("data");
                    // If "data" is missing or is not an array, list stays null rather than empty,
                    // so callers must check for null.
                    if (data != null) {
                        result.list = DeseralizeChargeRecord.deseralizeChargeRecords(data);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public class GetChargeRecordListResult extends HttpInvokeResult {
        public ArrayList<ChargeRecord> list;
    }
}
