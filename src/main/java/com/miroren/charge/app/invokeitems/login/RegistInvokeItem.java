/*
 * Creates an account. The constructor posts phone, password and verification code to the user-add
 * endpoint. DeserializeResult parses code and msg, and if data holds a nonzero userId and a
 * non-empty sessionId, it signs the new user in through ChargeMirorenApplication as the login item
 * does; callers get the RegistResult through getOutput.
 */
package com.miroren.charge.app.invokeitems.login;

import android.text.TextUtils;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.miroren.charge.app.entitiy.LZUserEntity;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistInvokeItem extends HttpInvokeItem {
	public RegistInvokeItem(String user_phone, String user_pass,
			String verification_code) {
		HashMap<String, String> mRequestParams = new HashMap<String, String>();
		mRequestParams.put("phone", user_phone);
		mRequestParams.put("pwd", user_pass);
		// All three values are put as given, and a null argument is kept as a null map value.
		mRequestParams.put("vcode", verification_code);
		SetRequestParams(mRequestParams);
		SetHeaders(ChargeMirorenApplication.getHeader(true));
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + "/api/v1/account/user/add");
	}

	@Override
	protected Object DeserializeResult(String responseString) {
		RegistResult result = new RegistResult();
		try {
			JSONObject jObj = new JSONObject(responseString);
			if (null != jObj) {
				result.code = jObj.optInt("code");
				result.dialog = jObj.optString("msg");
				JSONObject rjObj = jObj.optJSONObject("data");
				if (null != rjObj) {
					int userId = rjObj.optInt("userId");
					String sessionId = rjObj.optString("sessionId");
					// A reply that gives userId 0 or an empty sessionId, even with a success code,
					// leaves the stored login and the logout flag unchanged.
					if (userId != 0 && !TextUtils.isEmpty(sessionId)) {
						ChargeMirorenApplication.setLoginInfo(userId, sessionId);
						ChargeMirorenApplication.setIsLogoutConfig(false);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * user is never assigned by DeserializeResult, so it stays null; the outcome shows in code,
	 * dialog and the stored login info.
	 */
	public class RegistResult extends HttpInvokeResult {
		public LZUserEntity user;
	}

	public RegistResult getOutput() {
		return (RegistResult) this.GetResultObject();
	}
}
