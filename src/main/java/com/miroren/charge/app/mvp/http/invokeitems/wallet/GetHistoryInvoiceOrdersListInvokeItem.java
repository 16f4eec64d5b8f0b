/*
 * Fetches a list of invoice records for a status value, posting it as type with the shared base
 * parameters to the invoice-orders-list endpoint; no cache mode is set. DeserializeResult reverses
 * the check used elsewhere: a reply with a JSON array is parsed in full into a list of
 * HistoryInvoice, while any other reply keeps only code and message. getOutput casts the stored
 * result to GetHistoryInvoiceOrdersListResult.
 */
package com.miroren.charge.app.mvp.http.invokeitems.wallet;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HistoryInvoice;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class GetHistoryInvoiceOrdersListInvokeItem extends HttpInvokeItem {
    public GetHistoryInvoiceOrdersListResult getOutput() {

        return (GetHistoryInvoiceOrdersListResult) getmResultObject();
    }

    public GetHistoryInvoiceOrdersListInvokeItem(int queryTime, int invoiceStatus) {
        LinkedHashMap<String, Object> requestParam = CommonFunction.getmRequestParam();
        // The invoiceStatus argument is sent under the key type, after the shared base entries.
        requestParam.put("type", invoiceStatus);
        setmRequestParams(requestParam);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_INVOICE_ORDERS_LIST);
    }

    @Override
    protected Object DeserializeResult(String responseResultText) {
        Object result = null;

        // This pre-created result is returned only for an empty or null reply, because both
        // branches below replace it.
        result = new GetHistoryInvoiceOrdersListResult();
        if (TextUtils.isEmpty(responseResultText))
            return result;

        // An array in the reply is taken as the list payload, so the whole text is parsed and data
        // becomes the list of HistoryInvoice.
        if (JsonUtils.hasJsonArray(responseResultText)) {
            result = JsonUtils.getInstance().fromJson(responseResultText, GetHistoryInvoiceOrdersListResult.class);
        } else {
            // Without an array, data stays null and only code and msg are copied from
            // parseCommonResult, as for an error reply that has a message but no list.
            result = new GetHistoryInvoiceOrdersListResult();
            HttpInvokeResult temp = JsonUtils.parseCommonResult(responseResultText);

            ((GetHistoryInvoiceOrdersListResult) result).setCode(temp.getCode());
            ((GetHistoryInvoiceOrdersListResult) result).setMsg(temp.getMsg());
        }

        return result;
    }

    private String getRequestData(int page, int type) {
        JSONObject root = new JSONObject();
        try {
            root.put("type", type);
            root.put("offset", page * 10);
            root.put("limit", 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    /**
     * data is null unless the reply carried an array, so code that iterates it should expect null.
     */
    public class GetHistoryInvoiceOrdersListResult extends HttpInvokeResult {
        private ArrayList<HistoryInvoice> data;

        public ArrayList<HistoryInvoice> getData() {
            return data;
        }

        public void setData(ArrayList<HistoryInvoice> data) {
            this.data = data;
        }
    }

}
