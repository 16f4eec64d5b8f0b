/*
 * Sends the app identifier and app version to the init endpoint by POST and maps the reply into an
 * InitAppResult holding an AppInfo. The constructor sets the parameters, headers, method, cache
 * mode and URL. DeserializeResult builds the result, and getOutput casts the stored object back to
 * InitAppResult.
 */
package com.miroren.charge.app.mvp.http.invokeitems.main;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonConstant;
import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.AppInfo;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

/**
 * 初始化
 *
 *
 */
public class InitAppInvokeItem extends HttpInvokeItem {

	public InitAppInvokeItem() {
		// The two keys are added on top of whatever common entries getmRequestParam returns.
		LinkedHashMap<String, Object> params = CommonFunction.getmRequestParam();
		params.put("app", "ANDROID.charge.example");
		// The version is read from CommonConstant.APP_VERSION each time an item is built.
		params.put("version", CommonConstant.APP_VERSION);
		setmRequestParams(params);
		setmHheaders(CommonFunction.getHeader(false));
		setmMethod("POST");
		setCacheMode(CacheMode.DEFAULT);
		setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_AGGREGATE_INIT);
	}

	public InitAppResult getOutput() {
		return (InitAppResult) getmResultObject();
	}

	@Override
	protected Object DeserializeResult(String result) {
		// Empty or null text returns this object as it is, with null data.
		InitAppResult apiResult = new InitAppResult();
		if (!TextUtils.isEmpty(result)) {
			// In this branch only code and msg are copied, so getData returns null even on success
			// codes.
			if (JsonUtils.hasJsonArray(result)) {
				apiResult = new InitAppResult();
				HttpInvokeResult temp = JsonUtils.parseCommonResult(result);
				apiResult.setCode(temp.getCode());
				apiResult.setMsg(temp.getMsg());
			} else {
				// Text that is not valid JSON ends here with the empty result.
				if (JsonUtils.isJSONValid(result) == false) {
					return apiResult;
				} else {
					// Only this path can fill data with an AppInfo.
					apiResult = JsonUtils.getInstance().fromJson(result, InitAppResult.class);
				}
			}

		}

		return apiResult;

	}


	public class InitAppResult extends HttpInvokeResult {
		private AppInfo data;

		public AppInfo getData() {
			return data;
		}

		public void setData(AppInfo data) {
			this.data = data;
		}
	}
}
