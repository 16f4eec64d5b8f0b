/*
 * Resets a password. The constructor posts phone, new password and verification code to the
 * password-reset endpoint with the getHeader(true) headers. DeserializeResult records code and
 * msg, and when data holds a nonzero userId and a non-empty sessionId, it stores them through
 * ChargeMirorenApplication and clears the logout flag, so a reset can also leave the user signed
 * in.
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

public class ResetPasswordInvokeItem extends HttpInvokeItem {
	public ResetPasswordInvokeItem(String user_phone, String user_pass,
			String verification_code) {
		HashMap<String, String> mRequestParams = new HashMap<String, String>();
		mRequestParams.put("phone", user_phone);
		mRequestParams.put("pwd", user_pass);
		// Uses the same keys (phone, pwd and vcode) as registration; only the endpoint differs.
		mRequestParams.put("vcode", verification_code);
		SetRequestParams(mRequestParams);
		SetHeaders(ChargeMirorenApplication.getHeader(true));
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + "/api/v1/account/pwd/reset");
	}

	@Override
	protected Object DeserializeResult(String responseString) {
		ResetPasswordResult result = new ResetPasswordResult();
		// No empty check comes before parsing; a JSONException is printed and the result keeps its
		// default code and dialog.
		try {
			JSONObject jObj = new JSONObject(responseString);
			if (null != jObj) {
				result.code = jObj.optInt("code");
				result.dialog = jObj.optString("msg");
				JSONObject rjObj = jObj.optJSONObject("data");
				if (null != rjObj) {
					int userId = rjObj.optInt("userId");
					String sessionId = rjObj.optString("sessionId");
					// For example, data {"userId":7,"sessionId":"s"} stores 7 and "s", while data
					// {"userId":7} stores nothing because sessionId falls back to "".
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

	public class ResetPasswordResult extends HttpInvokeResult {
		public LZUserEntity user;
	}

	/**
	 * user is never set by this parsing, so callers should read code and dialog.
	 */
	public ResetPasswordResult getOutput() {
		return (ResetPasswordResult) this.GetResultObject();
	}
}
