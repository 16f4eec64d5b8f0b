/*
 * Requests one page of the user's electronic invoice records with a GET and parses it into an
 * ElectInvoiceRecordResult. Paging values are formatted into the API_INVOICE_ELECT_RECORD_GET
 * template before BaseUrlV3() is prefixed. DeserializeResult parses JSON that isJSONValid accepts,
 * data included. Other non-empty text gives an empty result, and a null or empty body gives null.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal.elec_invoice;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceRecordsRsp;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;
import com.miroren.charge.app.utils.L;

public class ElectInvoiceRecordInvokeItem extends HttpInvokeItem {
    public ElectInvoiceRecordResult getOutput() {
        return (ElectInvoiceRecordResult) getmResultObject();
    }

    @SuppressLint("LongLogTag")
    public ElectInvoiceRecordInvokeItem(int pageSize, int pageNum) {
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("GET");
        setCacheMode(CacheMode.DEFAULT);
        // Arguments go in as pageSize first, then pageNum; with pageSize 10 and pageNum 2, the
        // template's first placeholder receives 10 and its second receives 2. Swapping them would
        // request the wrong page.
        String url = String.format(ApiUrlConfig.API_INVOICE_ELECT_RECORD_GET, pageSize, pageNum);
        L.e("ElectInvoice#Record", "pageNum:" + pageNum + ", \npageSize:" + pageSize + ", \nurl:" + url);
        setmRequestUrl(ApiUrlConfig.BaseUrlV3() + url);
    }

    @Override
    protected Object DeserializeResult(String res) throws Exception {
        // Returned unchanged as null when the body is null or empty.
        ElectInvoiceRecordResult result = null;
        if (!TextUtils.isEmpty(res)) {
            if (JsonUtils.isJSONValid(res)){
                result = (ElectInvoiceRecordResult) JsonUtils.getInstance().fromJson(res, ElectInvoiceRecordResult.class);
            } else {
                result = new ElectInvoiceRecordResult();
            }
        }
        return result;
    }

    public class ElectInvoiceRecordResult extends HttpInvokeResult {
        private ElectInvoiceRecordsRsp data;

        public ElectInvoiceRecordsRsp getData() {
            return data;
        }

        public void setData(ElectInvoiceRecordsRsp data) {
            this.data = data;
        }
    }
}
