/*
 * Requests one page of wallet order records with a POST. The reply's "data" is an object that
 * carries both a balance and a "list" array. DeserializeResult divides the integer balance by 100
 * into a double and passes the array to DeseralizePayRecord.deseralizePayRecords. getOutput
 * returns the result cast to GetPayRecordListResult.
 */
package com.miroren.charge.app.invokeitems.personal;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizePayRecord;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.miroren.charge.app.entitiy.PayRecord;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPayRecordListInvokeItem extends HttpInvokeItem {

    private static final String PATH = "/api/v1/account/wallet/getorderinfo";

    public GetPayRecordListInvokeItem(int page) {
        HashMap<String, String> mRequestParams = new HashMap<String, String>();
        // Paging counts from zero with ten rows each, so page 2 sends offset "20".
        mRequestParams.put("offset", "" + (Integer.valueOf("10") * page));
        mRequestParams.put("limit", "10");
        SetRequestParams(mRequestParams);
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + PATH);
    }

    public GetPayRecordListResult getOutput() {
        return (GetPayRecordListResult) this.GetResultObject();
    }

    @Override
    protected Object DeserializeResult(String json) {
        GetPayRecordListResult result = new GetPayRecordListResult();
        Log.e("e", "GetPayRecordListResult----------->>" + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj != null) {
                    result.code = obj.optInt("code");
                    result.dialog = obj.optString("msg");
                    JSONObject data = obj.optJSONObject("data");
                    if (data != null) {
                        int balance_data = data.optInt("balance");
                        // Dividing by 100.0 keeps the fraction, so 1234 becomes 12.34. A missing
                        // "balance" gives 0.0.
                        result.balance = balance_data / 100.0;
                        JSONArray list = data.optJSONArray("list");
                        // If "list" is missing or is not an array, list stays null, even when
                        // balance was read.
                        if (list != null) {
                            result.list = DeseralizePayRecord.deseralizePayRecords(list);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public class GetPayRecordListResult extends HttpInvokeResult {
        public ArrayList<PayRecord> list;
        /**
         * This stays 0.0 when the body is empty or has no "data" object.
         */
        public double balance;
    }
}
