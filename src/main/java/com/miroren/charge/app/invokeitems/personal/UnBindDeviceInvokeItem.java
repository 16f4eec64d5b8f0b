/*
 * Requests that a device be unbound by its number. The constructor posts device_number with the
 * shared headers. DeserializeResult reduces the reply to its code and msg, and getOutput returns
 * them in an otherwise empty result.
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
 * 解绑设备
 * 
 */
public class UnBindDeviceInvokeItem extends HttpInvokeItem {
	/**
	 * 
	 * 类描述：输出参数集合
	 * 
	 */
	public class UnBindDeviceResult extends HttpInvokeResult {
	}

	public UnBindDeviceResult getOutput() {
		return (UnBindDeviceResult) GetResultObject();
	}

	/**
	 * device_number is put into the map exactly as passed, with no trimming and no check for an
	 * empty value, so "" is stored as an empty parameter.
	 */
	public UnBindDeviceInvokeItem(String device_number) {
		String relativeurl = "/api/v1/account/device/unbind"; // 接口

		HashMap<String, String> mRequestParams1 = new HashMap<String, String>();

		mRequestParams1.put("device_number", device_number);

		SetRequestParams(mRequestParams1);
		SetHeaders(ChargeMirorenApplication.getHeader());
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + relativeurl);
	}

	@Override
	protected Object DeserializeResult(String body) {
		UnBindDeviceResult onlineevaluateinvokeitemresult = new UnBindDeviceResult();
		Log.e("e", "unBind----------->>" + body);
		// An empty or null body returns the new result untouched. A JSONException from a malformed
		// body is printed and swallowed, which gives the same untouched result.
		if (!TextUtils.isEmpty(body)) {
			try {
				JSONObject json = new JSONObject(body);
				if (null != json) {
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
