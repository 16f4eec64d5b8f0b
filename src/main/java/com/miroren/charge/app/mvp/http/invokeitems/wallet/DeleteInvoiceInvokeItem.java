/*
 * Posts an invoice id, added to the shared base parameter map, to the invoice-orders-update
 * endpoint on the non-V3 base URL, with default headers and cache mode. DeserializeResult keeps
 * only code and message in DeleteInvoiceResult, which has no fields of its own, and getOutput
 * casts the stored result to that type.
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

public class DeleteInvoiceInvokeItem extends HttpInvokeItem {
    public DeleteInvoiceResult getOutput() {

        return (DeleteInvoiceResult) getmResultObject();
    }

    public DeleteInvoiceInvokeItem(int invoiceId) {
        LinkedHashMap<String, Object> requestParam = CommonFunction.getmRequestParam();
        // The id enters the map as an Integer after the base entries, and the LinkedHashMap keeps
        // that insertion order.
        requestParam.put("id", invoiceId);
        setmRequestParams(requestParam);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_INVOICE_ORDERS_UPDATE);
    }

    @Override
    protected Object DeserializeResult(String responseResultText) throws Exception {
        Object result = null;
        // Empty or null text gives null, invalid JSON gives a blank result, and valid JSON is
        // parsed in full.
        if (TextUtils.isEmpty(responseResultText))
            return result;

        if (JsonUtils.isJSONValid(responseResultText)) {
            result = JsonUtils.getInstance().fromJson(responseResultText, DeleteInvoiceResult.class);
        } else {
            result = new DeleteInvoiceResult();
        }

        return result;
    }

    public class DeleteInvoiceResult extends HttpInvokeResult {

    }
}
