/*
 * Submits an application record to the account application endpoint as one caller-built data
 * string. The reply's code and msg are parsed into a BuildChargeDotResult.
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

public class BuildChargeDotInvokeItem extends HttpInvokeItem {

	public BuildChargeDotResult getOutput() {
		return (BuildChargeDotResult) GetResultObject();
	}

	/**
	 * The data argument is forwarded unchanged as the single data parameter, and any encoding of
	 * its content is left to the caller.
	 */
	public BuildChargeDotInvokeItem(String data) {
		String uri = "/api/v1/account/application/add";

		HashMap<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("data", data);

		SetRequestParams(requestParams);

		SetHeaders(ChargeMirorenApplication.getHeader());

		SetMethod("POST");

		SetUrl(ApiUrlConfig.BaseUrl() + uri);
	}

	@Override
	protected Object DeserializeResult(String strResult) {
		BuildChargeDotResult result = new BuildChargeDotResult();

		Log.e("e", "build----------->>" + strResult);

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

	public class BuildChargeDotResult extends HttpInvokeResult {
	}
}
