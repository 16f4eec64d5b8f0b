/*
 * Asks the server to resend an electronic invoice through a POST whose JSON body is the Gson form
 * of ElectInvoiceResendReq. The constructor serializes the request first, then sets headers,
 * method, cache mode and the API_INVOICE_ELECT_RESEND_POST URL on the base. DeserializeResult
 * reads JSON that isJSONValid accepts into code, msg and a BaseRspV3 data. Other non-empty text
 * gives an empty ElectInvoiceResendResult, and a null or empty body gives null.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal.elec_invoice;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.base_v3.BaseRspV3;
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceResendReq;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;
import com.miroren.charge.app.utils.L;
import com.google.gson.Gson;

public class ElectInvoiceResendInvokeItem extends HttpInvokeItem {
    public ElectInvoiceResendResult getOutput() {
        return (ElectInvoiceResendResult) getmResultObject();
    }

    public ElectInvoiceResendInvokeItem(ElectInvoiceResendReq param) {
        Gson gson = new Gson();
        // Gson omits null fields by default, so unset request fields are left out of the body
        // entirely rather than sent as null.
        String json = gson.toJson(param);
        L.e("ElectInvoice#Resend", json);
        setRequestParamsJson(json);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        String url = ApiUrlConfig.BaseUrlV3() + ApiUrlConfig.API_INVOICE_ELECT_RESEND_POST;
        setmRequestUrl(url);
    }

    @Override
    protected Object DeserializeResult(String res) throws Exception {
        // Null only when the reply body is null or empty.
        ElectInvoiceResendResult result = null;
        if (!TextUtils.isEmpty(res)) {
            if (JsonUtils.isJSONValid(res)){
                result = (ElectInvoiceResendResult) JsonUtils.getInstance().fromJson(res, ElectInvoiceResendResult.class);
            } else {
                result = new ElectInvoiceResendResult();
            }
        }
        return result;
    }

    public class ElectInvoiceResendResult extends HttpInvokeResult {
        private BaseRspV3 data;

        public BaseRspV3 getData() {
            return data;
        }

        public void setData(BaseRspV3 data) {
            this.data = data;
        }
    }
}
