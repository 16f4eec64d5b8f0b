/*
 * Submits profile changes as a single data parameter and parses the server's reply into an updated
 * LZUserEntity. The constructor sets that parameter, the shared headers, POST and the URL.
 * DeserializeResult copies code and msg and, when data is an object, delegates to
 * DeseralizeLZUserentity, as GetUserDetailInfoInvokeItem does.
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

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更改个人信息
 * 
 */
public class UpdateUserInfoInvokeItem extends HttpInvokeItem {
	/**
	 * 
	 * 类描述：输出参数集合
	 * 
	 */
	public class UpdateUserInfoResult extends HttpInvokeResult {
		/**
		 * Null when the reply has no data object, so a successful code does not guarantee that an
		 * entity is present here.
		 */
		public LZUserEntity userEntity;
	}

	public UpdateUserInfoResult getOutput() {
		return (UpdateUserInfoResult) GetResultObject();
	}

	/**
	 * data is forwarded as one opaque string. The caller builds its content; it is not parsed or
	 * checked here.
	 */
	public UpdateUserInfoInvokeItem(String data) {
		String relativeurl = "/api/v1/account/user/update"; // 接口

		HashMap<String, String> mRequestParams1 = new HashMap<String, String>();

		mRequestParams1.put("data", data);

		SetRequestParams(mRequestParams1);
		SetHeaders(ChargeMirorenApplication.getHeader());
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + relativeurl);
	}

	@Override
	protected Object DeserializeResult(String body) {
		UpdateUserInfoResult onlineevaluateinvokeitemresult = new UpdateUserInfoResult();
		Log.e("e", "userEntity----------->>" + body);
		if (!TextUtils.isEmpty(body)) {
			try {
				JSONObject json = new JSONObject(body);
				if (null != json) {
					onlineevaluateinvokeitemresult.code = json.optInt("code");
					onlineevaluateinvokeitemresult.dialog = json
							.optString("msg");

					// Only an object under data is parsed; an array, a string or a missing key
					// leaves userEntity null.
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
