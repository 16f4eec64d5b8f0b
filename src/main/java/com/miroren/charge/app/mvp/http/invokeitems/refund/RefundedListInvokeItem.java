/*
 * Requests one page of refunded records. The PageRequestBean is serialized to a JSON body and
 * posted to the refund list endpoint on the V3 base URL with default cache mode. The reply is
 * parsed into a RefundedListResult whose data is a RefundedListBean, and getOutput returns that
 * object by casting the result the base class keeps.
 */
package com.miroren.charge.app.mvp.http.invokeitems.refund;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.PageRequestBean;
import com.miroren.charge.app.mvp.http.entities.RefundedListBean;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;
import com.google.gson.Gson;

public class RefundedListInvokeItem extends HttpInvokeItem {
    public RefundedListResult getOutput() {

        return (RefundedListResult) getmResultObject();
    }

    public RefundedListInvokeItem(PageRequestBean requestParam) {

        // The page bean is turned into the JSON body text here, so paging values come only from
        // the caller's bean.
        Gson gson = new Gson();
        setRequestParamsJson(gson.toJson(requestParam));
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrlV3() + ApiUrlConfig.API_REFUND_LIST);
    }

    @Override
    protected Object DeserializeResult(String responseResultText) throws Exception {
        // Null or empty text returns null, while non-JSON text returns an empty
        // RefundedListResult. The two failure cases therefore give different return values.
        Object result = null;
        if (TextUtils.isEmpty(responseResultText))
            return null;

        if (JsonUtils.isJSONValid(responseResultText)) {
            result = JsonUtils.getInstance().fromJson(responseResultText, RefundedListResult.class);
        } else {
            result = new RefundedListResult();
        }

        return result;
    }

    public class RefundedListResult extends HttpInvokeResult {

        private RefundedListBean data;

        public RefundedListBean getData() {
            return data;
        }

        public void setData(RefundedListBean data) {
            this.data = data;
        }
    }
}
