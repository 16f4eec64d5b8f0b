/*
 * Posts a single pre-built data string to the user approval endpoint. The reply becomes an
 * ApplyUserApproveResult whose pics list holds each entry of the reply's data array as text.
 */
package com.miroren.charge.app.invokeitems.personal;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyUserApproveInvokeItem extends HttpInvokeItem {

	public ApplyUserApproveResult getOutput() {
		return (ApplyUserApproveResult) GetResultObject();
	}

	public ApplyUserApproveInvokeItem(String data) {
		String uri = "/api/v1/account/user/postapprove";

		HashMap<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("data", data);

		SetRequestParams(requestParams);

		SetHeaders(ChargeMirorenApplication.getHeader());

		SetMethod("POST");

		SetUrl(ApiUrlConfig.BaseUrl() + uri);
	}

	@Override
	protected Object DeserializeResult(String strResult) {
		ApplyUserApproveResult result = new ApplyUserApproveResult();

		Log.e("e", "ApplyUserApproveResult----------->>" + strResult);

		if (!TextUtils.isEmpty(strResult)) {
			try {
				JSONObject jsonObject = new JSONObject(strResult);

				if (jsonObject != null) {
					result.code = jsonObject.optInt("code");

					result.dialog = jsonObject.optString("msg");

					JSONArray jsonArray = jsonObject.optJSONArray("data");

					if (jsonArray != null && jsonArray.length() > 0) {
						// The list is created only for a non-empty array, so pics stays null when
						// data is missing, is not an array, or is empty. Callers must null-check
						// it.
						result.pics = new ArrayList<String>();
						// Entries are copied in array order, and optString turns non-string
						// entries such as numbers into their text form.
						for (int i = 0; i < jsonArray.length(); i++) {
							String pic = jsonArray.optString(i);

							result.pics.add(pic);
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public class ApplyUserApproveResult extends HttpInvokeResult {
		/**
		 * Null until DeserializeResult finds a non-empty data array.
		 */
		public ArrayList<String> pics;
	}
}
