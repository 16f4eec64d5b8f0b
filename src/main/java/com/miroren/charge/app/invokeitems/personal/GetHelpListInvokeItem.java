/*
 * Requests one page of help entries with a POST and parses the reply into a code, a message and a
 * list of Help. Unlike the other paged requests here, it also sends a fixed app tag and the
 * application's version string along with the offset and limit. DeserializeResult hands the "data"
 * array to DeseralizeHelp.deseralizeHelps. getOutput returns the result cast to GetHelpListResult.
 */
package com.miroren.charge.app.invokeitems.personal;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeHelp;
import com.miroren.charge.app.entitiy.Help;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetHelpListInvokeItem extends HttpInvokeItem {

    private static final String PATH = "/api/v1/misc/help/search";

    public GetHelpListInvokeItem(int page) {
        HashMap<String, String> mRequestParams = new HashMap<String, String>();
        // Offset is page times the limit: page 2 sends offset "20".
        mRequestParams.put("offset", String.valueOf(page * 10));
        // This limit must match the multiplier in the offset above, or pages would overlap or skip
        // rows.
        mRequestParams.put("limit", "10");
        mRequestParams.put("app", "ANDROID.app.example");
        mRequestParams.put("version", ChargeMirorenApplication.APP_VERSION);
        SetRequestParams(mRequestParams);
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + PATH);
    }

    public GetHelpListResult getOutput() {
        return (GetHelpListResult) this.GetResultObject();
    }

    @Override
    protected Object DeserializeResult(String json) {
        GetHelpListResult result = new GetHelpListResult();
        Log.e("e", "help----------->>" + json);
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
                        result.list = DeseralizeHelp.deseralizeHelps(data);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public class GetHelpListResult extends HttpInvokeResult {
        public ArrayList<Help> list;
    }
}
