/*
 * Fetches the user's approval information with a parameterless POST and maps the reply to a
 * GetApproveResult whose data is an ApproveInfo. The constructor sets only headers, method, cache
 * mode and URL. DeserializeResult parses the response, and getOutput returns it cast to the result
 * type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.ApproveInfo;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

/**
 * ================================================
 * 描    述：获取认证信息
 * <p>
 * ================================================
 */


public class GetApproveInvokeItem extends HttpInvokeItem {

    public GetApproveResult getOutput() {
        return (GetApproveResult) this.getmResultObject();
    }


    /**
     * No parameter map is built here, unlike the items that send ids or paging.
     */
    public GetApproveInvokeItem() {

        this.setmHheaders(CommonFunction.getHeader(false));

        this.setmMethod("POST");

        this.setCacheMode(CacheMode.DEFAULT);

        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_USER_GET_APPROVE);
    }

    @Override
    protected Object DeserializeResult(String s) throws Exception {
        GetApproveResult result = null;
        if (!TextUtils.isEmpty(s)) {
            // A body containing a JSON array keeps only code and message and leaves data null.
            // Other valid JSON is mapped in full, invalid JSON yields an empty result, and an
            // empty or null body yields null.
            if (JsonUtils.hasJsonArray(s)) {
                result = new GetApproveResult();
                HttpInvokeResult oldresult = JsonUtils.parseCommonResult(s);
                result.setCode(oldresult.getCode());
                result.setMsg(oldresult.getMsg());
            } else {
                if(JsonUtils.isJSONValid(s)){
                    result = JsonUtils.getInstance().fromJson(s, GetApproveResult.class);
                }else{
                    result = new GetApproveResult();
                }
            }
        }
        return result;
    }

    public class GetApproveResult extends HttpInvokeResult {
        private ApproveInfo data;

        public void setData(ApproveInfo data) {
            this.data = data;
        }

        public ApproveInfo getData() {
            return data;
        }
    }
}
