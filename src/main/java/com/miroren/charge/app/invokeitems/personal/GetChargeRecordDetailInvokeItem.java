/*
 * Looks up one charge order by its order number. The reply's data object is turned into a
 * ChargeRecord through DeseralizeChargeRecord, alongside the usual code and msg.
 */
package com.miroren.charge.app.invokeitems.personal;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeChargeRecord;
import com.miroren.charge.app.entitiy.ChargeRecord;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetChargeRecordDetailInvokeItem extends HttpInvokeItem {

	public GetChargeRecordDetailResult getOutput() {
		return (GetChargeRecordDetailResult) GetResultObject();
	}

	/**
	 * The order number is sent as given under order_number, the same key CheckPayInvokeItem uses.
	 */
	public GetChargeRecordDetailInvokeItem(String order_number) {
		String uri = "/api/v1/account/chargeorder/get";

		HashMap<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("order_number", order_number);

		SetRequestParams(requestParams);

		SetHeaders(ChargeMirorenApplication.getHeader());

		SetMethod("POST");

		SetUrl(ApiUrlConfig.BaseUrl() + uri);
	}

	@Override
	protected Object DeserializeResult(String strResult) {
		GetChargeRecordDetailResult result = new GetChargeRecordDetailResult();

		Log.e("e", "GetChargeRecordDetailResult----------->>" + strResult);

		if (!TextUtils.isEmpty(strResult)) {
			try {
				JSONObject jsonObject = new JSONObject(strResult);

				if (jsonObject != null) {
					result.code = jsonObject.optInt("code");

					result.dialog = jsonObject.optString("msg");

					JSONObject data = jsonObject.optJSONObject("data");

					if (data != null) {
						result.chargeRecord = DeseralizeChargeRecord
								.deseralizeChargeRecord(data);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public class GetChargeRecordDetailResult extends HttpInvokeResult {
		/**
		 * Null unless the reply held a data object, so callers must check it before reading the
		 * record.
		 */
		public ChargeRecord chargeRecord;
	}
}
