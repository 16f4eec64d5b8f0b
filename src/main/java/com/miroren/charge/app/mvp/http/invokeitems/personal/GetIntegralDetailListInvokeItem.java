/*
 * Requests a page of IntegralDetail entries of a given type and maps the reply to a
 * GetIntegralDetailListResult holding a list of them. The constructor fixes the page size at ten
 * and posts offset, limit and type. DeserializeResult parses the body, and getOutput returns it
 * cast to the result type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.IntegralDetail;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * ================================================
 * 描    述：积分明细
 * <p>
 * ================================================
 */


public class GetIntegralDetailListInvokeItem extends HttpInvokeItem {

    public GetIntegralDetailListResult getOutput() {
        return (GetIntegralDetailListResult) this.getmResultObject();
    }


    public GetIntegralDetailListInvokeItem(int type,int page) {
        LinkedHashMap<String, Object> map = CommonFunction.getmRequestParam();

        // Page size is fixed at 10, so page 0 gives offset 0 and page 3 gives offset 30. Offset
        // and limit must stay in step if the size changes.
        map.put("offset", page * 10);

        map.put("limit", 10);

        map.put("type", type);

        this.setmRequestParams(map);

        this.setmHheaders(CommonFunction.getHeader(false));

        this.setmMethod("POST");

        this.setCacheMode(CacheMode.DEFAULT);

        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_USER_SCORE_DETAIL);
    }

    @Override
    protected Object DeserializeResult(String s) throws Exception {
        GetIntegralDetailListResult result = null;
        if (!TextUtils.isEmpty(s)) {
            // Only an array-bearing body is mapped fully and fills the list. Other non-empty
            // bodies give just code and message with a null list, and an empty or null body
            // returns null.
            if (JsonUtils.hasJsonArray(s)) {
                result = JsonUtils.getInstance().fromJson(s, GetIntegralDetailListResult.class);
            } else {
                result = new GetIntegralDetailListResult();
                HttpInvokeResult oldresult = JsonUtils.parseCommonResult(s);
                result.setCode(oldresult.getCode());
                result.setMsg(oldresult.getMsg());
            }
        }
        return result;
    }

    public class GetIntegralDetailListResult extends HttpInvokeResult {
        private ArrayList<IntegralDetail> data;

        public void setData(ArrayList<IntegralDetail> data) {
            this.data = data;
        }

        public ArrayList<IntegralDetail> getData() {
            return data;
        }

    }
}
