/*
 * Fetches one page of system notices with a POST to the account feedback search endpoint and maps
 * the reply to a list of SystemNotice. The paging setup is the same as for the activity list: a
 * page index becomes offset and limit in the shared request map. The fixed headers, method, cache
 * mode and URL follow it. getOutput casts the object that DeserializeResult produced.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.SystemNotice;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 获取系统通知消息数据
 */
public class GetSystemNoticeListInvokeItem extends HttpInvokeItem {

    public GetSystemNoticeListResult getOutput() {
        return (GetSystemNoticeListResult) getmResultObject();
    }

    public GetSystemNoticeListInvokeItem(int page) {
        // The page size is fixed at 10. Page 0 asks for offset 0 and page 5 asks for offset 50,
        // always with limit 10.
        LinkedHashMap<String, Object> requestParamsMap = CommonFunction.getmRequestParam();
        requestParamsMap.put("offset", page * 10);
        requestParamsMap.put("limit", 10);
        this.setmRequestParams(requestParamsMap);
        this.setmHheaders(CommonFunction.getHeader(false));
        this.setmMethod("POST");
        this.setCacheMode(CacheMode.DEFAULT);
        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_ACCOUNT_FEEDBACK_SEARCH);
    }

    @Override
    protected Object DeserializeResult(String resultJson) throws Exception {
        if (!TextUtils.isEmpty(resultJson)) {
            GetSystemNoticeListResult inputObject = null;
            if (JsonUtils.hasJsonArray(resultJson)) {
                inputObject = JsonUtils.getInstance().fromJson(resultJson, GetSystemNoticeListResult.class);
            } else {
                inputObject = new GetSystemNoticeListResult();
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
     * The data field holds the notices of the requested page. It is null when the reply took the
     * non-array path.
     */
    public class GetSystemNoticeListResult extends HttpInvokeResult {

        private ArrayList<SystemNotice> data;

        public ArrayList<SystemNotice> getData() {
            return data;
        }

        public void setData(ArrayList<SystemNotice> data) {
            this.data = data;
        }
    }
}
