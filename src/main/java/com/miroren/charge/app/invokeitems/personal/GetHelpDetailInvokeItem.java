/*
 * Fetches one help entry by id with a POST and parses the reply into a code, a message and a
 * single Help object. The constructor sets params, headers, method and URL. DeserializeResult
 * hands the "data" object to DeseralizeHelp.deseralizeHelp. getOutput returns the parsed object as
 * GetHelpDetailResult.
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

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetHelpDetailInvokeItem extends HttpInvokeItem {

    private static final String PATH = "/api/v1/misc/help/get";

    public GetHelpDetailInvokeItem(int id) {
        HashMap<String, String> mRequestParams = new HashMap<String, String>();
        // The only parameter is the id as a decimal string, so id 12 sends "12".
        mRequestParams.put("id", String.valueOf(id));
        SetRequestParams(mRequestParams);
        SetHeaders(ChargeMirorenApplication.getHeader());
        SetMethod("POST");
        SetUrl(ApiUrlConfig.BaseUrl() + PATH);
    }

    public GetHelpDetailResult getOutput() {
        return (GetHelpDetailResult) this.GetResultObject();
    }

    @Override
    protected Object DeserializeResult(String json) {
        GetHelpDetailResult result = new GetHelpDetailResult();
        Log.e("e", "help_de----------->>" + json);
        // If the body is null or empty, help stays null.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj != null) {
                    result.code = obj.optInt("code");
                    result.dialog = obj.optString("msg");
                    JSONObject data = obj.optJSONObject("data");
                    // Here "data" must be a JSON object, not an array. Anything else leaves help
                    // null.
                    if (data != null) {
                        result.help = DeseralizeHelp.deseralizeHelp(data);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public class GetHelpDetailResult extends HttpInvokeResult {
        public Help help;
    }
}
