/*
 * Posts one caller-supplied string under "data" to the card-apply endpoint and maps the reply onto
 * a result type with no extra fields. The constructor sets up the request once. DeserializeResult
 * builds the result from the reply text, and getOutput casts it back to that type for callers.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

/**
 * @Package:com.miroren.charge.app.mvp.http.invokeitems.personal
 * @ClassName:SubmitApplyCardInvokeItem .
 */
public class SubmitApplyCardInvokeItem extends HttpInvokeItem {

    /**
     * Adds nothing to HttpInvokeResult, so a reply yields only the fields declared there.
     */
    public class SubmitApplyCardResult extends HttpInvokeResult {
    }

    public SubmitApplyCardResult getOutput() {
        // A null stored result passes through the cast as null.
        return (SubmitApplyCardResult) getmResultObject();
    }

    public SubmitApplyCardInvokeItem(String data) {
        LinkedHashMap<String, Object> param = CommonFunction.getmRequestParam();
        param.put("data", data);
        setmRequestParams(param);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_CARD_APPLY);
    }

    @Override
    protected Object DeserializeResult(String result) throws Exception {
        SubmitApplyCardResult ret = null;
        // A null or empty reply leaves ret null. A reply that is not valid JSON still yields a
        // result object, but with default field values.
        if (!TextUtils.isEmpty(result)) {
            if (JsonUtils.isJSONValid(result)) {
                ret = JsonUtils.getInstance().fromJson(result, SubmitApplyCardResult.class);
            } else {
                ret = new SubmitApplyCardResult();
            }
        }
        return ret;
    }
}
