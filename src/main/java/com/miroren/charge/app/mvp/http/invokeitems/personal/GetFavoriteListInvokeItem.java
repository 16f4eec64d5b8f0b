/*
 * Requests a page of the user's favourite stations from the favourite-search endpoint and maps the
 * reply to a GetFavoriteListResult holding a list of Station. The constructor sends offset and
 * limit by POST. DeserializeResult parses the body, and getOutput returns it cast to the result
 * type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Station;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * ================================================
 * 描    述：获取收藏列表
 * <p>
 * ================================================
 */


public class GetFavoriteListInvokeItem extends HttpInvokeItem {


    public GetFavoriteListResult getOutput() {
        return (GetFavoriteListResult) this.getmResultObject();
    }


    public GetFavoriteListInvokeItem(int page,int pageSize) {
        LinkedHashMap<String, Object> map = CommonFunction.getmRequestParam();

        // Offset is page times pageSize, with pages counted from zero: page 1 with pageSize 15
        // gives offset 15 and limit 15. The int product overflows for very large inputs.
        map.put("offset", page * pageSize);

        map.put("limit", pageSize);

        this.setmRequestParams(map);

        this.setmHheaders(CommonFunction.getHeader(false));

        this.setmMethod("POST");

        this.setCacheMode(CacheMode.DEFAULT);

        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_STATION_FAVORITE_SEARCH);
    }

    @Override
    protected Object DeserializeResult(String s) throws Exception {
        GetFavoriteListResult result = null;
        if (!TextUtils.isEmpty(s)) {
            // Array-bearing bodies are mapped fully, so the station list is filled. Other
            // non-empty bodies give only code and message with a null list, and an empty or null
            // body returns null.
            if (JsonUtils.hasJsonArray(s)) {
                result = JsonUtils.getInstance().fromJson(s, GetFavoriteListResult.class);
            } else {
                result = new GetFavoriteListResult();
                HttpInvokeResult oldresult = JsonUtils.parseCommonResult(s);
                result.setCode(oldresult.getCode());
                result.setMsg(oldresult.getMsg());
            }
        }
        return result;
    }

    public class GetFavoriteListResult extends HttpInvokeResult {
        private ArrayList<Station> data;

        public void setData(ArrayList<Station> data) {
            this.data = data;
        }

        public ArrayList<Station> getData() {
            return data;
        }
    }
}
