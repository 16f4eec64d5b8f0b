/*
 * Adds a station to the user's favorites by posting its id to the favor endpoint, and reads the
 * reply's code and msg into a CollectResult.
 */
package com.miroren.charge.app.invokeitems.personal;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectInvokeItem extends HttpInvokeItem {

	public CollectResult getOutput() {
		return (CollectResult) GetResultObject();
	}

	/**
	 * The id is sent as its decimal text. The request has the same shape as
	 * CancleCollectInvokeItem except for the favor path.
	 */
	public CollectInvokeItem(int id) {
		String uri = "/api/v1/station/station/favor";

		HashMap<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("id", String.valueOf(id));

		SetRequestParams(requestParams);

		SetHeaders(ChargeMirorenApplication.getHeader());

		SetMethod("POST");

		SetUrl(ApiUrlConfig.BaseUrl() + uri);
	}

	@Override
	protected Object DeserializeResult(String strResult) {
		CollectResult result = new CollectResult();

		Log.e("e", "collect----------->>" + strResult);

		if (!TextUtils.isEmpty(strResult)) {
			try {
				JSONObject jsonObject = new JSONObject(strResult);

				if (jsonObject != null) {
					result.code = jsonObject.optInt("code");

					result.dialog = jsonObject.optString("msg");

					JSONObject data = jsonObject.optJSONObject("data");

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public class CollectResult extends HttpInvokeResult {
	}
}
