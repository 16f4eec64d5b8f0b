/*
 * Asks a reverse-geocoding web service for the address at a latitude and longitude. The whole
 * parsed reply is wrapped in the data field of a GetBaiduLocationResult.
 */
package com.miroren.charge.app.mvp.http.invokeitems.common;

import android.text.TextUtils;

import com.miroren.charge.app.mvp.http.entities.BaiduLocation;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

/**
 * 类描述：根据经纬度逆向解析详细地址api
 */
public class GetBaiduLocationInvokeItem extends HttpInvokeItem {

    public GetBaiduLocationInvokeItem(double mLatitude, double mLongitude) {
        // The coordinates use Java's default double-to-string form, latitude first and
        // comma-separated, so 31.2 and 121.5 give location=31.2,121.5. No headers or request
        // parameters are set.
        String url = "http://api.map.baidu.com/geocoder/v2/?ak=BAIDU_AK_PLACEHOLDER&location=" + mLatitude + "," + mLongitude + "&output=json&pois=0&mcode=BAIDU_MCODE_PLACEHOLDER";
        setmMethod("POST");
        super.setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(url);
    }

    @Override
    protected Object DeserializeResult(String jsonStr) throws Exception {
        GetBaiduLocationResult result = new GetBaiduLocationResult();
        // A result object is always returned. data stays null when the text is empty or not valid
        // JSON, and code and msg are never filled here.
        if (!TextUtils.isEmpty(jsonStr) && JsonUtils.isJSONValid(jsonStr)) {
            result.data= JsonUtils.getInstance().fromJson(jsonStr, BaiduLocation.class);
        }
        return result;
    }

    public GetBaiduLocationInvokeItem.GetBaiduLocationResult getOutput() {
        return (GetBaiduLocationResult) getmResultObject();
    }

    public class GetBaiduLocationResult extends HttpInvokeResult {
        /**
         * The full reply mapped onto BaiduLocation, or null when parsing was skipped.
         */
        public BaiduLocation data;

    }
}
