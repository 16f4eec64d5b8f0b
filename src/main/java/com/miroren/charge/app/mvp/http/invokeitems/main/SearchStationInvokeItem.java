/*
 * Sends the search-box station search by POST, carrying the caller's string under the data key
 * when it is non-empty, and maps the reply into a SearchStationResult with a StationList.
 * DeserializeResult checks the text before any mapping, and getOutput casts the stored result
 * back.
 */
package com.miroren.charge.app.mvp.http.invokeitems.main;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.StationList;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

/**
 * 搜索框查找充电站
 *
 *
 */
public class SearchStationInvokeItem extends HttpInvokeItem {

	private boolean needCache;

	public SearchStationInvokeItem(String params) {
		needCache = false;
		LinkedHashMap<String, Object> map = null;
		map = CommonFunction.getmRequestParam();
		// The data key is added only for non-empty input; null or "" sends just the common entries
		// from getmRequestParam.
		if (!TextUtils.isEmpty(params)) {
			map.put("data", params);
		}
		setmRequestParams(map);
		setmHheaders(CommonFunction.getHeader(false));
		setmMethod("POST");
		setCacheMode(CacheMode.DEFAULT);
		setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_STATION_SEARCH);
	}

	public SearchStationResult getOutput() {
		return (SearchStationResult) getmResultObject();
	}

	@Override
	protected Object DeserializeResult(String result) {
		SearchStationResult apiResult = new SearchStationResult();
		// Both substrings must occur somewhere in the text; for example, {"code":0,"msg":"ok"} has
		// no "data", so the empty result is returned and even code and msg are not copied.
		if (!TextUtils.isEmpty(result) && result.contains("data") && result.contains("code")) {
			// Here only code and msg reach the result, and data stays null.
			if (JsonUtils.hasJsonArray(result)) {
				apiResult = new SearchStationResult();
				HttpInvokeResult temp = JsonUtils.parseCommonResult(result);
				apiResult.setCode(temp.getCode());
				apiResult.setMsg(temp.getMsg());
			} else {
				// Invalid JSON returns the empty result.
				if (JsonUtils.isJSONValid(result) == false) {
					return apiResult;
				} else {
					// Only this path fills the StationList.
					apiResult = JsonUtils.getInstance().fromJson(result, SearchStationResult.class);
				}
			}

		}

		return apiResult;

	}


	public class SearchStationResult extends HttpInvokeResult {
		private StationList data;

		public StationList getData() {
			return data;
		}

		public void setData(StationList data) {
			this.data = data;
		}
	}
}
