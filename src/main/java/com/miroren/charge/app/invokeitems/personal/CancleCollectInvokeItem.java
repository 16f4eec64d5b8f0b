/*
 * Removes a station from the user's favorites by posting its numeric id to the disfavor endpoint.
 * The reply's code and msg are parsed into a CancleCollectResult.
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

public class CancleCollectInvokeItem extends HttpInvokeItem {

	public CancleCollectResult getOutput() {
		return (CancleCollectResult) GetResultObject();
	}

	/**
	 * The int id is converted with String.valueOf, so 42 is sent as the text "42". A negative id
	 * is sent with its minus sign and no check.
	 */
	public CancleCollectInvokeItem(int id) {
		String uri = "/api/v1/station/station/disfavor";

		HashMap<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("id", String.valueOf(id));

		SetRequestParams(requestParams);

		SetHeaders(ChargeMirorenApplication.getHeader());

		SetMethod("POST");

		SetUrl(ApiUrlConfig.BaseUrl() + uri);
	}

	@Override
	protected Object DeserializeResult(String strResult) {
		CancleCollectResult result = new CancleCollectResult();

		Log.e("e", "cancle_collect----------->>" + strResult);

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

	public class CancleCollectResult extends HttpInvokeResult {
	}
}
