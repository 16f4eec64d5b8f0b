/*
 * Retrieves a page of maintenance-channel records, up to ten from the given offset, via POST and
 * parses the JSON reply into a code, a message and a list of Maintaning entries. The constructor
 * sets the request up. DeserializeResult reads the reply into the nested result type, and
 * getOutput returns the base class's stored result object cast to it.
 */
package com.miroren.charge.app.invokeitems.community;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeMaintaning;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.miroren.charge.app.entitiy.Maintaning;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMaintaningListInvokeItem extends HttpInvokeItem {

	public class GetMaintaningListResult extends HttpInvokeResult {
		public ArrayList<Maintaning> list;
	}

	public GetMaintaningListResult getOutput() {
		return (GetMaintaningListResult) this.GetResultObject();
	}

	public GetMaintaningListInvokeItem(int offset) {
		super();

		String url = "/api/v1/misc/maintenancechannel/search";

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
		GetMaintaningListResult ret = new GetMaintaningListResult();
		// The log tag text names distribution channels even though this item queries maintenance
		// channels.
		Log.e("e", "DistributionChannle----------->>" + result);
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject resultobj = new JSONObject(result);
				if (resultobj != null) {
					ret.code = resultobj.optInt("code");
					ret.dialog = resultobj.optString("msg");

					JSONArray data = resultobj.optJSONArray("data");
					// Element parsing is delegated entirely to DeseralizeMaintaning; this method
					// reads only the three top-level fields.
					if (null != data) {
						ret.list = DeseralizeMaintaning
								.deseralizeMaintanings(data);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return ret;
	}
}
