/*
 * Posts a caller-supplied string under data to the address-mail-add endpoint, alongside the shared
 * base parameters, default headers and default cache mode. The reply is reduced to code and
 * message in AddSendInfoResult, and getOutput casts the base class's stored object to that type.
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

public class AddSendInfoInvokeItem extends HttpInvokeItem {
    public AddSendInfoResult getOutput() {

        return (AddSendInfoResult) getmResultObject();
    }

    public AddSendInfoInvokeItem(String sendInfoStr) {
        LinkedHashMap<String, Object> requestParam = CommonFunction.getmRequestParam();
        // The string is put in as-is, so the caller must already have encoded it in the form the
        // endpoint expects.
        requestParam.put("data", sendInfoStr);
        setmRequestParams(requestParam);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_ADDRESS_MAIL_ADD);
    }

    @Override
    protected Object DeserializeResult(String responseResultText) throws Exception {
        Object result = null;

        // Creating the result first guarantees a non-null return for empty or non-JSON replies.
        // Valid JSON replaces it with the parsed object.
        result = new AddSendInfoResult();
        if (TextUtils.isEmpty(responseResultText))
            return result;

        if (JsonUtils.isJSONValid(responseResultText)) {
            result = JsonUtils.getInstance().fromJson(responseResultText, AddSendInfoResult.class);
        }

        return result;
    }

    public class AddSendInfoResult extends HttpInvokeResult {

    }
}
