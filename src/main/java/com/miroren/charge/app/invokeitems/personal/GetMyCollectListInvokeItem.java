/*
 * Requests one page of the account's favourite stations with a POST and parses the reply into a
 * code, a message and a list of Station. The constructor sets the inherited params, headers,
 * method and URL. DeserializeResult passes the "data" array to
 * DeseralizeStation.deseralizeStations. getOutput returns the result cast to
 * GetMyCollectListResult.
 */
package com.miroren.charge.app.invokeitems.personal;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeStation;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.miroren.charge.app.entitiy.Station;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMyCollectListInvokeItem extends HttpInvokeItem {

    private static final String PATH = "/api/v1/account/favorite/search";

    public GetMyCollectListInvokeItem(int page) {
        HashMap<String, String> mRequestParams = new HashMap<String, String>();
        // The offset is the page times ten, so page 1 sends "10" with limit "10".
        mRequestParams.put("offset", "" + (Integer.valueOf("10") * page));
        mRequestParams.put("limit", "10");
        SetRequestParams(mRequestParams);
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + PATH);
    }

    public GetMyCollectListResult getOutput() {
        // The cast throws ClassCastException if GetResultObject returns an object of another type.
        return (GetMyCollectListResult) this.GetResultObject();
    }

    @Override
    protected Object DeserializeResult(String json) {
        GetMyCollectListResult result = new GetMyCollectListResult();
        Log.e("e", "Collect----------->>" + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj != null) {
                    // When "code" or "msg" is missing, optInt and optString give 0 and an empty
                    // string.
                    result.code = obj.optInt("code");
                    result.dialog = obj.optString("msg");
                    JSONArray data = obj.optJSONArray("data");
                    // If "data" is missing or is not an array, list stays null.
                    if (data != null) {
                        result.list = DeseralizeStation.deseralizeStations(data);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public class GetMyCollectListResult extends HttpInvokeResult {
        public ArrayList<Station> list;
    }
}
