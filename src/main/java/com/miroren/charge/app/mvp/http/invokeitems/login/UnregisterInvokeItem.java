/*
 * Sends a GET to API_UNREGISTER on the BaseUrlV3 base and turns the reply into an UnregisterResult
 * holding an UnregisterRsp. No parameters are sent; the request consists of the headers from
 * CommonFunction.getHeader(false) plus the URL. Reply handling matches LoginInvokeItem. Empty text
 * gives null, a reply with a JSON array gives code and msg only, other valid JSON is parsed whole,
 * and anything else gives an empty result.
 */
package com.miroren.charge.app.mvp.http.invokeitems.login;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.UnregisterRsp;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

public class UnregisterInvokeItem extends HttpInvokeItem {

    public UnregisterResult getOutput() {
        return (UnregisterResult) getmResultObject();
    }

    public UnregisterInvokeItem() {

        this.setmHheaders(CommonFunction.getHeader(false));
        this.setmMethod("GET");
        this.setCacheMode(CacheMode.DEFAULT);
        // This is the only item in these files built on BaseUrlV3 rather than BaseUrl.
        this.setmRequestUrl(ApiUrlConfig.BaseUrlV3() + ApiUrlConfig.API_UNREGISTER);
    }

    @Override
    protected Object DeserializeResult(String resultString) throws Exception {
        UnregisterResult result = null;
        if (!TextUtils.isEmpty(resultString)) {
            // A reply with a JSON array keeps only code and msg, leaving data null.
            if (JsonUtils.hasJsonArray(resultString)) {
                result = new UnregisterResult();
                HttpInvokeResult httpResult = JsonUtils.parseCommonResult(resultString);
                result.setCode(httpResult.getCode());
                result.setMsg(httpResult.getMsg());
            }else{
                if(JsonUtils.isJSONValid(resultString)) {
                    result = JsonUtils.getInstance().fromJson(resultString, UnregisterResult.class);
                }else {
                    result = new UnregisterResult();
                }
            }
        }
        return result;
    }

    public class UnregisterResult extends HttpInvokeResult {
       private UnregisterRsp data;

        public UnregisterRsp getData() {
            return data;
        }

        public void setData(UnregisterRsp data) {
            this.data = data;
        }
    }

}
