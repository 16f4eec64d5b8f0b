/*
 * Builds a parameterless POST that fetches the user's profile and parses the reply into an
 * LZUserEntity. The constructor sets only headers, method and URL, and logs the base URL it uses.
 * DeserializeResult copies code and msg and passes the data object to DeseralizeLZUserentity.
 * getOutput returns that parsed result.
 */
package com.miroren.charge.app.invokeitems.personal;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.DeseralizeLZUserentity;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.miroren.charge.app.entitiy.LZUserEntity;
import com.chargedot.library.net.HttpInvokeItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取个人信息
 * 
 */
public class GetUserDetailInfoInvokeItem extends HttpInvokeItem {
	/**
	 * 
	 * 类描述：输出参数集合
	 */
	public class GetUserDetailInfoResult extends HttpInvokeResult {
		/**
		 * Null unless the reply carries a data object; a data value that is an array or a string
		 * is ignored too.
		 */
		public LZUserEntity userEntity;
	}

	public GetUserDetailInfoResult getOutput() {
		return (GetUserDetailInfoResult) GetResultObject();
	}

	/**
	 * No request parameters are set here, so the call carries only the shared headers.
	 */
	public GetUserDetailInfoInvokeItem() {
		String relativeurl = "/api/v1/account/user/get"; // 接口

		SetHeaders(ChargeMirorenApplication.getHeader());
		SetMethod("POST");
		Log.e("e", "baseurl----->>>>>" + ApiUrlConfig.BaseUrl());
		SetUrl(ApiUrlConfig.BaseUrl() + relativeurl);
	}

	@Override
	protected Object DeserializeResult(String body) {
		GetUserDetailInfoResult onlineevaluateinvokeitemresult = new GetUserDetailInfoResult();
		Log.e("e", "userEntity----------->>" + body);
		if (!TextUtils.isEmpty(body)) {
			try {
				JSONObject json = new JSONObject(body);
				if (null != json) {
					// optInt yields 0 when code is missing or not numeric, and optString yields an
					// empty string for a missing msg.
					onlineevaluateinvokeitemresult.code = json.optInt("code");
					onlineevaluateinvokeitemresult.dialog = json
							.optString("msg");

					JSONObject jsonobject = json.optJSONObject("data");
					if (null != jsonobject) {
						onlineevaluateinvokeitemresult.userEntity = DeseralizeLZUserentity
								.deseralizeLZUserentity(jsonobject);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return onlineevaluateinvokeitemresult;
	}

}
