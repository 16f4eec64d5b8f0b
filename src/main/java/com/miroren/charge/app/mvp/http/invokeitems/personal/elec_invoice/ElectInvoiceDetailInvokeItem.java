/*
 * Fetches the detail of one electronic invoice with a GET and parses the reply into an
 * ElectInvoiceDetailResult. The constructor formats invoiceId into the
 * API_INVOICE_ELECT_DETAIL_GET template and only then prefixes BaseUrlV3(). DeserializeResult
 * parses any body that isJSONValid accepts, including data. Other non-empty text gives an empty
 * result, and a null or empty body gives null. getOutput casts the stored result back to this
 * type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal.elec_invoice;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceDetailRsp;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;
import com.miroren.charge.app.utils.L;

public class ElectInvoiceDetailInvokeItem extends HttpInvokeItem {
    public ElectInvoiceDetailResult getOutput() {
        return (ElectInvoiceDetailResult) getmResultObject();
    }

    @SuppressLint("LongLogTag")
    public ElectInvoiceDetailInvokeItem(String invoiceId) {
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("GET");
        setCacheMode(CacheMode.DEFAULT);
        // Only the path template goes through String.format, so any percent sign in the base URL
        // is never read as a format specifier; a template with no placeholder simply ignores
        // invoiceId.
        String url = String.format(ApiUrlConfig.API_INVOICE_ELECT_DETAIL_GET, invoiceId);
        L.e("ElectInvoice#Detail", ", pageNum:" + invoiceId + ", \nurl:" + url);
        setmRequestUrl(ApiUrlConfig.BaseUrlV3() + url);
    }

    @Override
    protected Object DeserializeResult(String res) throws Exception {
        ElectInvoiceDetailResult result = null;
        // An empty body returns null, while non-JSON text returns a result whose fields are all
        // unset.
        if (!TextUtils.isEmpty(res)) {
            if (JsonUtils.isJSONValid(res)){
                result = (ElectInvoiceDetailResult) JsonUtils.getInstance().fromJson(res, ElectInvoiceDetailResult.class);
            } else {
                result = new ElectInvoiceDetailResult();
            }
        }
        return result;
    }

    public class ElectInvoiceDetailResult extends HttpInvokeResult {
        private ElectInvoiceDetailRsp data;

        public ElectInvoiceDetailRsp getData() {
            return data;
        }

        public void setData(ElectInvoiceDetailRsp data) {
            this.data = data;
        }
    }
}
