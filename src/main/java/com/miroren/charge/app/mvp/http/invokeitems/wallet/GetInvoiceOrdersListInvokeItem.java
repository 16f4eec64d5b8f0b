/*
 * Requests the logged-in user's invoiceable orders with a POST and turns the reply into month
 * groups of orders. The constructor extends the shared parameter map and sets the headers, method
 * and URL. DeserializeResult walks a reply that contains a JSON array by hand into
 * InvoiceOrderGroup and InvoiceOrder objects. Any other reply only yields code and msg through
 * JsonUtils.parseCommonResult. getOutput casts the base class's stored result object to the nested
 * result type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.wallet;

import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.InvoiceOrder;
import com.miroren.charge.app.mvp.http.entities.InvoiceOrderGroup;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetInvoiceOrdersListInvokeItem extends HttpInvokeItem {


    public GetInvoiceOrdersListInvokeItem(int user_id) {

        // The map comes from CommonFunction.getmRequestParam and is extended here, so any entries
        // it already holds are sent along with user_id and versionId.
        LinkedHashMap<String, Object> mRequestParams = CommonFunction.getmRequestParam();

        // user_id is read from the logged-in user in MyApplication, not from the constructor
        // argument.
        mRequestParams.put("user_id", MyApplication.getLoginUserId());
        String versionId = MyApplication.getCurVersion();
        // An empty current version falls back to a fixed version string, so versionId is always
        // sent.
        mRequestParams.put("versionId", TextUtils.isEmpty(versionId)?"3.11.0":versionId);
        setmRequestParams(mRequestParams);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_INVOICE_ORDERS_SEARCH);
    }

    @Override
    protected Object DeserializeResult(String result) {
        // An empty body skips parsing and returns this result with no code, message or data set.
        GetInvoiceOrdersListResult rst = new GetInvoiceOrdersListResult();
        if (!TextUtils.isEmpty(result)) {
            // Replies that contain a JSON array are parsed field by field below; any other reply
            // only carries code and msg.
            if (JsonUtils.hasJsonArray(result)) {
                try {
                    JSONObject object = new JSONObject(result);
                    rst.setCode(object.optInt("code"));
                    rst.setMsg(object.optString("msg"));
                    JSONArray dataArr = object.optJSONArray("data");
                    // data is an array of arrays, one inner array per group; when it is missing or
                    // empty, the result's data stays null.
                    if (dataArr != null && dataArr.length() > 0) {
                        ArrayList<InvoiceOrderGroup> data = new ArrayList<InvoiceOrderGroup>();
                        for (int i = 0; i < dataArr.length(); i++) {
                            JSONArray arr = dataArr.optJSONArray(i);
                            if (arr != null && arr.length() > 0) {
                                InvoiceOrderGroup group = new InvoiceOrderGroup();
                                // Position keeps the index in the outer array, so skipped empty
                                // inner arrays leave gaps: for inner arrays of sizes 2, 0 and 1,
                                // the groups get positions 0 and 2.
                                group.setPosition(i);
                                ArrayList<InvoiceOrder> orderArr = new ArrayList<InvoiceOrder>();
                                boolean isEnable = true;
                                for (int j = 0; j < arr.length(); j++) {
                                    JSONObject item = arr.optJSONObject(j);
                                    if (item != null) {
                                        // The month comes from the first item that has a non-empty
                                        // one, even if that item has no id.
                                        if (TextUtils.isEmpty(group.getMonth())) {
                                            group.setMonth(item.optString("month"));
                                        }
                                        // Only items with an id become orders; other items can
                                        // supply the month and nothing else.
                                        if (item.has("id")) {
                                            InvoiceOrder order = new InvoiceOrder();
                                            order.setId(item.optInt("id"));
                                            // created_at is stored through setUpdated_at and
                                            // defaults to 0 when absent.
                                            order.setUpdated_at(item.optLong("created_at", 0));
                                            order.setAddress(item.optString("address"));
                                            order.setExchange_pay(item.optInt("exchange_pay"));
                                            order.setTotal(item.optInt("total"));
                                            order.setBenefit(item.optInt("benefit"));
                                            order.is_anyo_invoice(item.optBoolean("is_anyo_invoice"));
                                            order.setOrder_number(item.optString("order_number"));
                                            order.groupPosition = i;
                                            if (order.getBenefit() == 0) {
                                                isEnable = false;
                                            }
                                            orderArr.add(order);
                                        }
                                    }
                                }
                                // The flag is inverted on the way in, so a group is enabled only
                                // when at least one of its orders has a benefit of 0: a group with
                                // benefits 5 and 0 is enabled, but one with benefits 5 and 3, or
                                // with no orders, is not.
                                group.setEnable(!isEnable);
                                group.setChilds(orderArr);
                                data.add(group);
                            }
                            // The same list is set on every pass of the outer loop, so the result
                            // always holds the groups built so far.
                            rst.setData(data);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is only printed, and the result is returned with whatever
                    // code, msg and data were set before it.
                    e.printStackTrace();
                }
            } else {
                // A fresh result replaces the first one, so only the code and msg from
                // parseCommonResult are set.
                rst = new GetInvoiceOrdersListResult();
                HttpInvokeResult result2 = JsonUtils.parseCommonResult(result);
                rst.setCode(result2.getCode());
                rst.setMsg(result2.getMsg());
            }
        }

        return rst;
    }

    /**
     * Returns the base class's stored result object cast to GetInvoiceOrdersListResult; the cast
     * fails if an object of another type was stored.
     */
    public GetInvoiceOrdersListResult getOutput() {
        return (GetInvoiceOrdersListResult) this.getmResultObject();
    }

    /**
     * Carries the common code and msg plus the month groups. data is null when the reply's data
     * array was missing or empty, and an empty list when every inner array was empty.
     */
    public class GetInvoiceOrdersListResult extends HttpInvokeResult {
        private ArrayList<InvoiceOrderGroup> data;

        public ArrayList<InvoiceOrderGroup> getData() {
            return data;
        }

        public void setData(ArrayList<InvoiceOrderGroup> data) {
            this.data = data;
        }
    }
}
