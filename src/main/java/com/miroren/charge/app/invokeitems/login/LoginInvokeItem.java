/*
 * Signs a user in. The constructor posts phone and password to the login endpoint.
 * DeserializeResult reads code and msg, and when data carries a nonzero userId together with a
 * non-empty sessionId, it stores them through ChargeMirorenApplication and clears the logout flag.
 * The registration and password reset items repeat the same parsing.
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

public class LoginInvokeItem extends HttpInvokeItem {
	public LoginInvokeItem(String user_phone, String user_pass) {
		HashMap<String, String> mRequestParams = new HashMap<String, String>();
		mRequestParams.put("phone", user_phone);
		mRequestParams.put("pwd", user_pass);
		SetRequestParams(mRequestParams);
		SetHeaders(ChargeMirorenApplication.getHeader(true));
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + "/api/v1/account/user/login");
	}

	@Override
	protected Object DeserializeResult(String responseString) {
		LoginResult result = new LoginResult();
		try {
			JSONObject jObj = new JSONObject(responseString);
			if (null != jObj) {
				result.code = jObj.optInt("code");
				result.dialog = jObj.optString("msg");
				JSONObject rjObj = jObj.optJSONObject("data");
				if (null != rjObj) {
					int userId = rjObj.optInt("userId");
					String sessionId = rjObj.optString("sessionId");
					// Both checks must pass, because 0 is what optInt returns for a missing userId
					// and "" is optString's fallback; so {"userId":12,"sessionId":""} stores
					// nothing.
					if (userId != 0 && !TextUtils.isEmpty(sessionId)) {
						// Stored login info and the logout flag change only on this success path;
						// a failed login leaves any earlier session as it was.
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

	public class LoginResult extends HttpInvokeResult {
		/**
		 * Login state is recorded through ChargeMirorenApplication as a side effect of parsing, not
		 * through this field.
		 */
		public LZUserEntity user;
	}

	/**
	 * Returns the parsed LoginResult, whose code and dialog report the outcome.
	 */
	public LoginResult getOutput() {
		return (LoginResult) this.GetResultObject();
	}
}
