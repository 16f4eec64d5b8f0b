/*
 * Asks the server to unbind a bank card by posting the card number and password as request
 * parameters, along with the shared headers. DeserializeResult keeps only code and msg. The result
 * type is empty apart from those, and getOutput returns it.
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

/**
 * 解绑银行卡
 * 
 */
public class UnBindCardInvokeItem extends HttpInvokeItem {
	/**
	 * 
	 * 类描述：输出参数集合
	 * 
	 */
	public class UnBindCardResult extends HttpInvokeResult {
	}

	public UnBindCardResult getOutput() {
		return (UnBindCardResult) GetResultObject();
	}

	/**
	 * Both values are put into the map as given. A null argument is stored as a null value in the
	 * HashMap, and how that is sent is up to HttpInvokeItem.
	 */
	public UnBindCardInvokeItem(String cardNumber, String password) {
		String relativeurl = "/api/v1/account/cardApproval/unbind"; // 接口

		HashMap<String, String> mRequestParams1 = new HashMap<String, String>();

		mRequestParams1.put("cardNumber", cardNumber);
		mRequestParams1.put("password", password);

		SetRequestParams(mRequestParams1);
		SetHeaders(ChargeMirorenApplication.getHeader());
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + relativeurl);
	}

	@Override
	protected Object DeserializeResult(String body) {
		UnBindCardResult onlineevaluateinvokeitemresult = new UnBindCardResult();
		Log.e("e", "unbindcard----------->>" + body);
		if (!TextUtils.isEmpty(body)) {
			try {
				JSONObject json = new JSONObject(body);
				if (null != json) {
					// Success or failure is carried only by code and msg. When code is missing,
					// optInt reports 0, which cannot be told apart from a literal 0 sent by the
					// server.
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
