/*
 * Fetches one page of sales-channel records, with a caller-chosen offset and at most ten per page,
 * by POST, and maps the JSON reply to a code, a message and a list of DistributionChannle entries.
 * Request setup happens entirely in the constructor. DeserializeResult turns the reply text into
 * the nested result type, which getOutput then casts back from the base class's result object.
 */
package com.miroren.charge.app.invokeitems.community;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeDistributionChannle;
import com.miroren.charge.app.entitiy.DistributionChannle;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDistributionChannleListInvokeItem extends HttpInvokeItem {

	public class GetDistributionChannleListResult extends HttpInvokeResult {
		public ArrayList<DistributionChannle> list;
	}

	public GetDistributionChannleListResult getOutput() {
		return (GetDistributionChannleListResult) this.GetResultObject();
	}

	public GetDistributionChannleListInvokeItem(int offset) {
		super();

		String url = "/api/v1/misc/saleschannel/search";

		HashMap<String, String> mRequestParams = new HashMap<String, String>();
		mRequestParams.put("offset", String.valueOf(offset));
		mRequestParams.put("limit", "10");

		this.SetRequestParams(mRequestParams);
		this.SetHeaders(ChargeMirorenApplication.getHeader());
		this.SetMethod("POST");
		this.SetUrl(ApiUrlConfig.BaseUrl() + url);
	}

	@Override
	protected Object DeserializeResult(String result) {
		GetDistributionChannleListResult ret = new GetDistributionChannleListResult();
		// The raw reply is logged before the emptiness check, so empty replies are logged too.
		Log.e("e", "DistributionChannle----------->>" + result);
		if (!TextUtils.isEmpty(result)) {
			try {
				// Invalid JSON makes this constructor throw; the catch only prints the trace, and
				// the result keeps code 0, the same code a reply with no "code" field yields.
				JSONObject resultobj = new JSONObject(result);
				if (resultobj != null) {
					ret.code = resultobj.optInt("code");
					ret.dialog = resultobj.optString("msg");

					JSONArray data = resultobj.optJSONArray("data");
					if (null != data) {
						ret.list = DeseralizeDistributionChannle
								.deseralizeDistributionChannles(data);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return ret;
	}
}
