/*
 * Loads one station's details. The constructor posts the station id to the station-get endpoint on
 * the non-V3 base URL, and DeserializeResult turns the reply into a GetStationDetailResult whose
 * data is a Station. Replies fall into three cases: empty, containing a JSON array, or other valid
 * JSON. getOutput casts the stored result back to the result type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.station;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Station;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

public class GetStationDetailInvokeItem extends HttpInvokeItem {
    public GetStationDetailResult getOutput() {

        return (GetStationDetailResult) getmResultObject();
    }

    public GetStationDetailInvokeItem(int stationId) {
        LinkedHashMap<String, Object> requestParam = CommonFunction.getmRequestParam();
        // The id is converted to text first, so 1024 is placed in the map as the string "1024"
        // rather than as an Integer.
        requestParam.put("id", String.valueOf(stationId));
        setmRequestParams(requestParam);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_STATION_GET);
    }

    @Override
    protected Object DeserializeResult(String responseResultText) {
        Object result = null;

        // Starting from an empty result means an empty reply, or text that is neither
        // array-bearing nor valid JSON, still returns a non-null object with no Station.
        result = new GetStationDetailResult();
        if (TextUtils.isEmpty(responseResultText))
            return result;

        // For a reply with a JSON array, only code and msg are kept through parseCommonResult and
        // data stays null. The caller then sees the server's status without a station.
        if (JsonUtils.hasJsonArray(responseResultText)) {
            result = new GetStationDetailResult();
            HttpInvokeResult temp = JsonUtils.parseCommonResult(responseResultText);

            ((GetStationDetailResult) result).setCode(temp.getCode());
            ((GetStationDetailResult) result).setMsg(temp.getMsg());
        } else if (JsonUtils.isJSONValid(responseResultText)) {
            result = JsonUtils.getInstance().fromJson(responseResultText, GetStationDetailResult.class);
        }

        return result;
    }

    public class GetStationDetailResult extends HttpInvokeResult {

        private Station data;

        public Station getData() {
            return data;
        }

        public void setData(Station data) {
            this.data = data;
        }
    }
}
