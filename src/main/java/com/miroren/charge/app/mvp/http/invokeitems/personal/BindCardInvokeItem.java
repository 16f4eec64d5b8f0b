/*
 * Builds a POST request that sends a card number to the card-binding endpoint and turns the
 * response text into a BindCardResult. The constructor fills parameters, headers, method, cache
 * mode and URL, DeserializeResult parses the body, and getOutput returns the parsed object cast to
 * the result type.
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
 * ================================================
 * 描    述：充电卡绑定
 * <p>
 * ================================================
 */


public class BindCardInvokeItem extends HttpInvokeItem {


    /**
     * The cast holds for null or for any BindCardResult, which are the only values
     * DeserializeResult returns.
     */
    public BindCardResult getOutput() {
        return (BindCardResult) this.getmResultObject();
    }


    public BindCardInvokeItem(String cardNumber) {
        LinkedHashMap<String, Object> map = CommonFunction.getmRequestParam();

        map.put("cardNumber", cardNumber);

        this.setmRequestParams(map);

        this.setmHheaders(CommonFunction.getHeader(false));

        this.setmMethod("POST");

        this.setCacheMode(CacheMode.DEFAULT);

        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_CARD_BIND);
    }

    @Override
    protected Object DeserializeResult(String s) throws Exception {
        BindCardResult result = null;
        // A null or empty body yields a null result, and text that is not valid JSON yields an
        // empty BindCardResult instead of throwing.
        if (!TextUtils.isEmpty(s)) {
            if(JsonUtils.isJSONValid(s)){
                result = JsonUtils.getInstance().fromJson(s, BindCardResult.class);
            }else{
                result = new BindCardResult();
            }

        }
        return result;
    }

    public class BindCardResult extends HttpInvokeResult {

    }
}
