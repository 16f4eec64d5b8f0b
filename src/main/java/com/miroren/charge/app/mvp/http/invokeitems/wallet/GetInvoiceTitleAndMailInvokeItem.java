/*
 * Fetches invoice title and mail details with a POST that sends the common headers and no
 * parameters of its own, and turns the reply into a GetInvoiceTitleAndMailResult.
 */
package com.miroren.charge.app.mvp.http.invokeitems.wallet;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.InvoiceAndMail;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.utils.JsonUtils;

public class GetInvoiceTitleAndMailInvokeItem extends HttpInvokeItem {
    public GetInvoiceTitleAndMailInvokeItem() {
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_ADDRESS_MAIL_SEARCH);
    }


    @Override
    protected Object DeserializeResult(String result) {
        // An empty body, or one that is neither array-bearing nor valid JSON, returns this empty
        // result rather than null.
        GetInvoiceTitleAndMailResult result2 = new GetInvoiceTitleAndMailResult();
        if (!TextUtils.isEmpty(result)) {
            // A reply containing a JSON array only yields code and msg, while a plain valid JSON
            // object is mapped whole, including data, onto the nested result class.
            if(JsonUtils.hasJsonArray(result)) {
                result2 = new GetInvoiceTitleAndMailResult();
                HttpInvokeResult tr = JsonUtils.parseCommonResult(result);
                result2.setCode(tr.getCode());
                result2.setMsg(tr.getMsg());
            }else if(JsonUtils.isJSONValid(result)){
                result2 = JsonUtils.getInstance().fromJson(result,GetInvoiceTitleAndMailResult.class);
            }
        }
        return result2;
    }

    public GetInvoiceTitleAndMailResult getOutput() {
        return (GetInvoiceTitleAndMailResult) this.getmResultObject();
    }

    public class GetInvoiceTitleAndMailResult extends HttpInvokeResult {
        private InvoiceAndMail data;

        public InvoiceAndMail getData() {
            return data;
        }

        public void setData(InvoiceAndMail data) {
            this.data = data;
        }


    }
}
