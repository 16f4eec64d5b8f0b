/*
 * Submits a card application with phone, name and address as a POST using the app headers. Only
 * the reply's code and msg are read back into an ApplyCardResult.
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

public class ApplyCardInvokeItem extends HttpInvokeItem {

	public ApplyCardResult getOutput() {
		return (ApplyCardResult) GetResultObject();
	}

	/**
	 * The parameter map is handed over before the headers, method and URL are set. The URL joins
	 * ApiUrlConfig.BaseUrl() with the apply path.
	 */
	public ApplyCardInvokeItem(String phone, String name, String address) {
		String uri = "/api/v1/account/cardApproval/apply";

		HashMap<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("phone", phone);
		requestParams.put("name", name);
		requestParams.put("address", address);

		SetRequestParams(requestParams);

		SetHeaders(ChargeMirorenApplication.getHeader());

		SetMethod("POST");

		SetUrl(ApiUrlConfig.BaseUrl() + uri);
	}

	@Override
	protected Object DeserializeResult(String strResult) {
		ApplyCardResult result = new ApplyCardResult();

		Log.e("e", "apply_card----------->>" + strResult);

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

	public class ApplyCardResult extends HttpInvokeResult {
	}
}
