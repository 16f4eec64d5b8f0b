/*
 * Signs the user out. The constructor posts to the logout endpoint with the default headers and no
 * parameters. When the response code is 0, DeserializeResult resets the stored login to userId -1
 * with an empty session and sets the logout flag.
 */
package com.miroren.charge.app.invokeitems.login;

import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginOutInvokeItem extends HttpInvokeItem {

	public LoginOutInvokeItem() {
		SetHeaders(ChargeMirorenApplication.getHeader());
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + "/api/v1/account/user/logout");
	}

	@Override
	protected Object DeserializeResult(String responseString) {
		LoginOutResult result = new LoginOutResult();
		Log.e("e", "login_out_result-------->>" + responseString);
		try {
			JSONObject jObj = new JSONObject(responseString);
			if (null != jObj) {
				result.code = jObj.optInt("code");
				result.dialog = jObj.optString("msg");
				// Only code 0 clears the session, but optInt also gives 0 when "code" is absent,
				// so a JSON body with no "code" clears it too.
				if (result.code == 0) {
					// Stores -1 and "" for the signed-out state, where the login items store a
					// real userId and sessionId.
					ChargeMirorenApplication.setLoginInfo(-1, "");
					ChargeMirorenApplication.setIsLogoutConfig(true);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Carries only the inherited code and dialog.
	 */
	public class LoginOutResult extends HttpInvokeResult {

	}

	public LoginOutResult getOutput() {
		return (LoginOutResult) this.GetResultObject();
	}
}
