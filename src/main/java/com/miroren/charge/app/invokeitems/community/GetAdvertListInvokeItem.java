/*
 * Builds a POST request for the first ten records of the article "top" endpoint and turns the JSON
 * reply into a result holding a code, a message and a list of ad entities. The constructor fixes
 * the URL, headers and body parameters; DeserializeResult parses the reply text; getOutput returns
 * the base class's stored result object cast to the nested result type.
 */
package com.miroren.charge.app.invokeitems.community;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeAdvert;
import com.miroren.charge.app.entitiy.AdEntity;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAdvertListInvokeItem extends HttpInvokeItem {

	/**
	 * This is a non-static inner class, so each instance needs an enclosing invoke item;
	 * DeserializeResult can create one because it runs on such an item.
	 */
	public class GetAdvertListResult extends HttpInvokeResult {
		public ArrayList<AdEntity> list;
	}

	public GetAdvertListResult getOutput() {
		return (GetAdvertListResult) this.GetResultObject();
	}

	public GetAdvertListInvokeItem() {
		super();

		String url = "/api/v1/misc/article/top";

		HashMap<String, String> mRequestParams = new HashMap<String, String>();
		// The offset is always 0, so this item only ever asks for the first page.
		mRequestParams.put("offset", String.valueOf(0));
		mRequestParams.put("limit", "10");

		this.SetRequestParams(mRequestParams);
		this.SetHeaders(ChargeMirorenApplication.getHeader());
		this.SetMethod("POST");
		this.SetUrl(ApiUrlConfig.BaseUrl() + url);
	}

	@Override
	protected Object DeserializeResult(String result) {
		GetAdvertListResult ret = new GetAdvertListResult();
		Log.e("e", "GetAdvertListResult----------->>" + result);
		// A null or empty reply skips parsing, leaving code 0 and a null message and list.
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject resultobj = new JSONObject(result);
				if (resultobj != null) {
					ret.code = resultobj.optInt("code");
					ret.dialog = resultobj.optString("msg");

					JSONArray data = resultobj.optJSONArray("data");
					if (null != data) {
						ret.list = DeseralizeAdvert.deseralizeAdEntities(data);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return ret;
	}
}
