/*
 * Sends a POST to the app init endpoint with a fixed app identifier and the current app version,
 * and parses the reply into an InitAppResult holding update details. Parsing can also seed the
 * application-wide UUID that other code reads.
 */
package com.miroren.charge.app.invokeitems.main;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InitAppInvokeItem extends HttpInvokeItem {

	public InitAppResult getOutput() {
		return (InitAppResult) GetResultObject();
	}

	/**
	 * The version is read from ChargeMirorenApplication.APP_VERSION when the item is built.
	 */
	public InitAppInvokeItem() {
		String uri = "/api/v1/misc/aggregate/init";

		HashMap<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("app", "ANDROID.charge.example");
		requestParams.put("version", ChargeMirorenApplication.APP_VERSION);

		SetRequestParams(requestParams);

		SetHeaders(ChargeMirorenApplication.getHeader());

		SetMethod("POST");

		SetUrl(ApiUrlConfig.BaseUrl() + uri);
	}

	@Override
	protected Object DeserializeResult(String strResult) {
		InitAppResult result = new InitAppResult();

		Log.e("e", "InitAppResult----------->>" + strResult);

		if (!TextUtils.isEmpty(strResult)) {
			try {
				JSONObject jsonObject = new JSONObject(strResult);

				if (jsonObject != null) {
					result.code = jsonObject.optInt("code");

					result.dialog = jsonObject.optString("msg");

					JSONObject data = jsonObject.optJSONObject("data");

					if (data != null) {
						result.uuid = data.optString("uuid");
						result.name = data.optString("name");
						result.version = data.optString("version");
						result.is_force_update = data.optInt("is_force_update");
						result.explanation = data.optString("explanation");
						result.url = data.optString("url");

						// A server uuid is stored only when it is non-empty and the app has none
						// yet, so the first uuid saved is kept across later init calls.
						if (!TextUtils.isEmpty(result.uuid)
								&& TextUtils.isEmpty(ChargeMirorenApplication
										.getUUId())) {
							ChargeMirorenApplication.setUUId(result.uuid);
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public class InitAppResult extends HttpInvokeResult {
		public String uuid = "";
		public String name = "";
		public String version = "";
		public int is_force_update;
		public String explanation = "";
		public String url = "";
	}
}
