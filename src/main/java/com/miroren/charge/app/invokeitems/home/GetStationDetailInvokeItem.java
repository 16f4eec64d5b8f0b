/*
 * Fetches one station's detail by id. The constructor sets up a POST that carries the id, the app
 * headers from getHeader() and the station-get endpoint. DeserializeResult turns the response body
 * into a GetStationDetailResult, and callers read that result back through getOutput.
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

public class GetStationDetailInvokeItem extends HttpInvokeItem {
	/**
	 * The int id is sent as its decimal string under "id", so 42 becomes "42".
	 */
	public GetStationDetailInvokeItem(int id) {
		HashMap<String, String> mRequestParams = new HashMap<String, String>();
		mRequestParams.put("id", String.valueOf(id));
		SetRequestParams(mRequestParams);
		SetHeaders(ChargeMirorenApplication.getHeader());
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + "/api/v1/station/station/get");
	}

	/**
	 * A null, empty or unparseable body still returns a result object, with default code and
	 * dialog and a null station; a JSON error is only printed.
	 */
	@Override
	protected Object DeserializeResult(String responseString) {
		GetStationDetailResult result = new GetStationDetailResult();
		Log.e("e", "GetStationDetailResult----------->>" + responseString);
		if (!TextUtils.isEmpty(responseString)) {
			try {
				JSONObject jObj = new JSONObject(responseString);
				if (jObj != null) {
					// optInt and optString fall back to 0 and "" when "code" or "msg" is missing,
					// instead of throwing.
					result.code = jObj.optInt("code");
					result.dialog = jObj.optString("msg");
					JSONObject jData = jObj.optJSONObject("data");
					// station stays null when "data" is absent or is not a JSON object.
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

	public class GetStationDetailResult extends HttpInvokeResult {
		public Station station;
	}

	/**
	 * Casts the base class's stored result to this item's own result type, since DeserializeResult
	 * returns only that type; a null stored value comes back as null.
	 */
	public GetStationDetailResult getOutput() {
		return (GetStationDetailResult) this.GetResultObject();
	}
}
