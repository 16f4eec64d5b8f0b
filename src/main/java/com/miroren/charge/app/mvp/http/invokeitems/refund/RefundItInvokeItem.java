/*
 * Submits a refund request as a POST whose body is the RefundItRequestBean serialized to JSON, and
 * turns the reply into a RefundItResult that carries a RefundStatusBean. The constructor sets the
 * body, default headers, method, cache mode and the V3 URL. DeserializeResult then converts the
 * response text, and getOutput hands back the converted object by casting what the base class
 * stores.
 */
package com.miroren.charge.app.mvp.http.invokeitems.refund;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.RefundItRequestBean;
import com.miroren.charge.app.mvp.http.entities.RefundStatusBean;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;
import com.google.gson.Gson;

public class RefundItInvokeItem extends HttpInvokeItem {
    public RefundItResult getOutput() {

        return (RefundItResult) getmResultObject();
    }

    public RefundItInvokeItem(RefundItRequestBean requestParam) {

        // A new Gson is created per request only to turn the request bean into the JSON body
        // string.
        Gson gson = new Gson();
        setRequestParamsJson(gson.toJson(requestParam));
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrlV3() + ApiUrlConfig.API_DO_REFUND);
    }

    @Override
    protected Object DeserializeResult(String responseResultText) throws Exception {
        // Null or empty text returns null rather than an empty result. Text that is not valid JSON
        // gives an empty RefundItResult with no data, code or message set.
        Object result = null;
        if (TextUtils.isEmpty(responseResultText))
            return null;

        if (JsonUtils.isJSONValid(responseResultText)) {
            result = JsonUtils.getInstance().fromJson(responseResultText, RefundItResult.class);
        } else {
            result = new RefundItResult();
        }

        return result;
    }

    public class RefundItResult extends HttpInvokeResult {

        private RefundStatusBean data;

        public RefundStatusBean getData() {
            return data;
        }

        public void setData(RefundStatusBean data) {
            this.data = data;
        }
    }
}
