/*
 * Places a top-up order. The constructor posts pay_type and the payment amount with the shared
 * headers. DeserializeResult reads code and msg, and from the data object reads the order number
 * and payment info, which getOutput hands back to the caller. Both strings are passed through as
 * received and are not interpreted here.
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
 * 支付充值
 * 
 */
public class RechargeInvokeItem extends HttpInvokeItem {
	/**
	 * 
	 * 类描述：输出参数集合
	 * 
	 */
	public class RechargeResult extends HttpInvokeResult {
		/**
		 * Both fields start as empty strings, so a reply without data, or a body that is empty or
		 * malformed, leaves "" rather than null.
		 */
		public String order_number = ""; // 订单号
		public String pay_info = ""; // 支付信息
	}

	public RechargeResult getOutput() {
		return (RechargeResult) GetResultObject();
	}

	/**
	 * Both arguments go into the request unchanged; nothing here checks that payment is a valid
	 * amount, so formatting it is up to the caller.
	 */
	public RechargeInvokeItem(String pay_type, String payment) {
		String relativeurl = "/api/v1/account/depositorder/add"; // 接口

		HashMap<String, String> mRequestParams1 = new HashMap<String, String>();
		mRequestParams1.put("pay_type", pay_type);
		mRequestParams1.put("payment", payment); // 支付金额

		SetRequestParams(mRequestParams1);
		SetHeaders(ChargeMirorenApplication.getHeader());
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + relativeurl);
	}

	@Override
	protected Object DeserializeResult(String body) {
		RechargeResult onlineevaluateinvokeitemresult = new RechargeResult();
		Log.e("e", "recharge----------->>" + body);
		if (!TextUtils.isEmpty(body)) {
			try {
				JSONObject json = new JSONObject(body);
				if (null != json) {
					onlineevaluateinvokeitemresult.code = json.optInt("code");
					onlineevaluateinvokeitemresult.dialog = json
							.optString("msg");

					JSONObject jsonobject = json.optJSONObject("data");
					if (null != jsonobject) {
						// If data lacks either key, optString still overwrites the default with an
						// empty string, so the result is the same as when data is absent.
						onlineevaluateinvokeitemresult.order_number = jsonobject
								.optString("order_number");
						onlineevaluateinvokeitemresult.pay_info = jsonobject
								.optString("pay_info");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return onlineevaluateinvokeitemresult;
	}

}
