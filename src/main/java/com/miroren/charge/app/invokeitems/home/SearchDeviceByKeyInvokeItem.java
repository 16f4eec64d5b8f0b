/*
 * Looks up devices by a search string. The constructor posts the key as "query", with a fixed
 * "limit" of 3, to the device search endpoint. DeserializeResult logs the raw response at error
 * level, then turns the top-level "data" array into Device objects through DeseralizeDevice, and
 * getOutput exposes the resulting SearchDeviceByKeyResult.
 */
package com.miroren.charge.app.invokeitems.home;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeDevice;
import com.miroren.charge.app.entitiy.Device;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchDeviceByKeyInvokeItem extends HttpInvokeItem {

	public SearchDeviceByKeyInvokeItem(String search_key) {
		HashMap<String, String> mRequestParams = new HashMap<String, String>();
		// The key is put as given, with no empty check, unlike the station search, which drops an
		// empty filter.
		mRequestParams.put("query", search_key);
		// The limit goes out as the string "3", because the map holds only String keys and String
		// values.
		mRequestParams.put("limit", "3");
		SetRequestParams(mRequestParams);
		SetHeaders(ChargeMirorenApplication.getHeader());
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + "/api/v1/station/device/searchstrpos");
	}

	@Override
	protected Object DeserializeResult(String responseString) {
		SearchDeviceByKeyResult result = new SearchDeviceByKeyResult();
		Log.e("e", "searchDevice----------->>" + responseString);
		if (!TextUtils.isEmpty(responseString)) {
			try {
				JSONObject jObj = new JSONObject(responseString);
				if (jObj != null) {
					result.code = jObj.optInt("code");
					result.dialog = jObj.optString("msg");
					// Here "data" is itself the array; an object or a missing value under "data"
					// leaves list null.
					JSONArray jArray = jObj.optJSONArray("data");
					if (jArray != null) {
						result.list = DeseralizeDevice
								.deseralizeDevices(jArray);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The result comes back even when the body is empty or invalid, with code 0 and dialog
		// null or "" depending on how far parsing got.
		return result;
	}

	/**
	 * list holds whatever the server returned; nothing here trims it to the requested limit of 3.
	 */
	public class SearchDeviceByKeyResult extends HttpInvokeResult {
		public ArrayList<Device> list;
	}

	public SearchDeviceByKeyResult getOutput() {
		return (SearchDeviceByKeyResult) this.GetResultObject();
	}
}
