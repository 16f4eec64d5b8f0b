/*
 * Submits a request to issue an electronic invoice as a POST whose JSON body is the Gson form of
 * ElectInvoiceOpenReq. The constructor serializes the request before setting headers, method,
 * cache mode and the API_INVOICE_ELECT_OPEN_POST URL on the base. The reply passes through
 * DeserializeResult. JSON that isJSONValid accepts fills code, msg and a BaseRspV3 data. Other
 * non-empty text yields an empty ElectInvoiceOpenResult, and a null or empty reply yields null.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal.elec_invoice;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.base_v3.BaseRspV3;
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceOpenReq;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;
import com.miroren.charge.app.utils.L;
import com.google.gson.Gson;

/**
 * 增加电子发票信息
 */
public class ElectInvoiceOpenInvokeItem extends HttpInvokeItem {
    public ElectInvoiceOpenResult getOutput() {
        return (ElectInvoiceOpenResult) getmResultObject();
    }

    public ElectInvoiceOpenInvokeItem(ElectInvoiceOpenReq param) {
        Gson gson = new Gson();
        // The same json string is passed on unchanged to setRequestParamsJson, so the body sent is
        // exactly this Gson output.
        String json = gson.toJson(param);
        L.e("ElectInvoice#Open", json);
        setRequestParamsJson(json);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        String url = ApiUrlConfig.BaseUrlV3() + ApiUrlConfig.API_INVOICE_ELECT_OPEN_POST;
        setmRequestUrl(url);
    }

    @Override
    protected Object DeserializeResult(String res) throws Exception {
        // Null here means the reply was null or empty, which is different from an unparseable
        // reply.
        ElectInvoiceOpenResult result = null;
        if (!TextUtils.isEmpty(res)) {
            if (JsonUtils.isJSONValid(res)){
                result = (ElectInvoiceOpenResult) JsonUtils.getInstance().fromJson(res, ElectInvoiceOpenResult.class);
            } else {
                result = new ElectInvoiceOpenResult();
            }
        }
        return result;
    }

    public class ElectInvoiceOpenResult extends HttpInvokeResult {
        private BaseRspV3 data;

        public BaseRspV3 getData() {
            return data;
        }

        public void setData(BaseRspV3 data) {
            this.data = data;
        }
    }
}
