/*
 * Asks the server for the electronic invoice reminder with a parameterless GET to
 * API_INVOICE_ELECT_REMIND_GET and wraps the reply in an ElectInvoiceRemindResult. The constructor
 * sets headers, method, cache mode and URL on the base. The reply goes through DeserializeResult,
 * which parses JSON that isJSONValid accepts, data included. Other non-empty text gives an empty
 * result, and a null or empty body gives null.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal.elec_invoice;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceRemindRsp;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;
import com.miroren.charge.app.utils.L;

public class ElectInvoiceRemindInvokeItem extends HttpInvokeItem {
    public ElectInvoiceRemindResult getOutput() {
        return (ElectInvoiceRemindResult) getmResultObject();
    }

    @SuppressLint("LongLogTag")
    public ElectInvoiceRemindInvokeItem() {
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("GET");
        setCacheMode(CacheMode.DEFAULT);
        // The constant is used as a plain path without String.format, unlike the detail and record
        // items, so it takes no arguments.
        String url = ApiUrlConfig.API_INVOICE_ELECT_REMIND_GET;
        L.e("ElectInvoice#Remind", "--");
        setmRequestUrl(ApiUrlConfig.BaseUrlV3() + url);
    }

    @Override
    protected Object DeserializeResult(String res) throws Exception {
        // Stays null when the body is null or empty; getOutput callers should check for that.
        ElectInvoiceRemindResult result = null;
        if (!TextUtils.isEmpty(res)) {
            if (JsonUtils.isJSONValid(res)){
                result = (ElectInvoiceRemindResult) JsonUtils.getInstance().fromJson(res, ElectInvoiceRemindResult.class);
            } else {
                result = new ElectInvoiceRemindResult();
            }
        }
        return result;
    }

    public class ElectInvoiceRemindResult extends HttpInvokeResult {
        private ElectInvoiceRemindRsp data;

        public ElectInvoiceRemindRsp getData() {
            return data;
        }

        public void setData(ElectInvoiceRemindRsp data) {
            this.data = data;
        }
    }
}
