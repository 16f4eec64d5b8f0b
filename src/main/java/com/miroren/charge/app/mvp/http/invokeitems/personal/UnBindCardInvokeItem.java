/*
 * Unbinds a charge card by posting its number under the key "cardNumber" to the card-unbind
 * endpoint. The reply becomes a result type that adds no fields. The constructor fixes the
 * request, and DeserializeResult and getOutput produce and expose the typed result.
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
 * @ClassName:UnBindCardInvokeItem .
 * @Description:解绑充电卡
 */
public class UnBindCardInvokeItem extends HttpInvokeItem {

    /**
     * Declares no payload field, since only the fields HttpInvokeResult declares are read from the
     * reply.
     */
    public class UnBindCardResult extends HttpInvokeResult {
    }

    public UnBindCardResult getOutput() {
        return (UnBindCardResult) getmResultObject();
    }

    public UnBindCardInvokeItem(String cardNO) {
        LinkedHashMap<String, Object> param = CommonFunction.getmRequestParam();
        // The card number is sent as given; a null or blank value is not rejected here.
        param.put("cardNumber", cardNO);
        setmRequestParams(param);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_CARD_UNBIND);
    }

    @Override
    protected Object DeserializeResult(String result) throws Exception {
        UnBindCardResult ret = null;
        // A null or empty reply returns null. Non-JSON text returns a default result object, so a
        // null output means the reply was empty.
        if (!TextUtils.isEmpty(result)) {
            if (JsonUtils.isJSONValid(result)) {
                ret = JsonUtils.getInstance().fromJson(result, UnBindCardResult.class);
            } else {
                ret = new UnBindCardResult();
            }
        }
        return ret;
    }
}
