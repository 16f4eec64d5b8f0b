/*
 * Posts a caller-built string under data to the invoice-orders-apply endpoint, with the shared
 * base parameters and default cache mode. DeserializeResult reduces any reply to code and message
 * in ApplyInvoiceOrdersResult, which declares no fields, choosing its parsing path by the reply's
 * shape. getOutput casts the stored result back to that type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.wallet;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

public class ApplyInvoiceOrdersInvokeItem extends HttpInvokeItem {
    public ApplyInvoiceOrdersResult getOutput() {

        return (ApplyInvoiceOrdersResult) getmResultObject();
    }

    public ApplyInvoiceOrdersInvokeItem(String applyInvoiceOrdersStr) {
        LinkedHashMap<String, Object> requestParam = CommonFunction.getmRequestParam();
        // The string is passed through unchanged as the data value, so its format is up to the
        // caller.
        requestParam.put("data", applyInvoiceOrdersStr);
        setmRequestParams(requestParam);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_INVOICE_ORDERS_APPLY);
    }

    @Override
    protected Object DeserializeResult(String responseResultText) throws Exception {
        Object result = null;
        // Null or empty text returns null, not an empty result, unlike the add-title and send-info
        // requests.
        if (TextUtils.isEmpty(responseResultText))
            return result;

        // If the reply holds a JSON array, only code and msg are copied from parseCommonResult.
        // Otherwise valid JSON is parsed in full, and anything else becomes a blank result.
        if (JsonUtils.hasJsonArray(responseResultText)) {
            result = new ApplyInvoiceOrdersResult();
            HttpInvokeResult temp = JsonUtils.parseCommonResult(responseResultText);

            ((ApplyInvoiceOrdersResult) result).setCode(temp.getCode());
            ((ApplyInvoiceOrdersResult) result).setMsg(temp.getMsg());
        } else if (JsonUtils.isJSONValid(responseResultText)) {
            result = JsonUtils.getInstance().fromJson(responseResultText, ApplyInvoiceOrdersResult.class);
        } else {
            result = new ApplyInvoiceOrdersResult();
        }

        return result;
    }

    public class ApplyInvoiceOrdersResult extends HttpInvokeResult {

    }
}
