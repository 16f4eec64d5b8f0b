/*
 * Requests the boot notice for a given type by POST and maps the reply into a GetBootNotifyResult
 * carrying a Splash. The constructor adds the type to the map from CommonFunction.getmRequestParam
 * before passing it to setmRequestParams. DeserializeResult builds the result object, and
 * getOutput casts it back.
 */
package com.miroren.charge.app.mvp.http.invokeitems.main;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Splash;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

/**
 * 开机图片
 *
 *
 */
public class GetBootNotifyInvokeItem extends HttpInvokeItem {

	public GetBootNotifyInvokeItem(int type) {
		LinkedHashMap<String, Object> params = CommonFunction.getmRequestParam();
		// The type goes in as an Integer next to the common parameters; for example, new
		// GetBootNotifyInvokeItem(1) adds the key type with the value 1.
		params.put("type", type);
		setmRequestParams(params);
		setmHheaders(CommonFunction.getHeader(false));
		setmMethod("POST");
		setCacheMode(CacheMode.DEFAULT);
		setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_ARTICLE_BOOT_NOTIFY);
	}

	public GetBootNotifyResult getOutput() {
		return (GetBootNotifyResult) getmResultObject();
	}

	@Override
	protected Object DeserializeResult(String result) {
		// Starting from an empty result means empty text still yields a non-null object with no
		// code, msg or data.
		GetBootNotifyResult apiResult = new GetBootNotifyResult();
		if (!TextUtils.isEmpty(result)) {
			// When hasJsonArray is true, only code and msg are taken from the common parse, and
			// the Splash data is left null.
			if (JsonUtils.hasJsonArray(result)) {
				apiResult = new GetBootNotifyResult();
				HttpInvokeResult temp = JsonUtils.parseCommonResult(result);
				apiResult.setCode(temp.getCode());
				apiResult.setMsg(temp.getMsg());
			} else {
				// Text that fails isJSONValid returns the empty result rather than reaching
				// fromJson.
				if (JsonUtils.isJSONValid(result) == false) {
					return apiResult;
				} else {
					apiResult = JsonUtils.getInstance().fromJson(result, GetBootNotifyResult.class);
				}
			}

		}

		return apiResult;

	}


	public class GetBootNotifyResult extends HttpInvokeResult {
		private Splash data;

		public Splash getData() {
			return data;
		}

		public void setData(Splash data) {
			this.data = data;
		}
	}
}
