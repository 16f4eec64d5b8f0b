/*
 * Queries stations by a search text and a longitude and latitude pair, sent by POST, and maps the
 * reply into a QueryStationResult whose data is a StationList. The constructor builds the
 * parameter map from CommonFunction.getmRequestParam, and DeserializeResult decides whether the
 * text maps fully, gives only code and msg, or leaves an empty result. getOutput returns that
 * object cast to QueryStationResult.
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

public class QueryStationInvokeItem extends HttpInvokeItem {
    public QueryStationInvokeItem(String city, String name, String longitude, String latitude) {
        LinkedHashMap<String, Object> params = CommonFunction.getmRequestParam();
        // A null or empty name becomes an empty string, so the query key is always sent; for
        // example, name null gives query with the value "".
        params.put("query", TextUtils.isEmpty(name) ? "" : name);
        // Both coordinates are put in as given, with no parsing or range check; a null coordinate
        // stays null in the map.
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        setmRequestParams(params);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_STATION_QUERY);
    }

    public QueryStationResult getOutput() {
        return (QueryStationResult) getmResultObject();
    }

    @Override
    protected Object DeserializeResult(String result) {
        // With empty text, this empty result is returned with a null StationList.
        QueryStationResult apiResult = new QueryStationResult();
        if (!TextUtils.isEmpty(result)) {
            // In this branch code and msg are copied but data is not.
            if (JsonUtils.hasJsonArray(result)) {
                apiResult = new QueryStationResult();
                HttpInvokeResult temp = JsonUtils.parseCommonResult(result);
                apiResult.setCode(temp.getCode());
                apiResult.setMsg(temp.getMsg());
            } else {
                // Text that fails isJSONValid returns the empty result.
                if (JsonUtils.isJSONValid(result) == false) {
                    return apiResult;
                } else {
                    // Only valid JSON for which hasJsonArray is false reaches the full mapping
                    // into StationList.
                    apiResult = JsonUtils.getInstance().fromJson(result, QueryStationResult.class);
                }
            }

        }

        return apiResult;

    }


    public class QueryStationResult extends HttpInvokeResult {
        private StationList data;

        public StationList getData() {
            return data;
        }

        public void setData(StationList data) {
            this.data = data;
        }
    }
}
