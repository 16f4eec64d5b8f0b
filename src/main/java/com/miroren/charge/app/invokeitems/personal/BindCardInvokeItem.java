/*
 * Binds a card by posting its number and password with the app headers. The reply is reduced to
 * the code and msg carried by a BindCardResult.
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

public class BindCardInvokeItem extends HttpInvokeItem {

	public BindCardResult getOutput() {
		return (BindCardResult) GetResultObject();
	}

	/**
	 * The URL joins ApiUrlConfig.BaseUrl() with the bind path at construction, so the target host
	 * is fixed for the life of this item.
	 */
	public BindCardInvokeItem(String cardNumber, String password) {
		String uri = "/api/v1/account/cardApproval/bind";

		HashMap<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("cardNumber", cardNumber);
		requestParams.put("password", password);

		SetRequestParams(requestParams);

		SetHeaders(ChargeMirorenApplication.getHeader());

		SetMethod("POST");

		SetUrl(ApiUrlConfig.BaseUrl() + uri);
	}

	@Override
	protected Object DeserializeResult(String strResult) {
		BindCardResult result = new BindCardResult();

		Log.e("e", "bindcard----------->>" + strResult);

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

	public class BindCardResult extends HttpInvokeResult {
	}
}
