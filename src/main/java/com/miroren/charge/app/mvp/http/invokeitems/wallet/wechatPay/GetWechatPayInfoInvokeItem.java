/*
 * Builds the POST request for WeChat payment info and turns the reply text into a typed result.
 * The constructor serializes the request object to JSON with Gson and sets the headers, method,
 * cache mode and v3 URL. DeserializeResult maps the reply body to a WechatPayInfoResult, and
 * getOutput reads the base class's result object back as that type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.wallet.wechatPay;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.WechatPayInfoReq;
import com.miroren.charge.app.mvp.http.entities.WechatPayInfoRsp;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;
import com.google.gson.Gson;

public class GetWechatPayInfoInvokeItem  extends HttpInvokeItem{

    public WechatPayInfoResult getOutput() {
        return (WechatPayInfoResult) getmResultObject();
    }

    /**
     * Envelope for the reply: the fields inherited from HttpInvokeResult, plus the payload parsed
     * into data.
     */
    public class WechatPayInfoResult extends HttpInvokeResult{
        private WechatPayInfoRsp data;

        public WechatPayInfoRsp getData() {
            return data;
        }

        public void setData(WechatPayInfoRsp data) {
            this.data = data;
        }
    }
    public GetWechatPayInfoInvokeItem(WechatPayInfoReq data) {
        // The whole request object becomes the JSON body, so every non-null field of
        // WechatPayInfoReq is sent.
        setRequestParamsJson(new Gson().toJson(data));
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrlV3() + ApiUrlConfig.API_PAY_WECHAT);
    }

    @Override
    protected Object DeserializeResult(String httpResult) throws Exception {
        // A null or empty body yields null. Text that fails the JSON check yields an empty result
        // whose data stays null, so callers can tell a missing reply from an unparsable one.
        if (!TextUtils.isEmpty(httpResult)) {
            if (JsonUtils.isJSONValid(httpResult))
                return (WechatPayInfoResult) JsonUtils.getInstance().fromJson(httpResult, WechatPayInfoResult.class);
            return new WechatPayInfoResult();
        }
        return null;
    }
}
