/*
 * Builds a POST request for one page of reservation records and turns the JSON reply into a list.
 * The constructor sets the offset, a fixed limit of ten, the application's shared headers and the
 * full URL. DeserializeResult then reads code, msg and the data array, and hands the array to
 * DeseralizeReservationRecord. Callers read the parsed page through getOutput.
 */
package com.miroren.charge.app.invokeitems.personal;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeReservationRecord;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.miroren.charge.app.entitiy.ReservationRecord;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取预约记录列表
 * 
 */
public class GetReservationRecordListInvokeItem extends HttpInvokeItem {
	/**
	 * 输出参数集合
	 * 
	 */
	public class GetReservationRecordListResult extends HttpInvokeResult {
		/**
		 * Stays null when the reply has no data array or fails to parse, so callers must check it
		 * before iterating.
		 */
		public ArrayList<ReservationRecord> list;
	}

	public GetReservationRecordListResult getOutput() {
		return (GetReservationRecordListResult) GetResultObject();
	}

	/**
	 * offset is sent as its decimal string, so 20 becomes "20". With the limit fixed at ten,
	 * offsets 0, 10, 20 line up with pages of ten records.
	 */
	public GetReservationRecordListInvokeItem(int offset) {
		String relativeurl = "/api/v1/account/bookorder/search"; // 接口

		HashMap<String, String> mRequestParams1 = new HashMap<String, String>();

		mRequestParams1.put("offset", String.valueOf(offset));
		mRequestParams1.put("limit", "10");

		SetRequestParams(mRequestParams1);
		SetHeaders(ChargeMirorenApplication.getHeader());
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + relativeurl);
	}

	@Override
	protected Object DeserializeResult(String body) {
		GetReservationRecordListResult onlineevaluateinvokeitemresult = new GetReservationRecordListResult();
		Log.e("e", "ReservationRecord----------->>" + body);
		// A null or empty body skips parsing and returns the result with code, dialog and list
		// untouched. Malformed JSON is caught below and gives the same outcome.
		if (!TextUtils.isEmpty(body)) {
			try {
				JSONObject json = new JSONObject(body);
				if (null != json) {
					onlineevaluateinvokeitemresult.code = json.optInt("code");
					onlineevaluateinvokeitemresult.dialog = json
							.optString("msg");

					// optJSONArray gives null when data is missing or is not an array, for example
					// an object or a string; the list is then not set.
					JSONArray jsonarray = json.optJSONArray("data");
					if (null != jsonarray) {
						onlineevaluateinvokeitemresult.list = DeseralizeReservationRecord
								.deseralizeReservationRecords(jsonarray);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return onlineevaluateinvokeitemresult;
	}

}
