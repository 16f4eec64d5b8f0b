/*
 * Posts a device number to the device bind endpoint and parses the reply's code and msg into a
 * BindDeviceResult.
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

public class BindDeviceInvokeItem extends HttpInvokeItem {

	public BindDeviceResult getOutput() {
		return (BindDeviceResult) GetResultObject();
	}

	/**
	 * The device number is sent under the key device_number. ApiUrlConfig.BaseUrl() is read here,
	 * so the target host is fixed for this item.
	 */
	public BindDeviceInvokeItem(String deviceNumber) {
		String uri = "/api/v1/account/device/bind";

		HashMap<String, String> requestParams = new HashMap<String, String>();

		requestParams.put("device_number", deviceNumber);

		SetRequestParams(requestParams);

		SetHeaders(ChargeMirorenApplication.getHeader());

		SetMethod("POST");

		SetUrl(ApiUrlConfig.BaseUrl() + uri);
	}

	@Override
	protected Object DeserializeResult(String strResult) {
		BindDeviceResult result = new BindDeviceResult();

		Log.e("e", "userEntity----------->>" + strResult);

		if (!TextUtils.isEmpty(strResult)) {
			try {
				JSONObject jsonObject = new JSONObject(strResult);

				if (jsonObject != null) {
					result.code = jsonObject.optInt("code");

					result.dialog = jsonObject.optString("msg");

					JSONObject data = jsonObject.optJSONObject("data");

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public class BindDeviceResult extends HttpInvokeResult {
	}
}
