/*
 * Builds a POST request for the balance-warning endpoint with headers and no request parameters,
 * and turns its reply text into a GetBalanceWarnResult holding a BalanceWarn. DeserializeResult
 * fills the result object, and getOutput casts the result object held by HttpInvokeItem back to
 * that type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.main;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.BalanceWarn;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

/**
 * 余额告警
 *
 *
 */
public class GetBalanceWarnInvokeItem extends HttpInvokeItem {

	public GetBalanceWarnInvokeItem() {
		setmHheaders(CommonFunction.getHeader(false));
		setmMethod("POST");
		setCacheMode(CacheMode.DEFAULT);
		setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_BANLANCE_WARN);
	}

	/**
	 * The cast holds only when the stored result object is a GetBalanceWarnResult, as
	 * DeserializeResult returns.
	 */
	public GetBalanceWarnResult getOutput() {
		return (GetBalanceWarnResult) getmResultObject();
	}

	@Override
	protected Object DeserializeResult(String result) {
		// An empty result is the fallback, so empty text or text rejected by isJSONValid still
		// gives a non-null object with no code, msg or data.
		GetBalanceWarnResult apiResult = new GetBalanceWarnResult();
		if (!TextUtils.isEmpty(result)) {
			// In this branch only code and msg are copied from the common parse, so getData stays
			// null.
			if (JsonUtils.hasJsonArray(result)) {
				apiResult = new GetBalanceWarnResult();
				HttpInvokeResult temp = JsonUtils.parseCommonResult(result);
				apiResult.setCode(temp.getCode());
				apiResult.setMsg(temp.getMsg());
			} else {
				if (JsonUtils.isJSONValid(result) == false) {
					return apiResult;
				} else {
					// Only text that passes isJSONValid reaches the full mapping, which can fill
					// data.
					apiResult = JsonUtils.getInstance().fromJson(result, GetBalanceWarnResult.class);
				}
			}

		}

		return apiResult;

	}


	public class GetBalanceWarnResult extends HttpInvokeResult {
		private BalanceWarn data;

		public BalanceWarn getData() {
			return data;
		}

		public void setData(BalanceWarn data) {
			this.data = data;
		}
	}
}
