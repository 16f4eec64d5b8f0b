/*
 * Posts an invoice-title id, together with the shared base parameters, to the invoice-delete
 * endpoint on the non-V3 base URL. DeserializeResult turns the reply into a
 * DeleteInvoiceTitleResult that carries only code and message, and getOutput casts the result held
 * by the base class to that type.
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

public class DeleteInvoiceTitleInvokeItem extends HttpInvokeItem {
    public DeleteInvoiceTitleResult getOutput() {

        return (DeleteInvoiceTitleResult) getmResultObject();
    }

    public DeleteInvoiceTitleInvokeItem(int invoiceTitleId) {
        LinkedHashMap<String, Object> requestParam = CommonFunction.getmRequestParam();
        // The id is put in as an Integer, so it is not converted to text the way the station
        // detail request converts its id.
        requestParam.put("id", invoiceTitleId);
        setmRequestParams(requestParam);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_INVOICE_DELETE);
    }

    @Override
    protected Object DeserializeResult(String responseResultText) throws Exception {
        Object result = null;
        // A null or empty reply returns null rather than an object, unlike the requests that
        // create their result first. Non-JSON text yields a blank result.
        if (TextUtils.isEmpty(responseResultText))
            return result;

        if (JsonUtils.isJSONValid(responseResultText)) {
            result = JsonUtils.getInstance().fromJson(responseResultText, DeleteInvoiceTitleResult.class);
        } else {
            result = new DeleteInvoiceTitleResult();
        }

        return result;
    }

    public class DeleteInvoiceTitleResult extends HttpInvokeResult {

    }
}
