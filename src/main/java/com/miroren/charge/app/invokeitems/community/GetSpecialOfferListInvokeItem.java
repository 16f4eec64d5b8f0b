/*
 * Queries the article search endpoint for one page, ten records from the given offset, narrowed by
 * a numeric type, and parses the JSON reply into a code, a message and a list of SpecialOffer
 * entries. The constructor builds the POST request. DeserializeResult converts the reply text, and
 * getOutput casts the base class's stored result object to the nested type.
 */
package com.miroren.charge.app.invokeitems.community;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeSpecialOffer;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.miroren.charge.app.entitiy.SpecialOffer;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSpecialOfferListInvokeItem extends HttpInvokeItem {

	public class GetSpecialOfferListResult extends HttpInvokeResult {
		public ArrayList<SpecialOffer> list;
	}

	public GetSpecialOfferListResult getOutput() {
		return (GetSpecialOfferListResult) this.GetResultObject();
	}

	public GetSpecialOfferListInvokeItem(int offset, int type) {
		super();

		 String url = "/api/v1/misc/article/search";

		HashMap<String, String> mRequestParams = new HashMap<String, String>();
		mRequestParams.put("offset", String.valueOf(offset));
		// The "type" parameter is what separates this request from the industry-information
		// request, which posts to the same path without it; for example, type 2 is sent as "2".
		mRequestParams.put("type", String.valueOf(type));
		mRequestParams.put("limit", "10");

		this.SetRequestParams(mRequestParams);
		this.SetHeaders(ChargeMirorenApplication.getHeader());
		this.SetMethod("POST");
		this.SetUrl(ApiUrlConfig.BaseUrl() + url);
	}

	@Override
	protected Object DeserializeResult(String result) {
		GetSpecialOfferListResult ret = new GetSpecialOfferListResult();
		Log.e("e", "SpecialOffer----------->>" + result);
		// When the reply is null or empty, the returned result has code 0, a null message and a
		// null list.
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject resultobj = new JSONObject(result);
				if (resultobj != null) {
					ret.code = resultobj.optInt("code");
					ret.dialog = resultobj.optString("msg");

					JSONArray data = resultobj.optJSONArray("data");
					if (null != data) {
						ret.list = DeseralizeSpecialOffer
								.deseralizeSpecialOffers(data);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return ret;
	}
}
