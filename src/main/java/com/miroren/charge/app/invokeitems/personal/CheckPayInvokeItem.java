/*
 * Requests payment for a charge order by posting its order number. The reply is parsed into a
 * CheckPayResult carrying the order number and the pay_info string from the data object.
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

public class CheckPayInvokeItem extends HttpInvokeItem {

	public CheckPayResult getOutput() {
		return (CheckPayResult) GetResultObject();
	}

	public CheckPayInvokeItem(String order_number) {
		String uri = "/api/v1/account/chargeorder/pay";

		HashMap<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("order_number", order_number);

		SetRequestParams(requestParams);

		SetHeaders(ChargeMirorenApplication.getHeader());

		SetMethod("POST");

		SetUrl(ApiUrlConfig.BaseUrl() + uri);
	}

	@Override
	protected Object DeserializeResult(String strResult) {
		CheckPayResult result = new CheckPayResult();

		Log.e("e", "pay----------->>" + strResult);

		if (!TextUtils.isEmpty(strResult)) {
			try {
				JSONObject jsonObject = new JSONObject(strResult);

				if (jsonObject != null) {
					result.code = jsonObject.optInt("code");

					result.dialog = jsonObject.optString("msg");

					JSONObject data = jsonObject.optJSONObject("data");

					if (data != null) {
						result.order_number = data.optString("order_number");
						result.pay_info = data.optString("pay_info");
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public class CheckPayResult extends HttpInvokeResult {
		/**
		 * Both fields start as "", so callers can test them with TextUtils.isEmpty instead of
		 * checking for null.
		 */
		public String order_number = "";
		public String pay_info = "";
	}
}
