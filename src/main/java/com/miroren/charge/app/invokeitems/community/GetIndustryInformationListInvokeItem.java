/*
 * Pages through the article search endpoint, ten records from the given offset, and converts the
 * JSON reply into a code, a message and a list of IndustryInformation entries. The constructor
 * prepares the URL, headers and POST parameters. DeserializeResult parses the reply into the
 * nested result type, and getOutput casts the base class's result object back to that type. Unlike
 * its neighbours, this item logs nothing.
 */
package com.miroren.charge.app.invokeitems.community;

import android.text.TextUtils;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeIndustryInformation;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.miroren.charge.app.entitiy.IndustryInformation;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetIndustryInformationListInvokeItem extends HttpInvokeItem {

	public class GetIndustryInformationListlResult extends HttpInvokeResult {
		public ArrayList<IndustryInformation> list;
	}

	public GetIndustryInformationListlResult getOutput() {
		return (GetIndustryInformationListlResult) this.GetResultObject();
	}

	public GetIndustryInformationListInvokeItem(int offset) {
		super();

		// This is the same path the special-offer item uses, but this request sends no "type"
		// parameter.
		String url = "/api/v1/misc/article/search";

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
		GetIndustryInformationListlResult ret = new GetIndustryInformationListlResult();
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject resultobj = new JSONObject(result);
				if (resultobj != null) {
					// Once parsing succeeds, optInt yields 0 and optString yields "" for missing
					// fields, so the message is empty rather than null.
					ret.code = resultobj.optInt("code");
					ret.dialog = resultobj.optString("msg");

					JSONArray data = resultobj.optJSONArray("data");
					if (null != data) {
						ret.list = DeseralizeIndustryInformation
								.deseralizeIndustryInformations(data);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return ret;
	}
}
