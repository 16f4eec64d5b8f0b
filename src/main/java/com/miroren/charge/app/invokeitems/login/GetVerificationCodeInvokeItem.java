/*
 * Requests a verification code for a phone number. The constructor posts the phone to the
 * verify-code generate endpoint with the headers from getHeader(true). DeserializeResult logs the
 * body at error level and keeps only the server's code and message.
 */
package com.miroren.charge.app.invokeitems.login;

import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVerificationCodeInvokeItem extends HttpInvokeItem {
	public GetVerificationCodeInvokeItem(String phone) {
		HashMap<String, String> mRequestParams = new HashMap<String, String>();
		mRequestParams.put("phone", phone);
		SetRequestParams(mRequestParams);
		// Uses getHeader(true), as the login, registration and password reset requests do, while
		// the station and logout requests call getHeader() with no argument.
		SetHeaders(ChargeMirorenApplication.getHeader(true));
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + "/api/v1/util/verifycode/generate");
	}

	@Override
	protected Object DeserializeResult(String responseString) {
		GetVerificationCodeResult result = new GetVerificationCodeResult();
		Log.e("e", "get_code-------->>" + responseString);
		// Unlike the station items, nothing checks for an empty body before parsing; invalid JSON
		// is caught and printed, leaving code and dialog at their defaults.
		try {
			JSONObject jObj = new JSONObject(responseString);
			if (null != jObj) {
				result.code = jObj.optInt("code");
				result.dialog = jObj.optString("msg");
				jObj.optJSONObject("data");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Carries only the inherited code and dialog.
	 */
	public class GetVerificationCodeResult extends HttpInvokeResult {

	}

	public GetVerificationCodeResult getOutput() {
		return (GetVerificationCodeResult) this.GetResultObject();
	}
}
