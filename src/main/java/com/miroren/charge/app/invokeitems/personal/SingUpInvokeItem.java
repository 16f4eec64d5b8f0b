/*
 * Sends a parameterless POST to the wallet draw endpoint and reports only the reply's status.
 * DeserializeResult keeps code and msg, and the result type adds no fields of its own. getOutput
 * returns that status to the caller.
 */
package com.miroren.charge.app.invokeitems.personal;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请提现
 * 
 */
public class SingUpInvokeItem extends HttpInvokeItem {
	/**
	 * 
	 * 类描述：输出参数集合
	 * 
	 */
	public class SingUpResult extends HttpInvokeResult {
	}

	public SingUpResult getOutput() {
		return (SingUpResult) GetResultObject();
	}

	/**
	 * Only headers, method and URL are set, so this class adds no amount or account fields to the
	 * request.
	 */
	public SingUpInvokeItem() {
		String relativeurl = "/api/v1/account/wallet/draw"; // 接口

		SetHeaders(ChargeMirorenApplication.getHeader());
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + relativeurl);
	}

	@Override
	protected Object DeserializeResult(String body) {
		SingUpResult onlineevaluateinvokeitemresult = new SingUpResult();
		Log.e("e", "singUp----------->>" + body);
		if (!TextUtils.isEmpty(body)) {
			try {
				JSONObject json = new JSONObject(body);
				if (null != json) {
					// An empty, null or malformed body never reaches these lines, so code and
					// dialog stay at whatever values HttpInvokeResult starts them with.
					onlineevaluateinvokeitemresult.code = json.optInt("code");
					onlineevaluateinvokeitemresult.dialog = json
							.optString("msg");

					json.optJSONObject("data");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return onlineevaluateinvokeitemresult;
	}

}
