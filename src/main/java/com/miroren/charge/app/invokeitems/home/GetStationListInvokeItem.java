/*
 * Searches stations. The constructor builds a POST to the station-search endpoint with an optional
 * "data" parameter and the app headers. DeserializeResult maps the response's data.stations array
 * into Station objects via DeseralizeStation, and callers read the GetStationListResult through
 * getOutput.
 */
package com.miroren.charge.app.invokeitems.home;

import android.text.TextUtils;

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

public class GetStationListInvokeItem extends HttpInvokeItem {

	public GetStationListInvokeItem(String data) {
		HashMap<String, String> mRequestParams = new HashMap<String, String>();
		// A null or empty data string adds no "data" key at all, so the parameter map may go out
		// empty.
		if (!TextUtils.isEmpty(data))
			mRequestParams.put("data", data);
		SetRequestParams(mRequestParams);
		SetHeaders(ChargeMirorenApplication.getHeader());
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + "/api/v1/station/station/search");
	}

	@Override
	protected Object DeserializeResult(String responseString) {
		// This object is returned in every case; list stays null when the body is empty or
		// unparseable, or when it lacks data.stations.
		GetStationListResult result = new GetStationListResult();
		if (!TextUtils.isEmpty(responseString)) {
			try {
				JSONObject jObj = new JSONObject(responseString);
				if (jObj != null) {
					result.code = jObj.optInt("code");
					result.dialog = jObj.optString("msg");
					JSONObject jsonData = jObj.optJSONObject("data");
					if (jsonData != null) {
						// The stations array sits one level down, under data, unlike the device
						// search, where "data" is the array itself.
						JSONArray jArray = jsonData.optJSONArray("stations");
						if (jArray != null) {
							result.list = DeseralizeStation
									.deseralizeStations(jArray);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * list is null, not empty, when nothing was parsed, so callers need a null check.
	 */
	public class GetStationListResult extends HttpInvokeResult {
		public ArrayList<Station> list;
	}

	/**
	 * Returns the object that DeserializeResult produced, cast to its concrete type.
	 */
	public GetStationListResult getOutput() {
		return (GetStationListResult) this.GetResultObject();
	}
}
