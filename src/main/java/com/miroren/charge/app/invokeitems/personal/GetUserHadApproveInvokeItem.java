/*
 * Fetches the account's approval record with a parameterless POST and maps the reply onto a
 * UserApprove. DeserializeResult copies code and msg. When data is an object, it hands that object
 * to the private deseralizeUserApprove. That method reads each field by name and collects the
 * licence_pic array into a list of strings. getOutput exposes the parsed result.
 */
package com.miroren.charge.app.invokeitems.personal;

import android.text.TextUtils;
import android.util.Log;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.deseralize.UserApprove;
import com.miroren.charge.app.entitiy.HttpInvokeResult;
import com.chargedot.library.net.HttpInvokeItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户认证信息
 * 
 */
public class GetUserHadApproveInvokeItem extends HttpInvokeItem {
	/**
	 * 
	 * 类描述：输出参数集合
	 * 
	 */
	public class GetUserHadApproveResult extends HttpInvokeResult {
		/**
		 * Null when the reply has no data object or fails to parse.
		 */
		public UserApprove approve;
	}

	public GetUserHadApproveResult getOutput() {
		return (GetUserHadApproveResult) GetResultObject();
	}

	public GetUserHadApproveInvokeItem() {
		String relativeurl = "/api/v1/account/user/getapprove"; // 接口

		SetHeaders(ChargeMirorenApplication.getHeader());
		SetMethod("POST");
		SetUrl(ApiUrlConfig.BaseUrl() + relativeurl);
	}

	@Override
	protected Object DeserializeResult(String body) {
		GetUserHadApproveResult onlineevaluateinvokeitemresult = new GetUserHadApproveResult();
		Log.e("e", "GetUserHadApproveResult----------->>" + body);
		if (!TextUtils.isEmpty(body)) {
			try {
				JSONObject json = new JSONObject(body);
				if (null != json) {
					onlineevaluateinvokeitemresult.code = json.optInt("code");
					onlineevaluateinvokeitemresult.dialog = json
							.optString("msg");

					JSONObject jsonobject = json.optJSONObject("data");
					if (null != jsonobject) {
						onlineevaluateinvokeitemresult.approve = deseralizeUserApprove(jsonobject);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return onlineevaluateinvokeitemresult;
	}

	/**
	 * 用户认证信息解析
	 * 
	 * @param jsonobject
	 * @return
	 */
	private UserApprove deseralizeUserApprove(JSONObject jsonobject) {
		// Every scalar field is read with optString, so a missing key becomes an empty string
		// rather than null. Numbers or booleans in the JSON arrive as their text form, so an
		// approve_status of 1 becomes "1".
		UserApprove entity = new UserApprove();
		entity.id = jsonobject.optString("id");
		entity.approve_status = jsonobject.optString("approve_status");
		entity.phone = jsonobject.optString("phone");
		entity.name = jsonobject.optString("name");
		entity.email = jsonobject.optString("email");
		entity.car_type = jsonobject.optString("car_type");
		entity.car_brand = jsonobject.optString("car_brand");
		entity.driving_number = jsonobject.optString("driving_number");
		entity.chassis_number = jsonobject.optString("chassis_number");
		entity.remarks = jsonobject.optString("remarks"); // 审核备注

		// The list is created only for a non-empty array. With a missing or empty licence_pic, the
		// field is left as UserApprove initialises it, so an empty array and an absent one look
		// the same.
		JSONArray licence_pic = jsonobject.optJSONArray("licence_pic");
		if (null != licence_pic && licence_pic.length() > 0) {
			entity.licence_pic = new ArrayList<String>();

			// Elements keep their order from the array, and each is read with optString, so an
			// array of three picture entries yields a three-element list.
			for (int i = 0; i < licence_pic.length(); i++) {
				entity.licence_pic.add(licence_pic.optString(i));
			}
		}

		return entity;
	}
}
