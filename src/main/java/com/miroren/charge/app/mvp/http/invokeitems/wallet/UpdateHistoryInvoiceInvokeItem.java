/*
 * Posts a single string under the data key to the history-invoice update endpoint and reads back
 * only a code and a message.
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

public class UpdateHistoryInvoiceInvokeItem extends HttpInvokeItem {
    public UpdateHistoryInvoiceInvokeItem(String id) {
        final LinkedHashMap<String, Object> params = CommonFunction.getmRequestParam();
        // The constructor argument is sent under the data key, not under id.
        params.put("data", id);
        setmRequestParams(params);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        // The cache mode is set explicitly to CacheMode.DEFAULT for this request.
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_HISTORY_INVOICE_UPDATE);
    }


    @Override
    protected Object DeserializeResult(String result) throws Exception {
        // The result starts as null, so an empty body returns null instead of a result object.
        UpdateHistoryInvoiceResult result2 = null;
        if (!TextUtils.isEmpty(result)) {
            // Array replies and valid JSON objects both yield code and msg; any other non-empty
            // text gives an empty result.
            if(JsonUtils.hasJsonArray(result)) {
                result2 = new UpdateHistoryInvoiceResult();
                HttpInvokeResult tr = JsonUtils.parseCommonResult(result);
                result2.setCode(tr.getCode());
                result2.setMsg(tr.getMsg());
            }else if(JsonUtils.isJSONValid(result)){
                result2 = JsonUtils.getInstance().fromJson(result,UpdateHistoryInvoiceResult.class);
            }else{
                result2 = new UpdateHistoryInvoiceResult();
            }
        }
        return result2;
    }

    public UpdateHistoryInvoiceResult getOutput() {
        return (UpdateHistoryInvoiceResult) this.getmResultObject();
    }

    /**
     * Adds no fields to the common code and msg.
     */
    public class UpdateHistoryInvoiceResult extends HttpInvokeResult {

    }
}
