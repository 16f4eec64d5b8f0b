/*
 * Posts a caller-formatted string under the key data, together with the shared base parameters, to
 * the invoice-add endpoint on the non-V3 base URL. The reply carries only the common code and
 * message, so AddInvoiceTitleResult has no fields of its own, and getOutput casts the stored
 * result to it.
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

public class AddInvoiceTitleInvokeItem extends HttpInvokeItem {
    public AddInvoiceTitleResult getOutput() {

        return (AddInvoiceTitleResult) getmResultObject();
    }

    public AddInvoiceTitleInvokeItem(String invoiceTitleStr) {
        LinkedHashMap<String, Object> requestParam = CommonFunction.getmRequestParam();
        requestParam.put("data", invoiceTitleStr);
        setmRequestParams(requestParam);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_INVOICE_ADD);
    }

    @Override
    protected Object DeserializeResult(String responseResultText) throws Exception {
        Object result = null;

        // An empty or null reply returns this blank result.
        result = new AddInvoiceTitleResult();
        if (TextUtils.isEmpty(responseResultText))
            return result;

        // No JSON validity check is made here. Any non-empty text goes straight to the parser, and
        // whatever the parser throws leaves through the declared throws Exception.
        result = JsonUtils.getInstance().fromJson(responseResultText, AddInvoiceTitleResult.class);

        return result;
    }

    public class AddInvoiceTitleResult extends HttpInvokeResult {

    }

}
