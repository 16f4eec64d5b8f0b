/*
 * Requests one page of assistance-channel records by POSTing an offset and a fixed limit of ten,
 * then parses the JSON reply into a code, a message and a list of AssistRescue entries. The
 * constructor sets the URL, headers and parameters. DeserializeResult builds the result from the
 * reply text, and getOutput returns the stored result object cast to the nested type.
 */
package com.miroren.charge.app.invokeitems.community;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeAssistRescue;
import com.miroren.charge.app.entitiy.AssistRescue;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAssistRescueListInvokeItem extends HttpInvokeItem {

	public class GetAssistRescueListResult extends HttpInvokeResult {
		public ArrayList<AssistRescue> list;
	}

	public GetAssistRescueListResult getOutput() {
		return (GetAssistRescueListResult) this.GetResultObject();
	}

	public GetAssistRescueListInvokeItem(int offset) {
		super();

		String url = "/api/v1/misc/assistancechannel/search";

		HashMap<String, String> mRequestParams = new HashMap<String, String>();
		// The caller's offset is sent as decimal text, so 20 becomes "20"; no range check is made
		// here.
		mRequestParams.put("offset", String.valueOf(offset));
		mRequestParams.put("limit", "10");

		this.SetRequestParams(mRequestParams);
		this.SetHeaders(ChargeMirorenApplication.getHeader());
		this.SetMethod("POST");
		this.SetUrl(ApiUrlConfig.BaseUrl() + url);
	}

	@Override
	protected Object DeserializeResult(String result) {
		GetAssistRescueListResult ret = new GetAssistRescueListResult();
		Log.e("e", "DistributionChannle----------->>" + result);
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject resultobj = new JSONObject(result);
				if (resultobj != null) {
					ret.code = resultobj.optInt("code");
					ret.dialog = resultobj.optString("msg");

					// optJSONArray gives null when "data" is missing or is not an array, so list
					// stays null rather than empty.
					JSONArray data = resultobj.optJSONArray("data");
					if (null != data) {
						ret.list = DeseralizeAssistRescue
								.deseralizeAssistRescues(data);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return ret;
	}
}
