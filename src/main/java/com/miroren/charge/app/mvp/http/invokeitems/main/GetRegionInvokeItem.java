/*
 * Fetches region records by a parameterless POST and maps the reply into a GetRegionResult whose
 * data is a list of Region. Its DeserializeResult branches the other way from the other items
 * here: the array case is parsed in full.
 */
package com.miroren.charge.app.mvp.http.invokeitems.main;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Region;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.ArrayList;

/**
 * 补充城市信息
 *
 *
 */
public class GetRegionInvokeItem extends HttpInvokeItem {

	public GetRegionInvokeItem() {
		setmHheaders(CommonFunction.getHeader(false));
		setmMethod("POST");
		setCacheMode(CacheMode.DEFAULT);
		setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_STATION_GET_REGION);
	}

	public GetRegionResult getOutput() {
		return (GetRegionResult) getmResultObject();
	}

	@Override
	protected Object DeserializeResult(String result) {
		// Empty or null text returns this empty result, with a null list.
		GetRegionResult apiResult = new GetRegionResult();
		if (!TextUtils.isEmpty(result)) {
			// The array case maps the whole text, which is the only way data gets a Region list;
			// no isJSONValid check runs first.
			if (JsonUtils.hasJsonArray(result)) {
				apiResult = JsonUtils.getInstance().fromJson(result, GetRegionResult.class);
			} else {
				// Non-empty text for which hasJsonArray is false keeps only code and msg, and data
				// stays null.
				apiResult = new GetRegionResult();
				HttpInvokeResult temp = JsonUtils.parseCommonResult(result);
				apiResult.setCode(temp.getCode());
				apiResult.setMsg(temp.getMsg());
			}

		}

		return apiResult;

	}


	public class GetRegionResult extends HttpInvokeResult {
		private ArrayList<Region> data;

		public ArrayList<Region> getData() {
			return data;
		}

		public void setData(ArrayList<Region> data) {
			this.data = data;
		}
	}
}
