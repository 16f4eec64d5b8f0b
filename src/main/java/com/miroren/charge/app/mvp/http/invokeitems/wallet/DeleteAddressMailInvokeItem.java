/*
 * Posts an integer id, added to the shared base parameter map, to the address-mail-delete endpoint
 * on the non-V3 base URL, with default headers and cache mode. The reply is read only for code and
 * message into DeleteAddressMailResult, and getOutput returns it by casting the base class's
 * stored result.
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

public class DeleteAddressMailInvokeItem extends HttpInvokeItem {
    public DeleteAddressMailResult getOutput() {

        return (DeleteAddressMailResult) getmResultObject();
    }

    public DeleteAddressMailInvokeItem(int id) {
        LinkedHashMap<String, Object> requestParam = CommonFunction.getmRequestParam();
        // The id is placed in the map as an Integer, not as a string, after the base entries.
        requestParam.put("id", id);
        setmRequestParams(requestParam);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_ADDRESS_MAIL_DELETE);
    }

    @Override
    protected Object DeserializeResult(String responseResultText) throws Exception {
        Object result = null;

        // An empty reply returns null, whereas non-JSON text returns a blank result, so the two
        // cases give different return values.
        if (TextUtils.isEmpty(responseResultText))
            return result;

        if (JsonUtils.isJSONValid(responseResultText)) {
            result = JsonUtils.getInstance().fromJson(responseResultText, DeleteAddressMailResult.class);
        } else {
            result = new DeleteAddressMailResult();
        }

        return result;
    }

    public class DeleteAddressMailResult extends HttpInvokeResult {

    }
}
