/*
 * Posts a caller-supplied orderIds string to the charge-order update endpoint and parses the reply
 * into a result type with no extra fields. The constructor sets the parameters, headers, method,
 * cache mode and URL. DeserializeResult builds the result, and getOutput gives it back with its
 * type.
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
 * @ClassName:UpdateChargeOrderInvokeItem .
 */
public class UpdateChargeOrderInvokeItem extends HttpInvokeItem {

    /**
     * Has no fields beyond HttpInvokeResult.
     */
    public class UpdateChargeOrderResult extends HttpInvokeResult {

    }

    public UpdateChargeOrderResult getOutput() {
        return (UpdateChargeOrderResult) getmResultObject();
    }

    public UpdateChargeOrderInvokeItem(String orderIds) {
        LinkedHashMap<String, Object> param = CommonFunction.getmRequestParam();
        // orderIds is a single string, so the caller must put several ids into whatever form the
        // server expects before passing it in.
        param.put("orderIds", orderIds);
        setmRequestParams(param);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_CHARGE_ORDER_UPDATE);
    }

    @Override
    protected Object DeserializeResult(String result) throws Exception {
        UpdateChargeOrderResult ret = null;
        // Null or empty text gives null, and invalid JSON gives an empty result. Only valid JSON
        // is mapped field by field.
        if (!TextUtils.isEmpty(result)) {
            if (JsonUtils.isJSONValid(result)) {
                ret = JsonUtils.getInstance().fromJson(result, UpdateChargeOrderResult.class);
            } else {
                ret = new UpdateChargeOrderResult();
            }
        }
        return ret;
    }
}
