/*
 * Requests one page of system activities with a POST to the time-limited article endpoint and
 * parses the reply into a list of SystemActive. The constructor turns a page index into offset and
 * limit values. It adds them to the map from CommonFunction.getmRequestParam, then sets the
 * headers, method, cache mode and URL. DeserializeResult builds the result that getOutput later
 * casts back.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.SystemActive;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 获取系统活动数据
 */
public class GetSystemActiveListInvokeItem extends HttpInvokeItem {

    public GetSystemActiveListResult getOutput() {
        return (GetSystemActiveListResult) getmResultObject();
    }

    public GetSystemActiveListInvokeItem(int page) {
        // The page size is fixed at 10. Page 0 sends offset 0 and page 3 sends offset 30, each
        // with limit 10.
        LinkedHashMap<String, Object> requestParamsMap = CommonFunction.getmRequestParam();
        requestParamsMap.put("offset", page * 10);
        requestParamsMap.put("limit", 10);
        this.setmRequestParams(requestParamsMap);
        this.setmHheaders(CommonFunction.getHeader(false));
        this.setmMethod("POST");
        this.setCacheMode(CacheMode.DEFAULT);
        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_ARTICLE_TIME_LIMIT);
    }

    @Override
    protected Object DeserializeResult(String resultJson) throws Exception {
        if (!TextUtils.isEmpty(resultJson)) {
            GetSystemActiveListResult inputObject = null;
            if (JsonUtils.hasJsonArray(resultJson)) {
                inputObject = JsonUtils.getInstance().fromJson(resultJson, GetSystemActiveListResult.class);
            } else {
                inputObject = new GetSystemActiveListResult();
                HttpInvokeResult obj = JsonUtils.parseCommonResult(resultJson);
                inputObject.setCode(obj.getCode());
                inputObject.setMsg(obj.getMsg());
            }
            return inputObject;
        } else {
            return null;
        }
    }

    /**
     * The data field holds the page of activities. It is null whenever the reply did not take the
     * array path.
     */
    public class GetSystemActiveListResult extends HttpInvokeResult {

        private ArrayList<SystemActive> data;

        public ArrayList<SystemActive> getData() {
            return data;
        }

        public void setData(ArrayList<SystemActive> data) {
            this.data = data;
        }
    }
}
