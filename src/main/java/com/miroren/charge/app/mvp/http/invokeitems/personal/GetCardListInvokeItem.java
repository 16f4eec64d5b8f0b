/*
 * Retrieves the user's charge card information with a parameterless POST to the card-search
 * endpoint and maps the reply to a GetCardListResult holding one ChargeCard. The constructor
 * configures headers, method, cache mode and URL. DeserializeResult parses the body, and getOutput
 * returns it cast to the result type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.ChargeCard;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

/**
 * ================================================
 * 描    述：获取充电卡
 * <p>
 * ================================================
 */


public class GetCardListInvokeItem extends HttpInvokeItem {


    public GetCardListResult getOutput() {
        return (GetCardListResult) this.getmResultObject();
    }


    public GetCardListInvokeItem() {

        this.setmHheaders(CommonFunction.getHeader(false));

        this.setmMethod("POST");

        this.setCacheMode(CacheMode.DEFAULT);

        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_CARD_SEARCH);
    }

    @Override
    protected Object DeserializeResult(String s) throws Exception {
        GetCardListResult result = null;
        if (!TextUtils.isEmpty(s)) {
            // An array-bearing body contributes only code and message through the common parser,
            // which leaves data null. Other valid JSON is mapped by the object mapper, invalid
            // JSON gives an empty result, and an empty or null body returns null.
            if (JsonUtils.hasJsonArray(s)) {
                result = new GetCardListResult();
                HttpInvokeResult oldresult = JsonUtils.parseCommonResult(s);
                result.setCode(oldresult.getCode());
                result.setMsg(oldresult.getMsg());
            } else {
                if(JsonUtils.isJSONValid(s)){
                    result = JsonUtils.getInstance().fromJson(s, GetCardListResult.class);
                }else{
                    result = new GetCardListResult();
                }
            }
        }
        return result;
    }

    /**
     * Data stays null unless the full-mapping path fills it.
     */
    public class GetCardListResult extends HttpInvokeResult {
        private ChargeCard data;

        public void setData(ChargeCard data) {
            this.data = data;
        }

        public ChargeCard getData() {
            return data;
        }
    }
}
