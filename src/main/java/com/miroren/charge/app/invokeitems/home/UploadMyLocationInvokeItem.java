/*
 * Sends a POST with an empty parameter map and the app headers to the same station-get endpoint
 * that the station detail request uses. It parses the reply the same way as that request: code and
 * msg into the result, and a "data" object into a Station. Its nested GetStationDetailResult is a
 * separate type from the one in GetStationDetailInvokeItem, so results from the two items are not
 * interchangeable.
 */
package com.miroren.charge.app.invokeitems.home;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeStation;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.miroren.charge.app.entitiy.Station;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadMyLocationInvokeItem extends HttpInvokeItem {
	public UploadMyLocationInvokeItem(long mLat, long mLong) {
		HashMap<String, String> mRequestParams = new HashMap<String, String>();
		SetRequestParams(mRequestParams);
		SetHeaders(ChargeMirorenApplication.getHeader());
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + "/api/v1/station/station/get");
	}

	@Override
	protected Object DeserializeResult(String responseString) {
		// An empty or invalid body still returns this object, with station null and code and
		// dialog at their defaults.
		GetStationDetailResult result = new GetStationDetailResult();
		Log.e("e", "GetStationDetailResult----------->>" + responseString);
		if (!TextUtils.isEmpty(responseString)) {
			try {
				JSONObject jObj = new JSONObject(responseString);
				if (jObj != null) {
					result.code = jObj.optInt("code");
					result.dialog = jObj.optString("msg");
					JSONObject jData = jObj.optJSONObject("data");
					// A "data" value that is missing or not an object leaves station null, while
					// code and dialog are still filled.
					if (jData != null) {
						result.station = DeseralizeStation
								.deseralizeStation(jData);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * This class is declared inside this item, so getOutput's cast must target this type and not
	 * the same-named class in the station detail item.
	 */
	public class GetStationDetailResult extends HttpInvokeResult {
		public Station station;
	}

	public GetStationDetailResult getOutput() {
		return (GetStationDetailResult) this.GetResultObject();
	}
}
