/*
 * Posts one id to the invoice-orders reedit endpoint and parses the reply into month groups of
 * orders. Parsing follows the same array-of-arrays shape as the invoice orders list, but each
 * order keeps fewer fields and the groups get no enable flag. Replies without a JSON array only
 * carry code and msg.
 */
package com.miroren.charge.app.mvp.http.invokeitems.wallet;

import android.text.TextUtils;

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

public class GetReeditHistoryInvoiceOrdersListInvokeItem extends HttpInvokeItem {


    public GetReeditHistoryInvoiceOrdersListInvokeItem(int id) {

        LinkedHashMap<String, Object> mRequestParams = CommonFunction.getmRequestParam();

        // No user id or version is added here, so id is the only entry joined to the base
        // parameters.
        mRequestParams.put("id",id);
        setmRequestParams(mRequestParams);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_INVOICE_ORDERS_REEDIT);
    }


    @Override
    protected Object DeserializeResult(String result) {
        // This result keeps no fields set when the body is empty.
        GetReeditHistoryInvoiceOrdersListResult  rst = new GetReeditHistoryInvoiceOrdersListResult();
        if (!TextUtils.isEmpty(result)) {
            if (JsonUtils.hasJsonArray(result)) {
                try {
                    JSONObject object = new JSONObject(result);
                    rst.setCode(object.optInt("code"));
                    rst.setMsg(object.optString("msg"));
                    JSONArray dataArr = object.optJSONArray("data");
                    // Missing or empty data leaves the result's data null; any non-empty array
                    // gives a list, which may still be empty.
                    if(dataArr !=null && dataArr.length()>0) {
                        ArrayList<InvoiceOrderGroup> data = new ArrayList<InvoiceOrderGroup>();
                        for(int i = 0;i<dataArr.length();i++){
                            JSONArray arr = dataArr.optJSONArray(i);
                            if( arr != null && arr.length()>0){
                                InvoiceOrderGroup group = new InvoiceOrderGroup();
                                // Group position is the outer index, so skipped empty inner arrays
                                // leave gaps in the positions.
                                group.setPosition(i);
                                ArrayList<InvoiceOrder> orderArr = new ArrayList<InvoiceOrder>();
                                for(int j = 0;j<arr.length();j++){
                                    JSONObject item = arr.optJSONObject(j);
                                    if(item != null){
                                        // The first item with a non-empty month names the group,
                                        // whether or not that item has an id.
                                        if(TextUtils.isEmpty(group.getMonth())){
                                            group.setMonth(item.optString("month"));
                                        }
                                        if(item.has("id")){
                                            InvoiceOrder order = new InvoiceOrder();
                                            order.setId(item.optInt("id"));
                                            // created_at goes into updated_at and is 0 when
                                            // absent; exchange_pay, benefit and the invoice flag
                                            // are not read here.
                                            order.setUpdated_at(item.optLong("created_at",0));
                                            order.setAddress(item.optString("address"));
                                            order.setTotal(item.optInt("total"));
                                            order.setOrder_number(item.optString("order_number"));
                                            order.groupPosition = i;
                                            orderArr.add(order);
                                        }
                                    }
                                }
                                // No enable flag is set on these groups.
                                group.setChilds(orderArr);
                                data.add(group);
                            }
                            // The data field is reassigned with the same list on every pass of the
                            // outer loop.
                            rst.setData(data);
                        }
                    }


                } catch (Exception e) {
                    // Errors are printed, and the partly filled result is returned.
                    e.printStackTrace();
                }
            } else {
                // A reply without a JSON array replaces rst with one that holds only code and msg.
                rst = new GetReeditHistoryInvoiceOrdersListResult();
                HttpInvokeResult result2 = JsonUtils.parseCommonResult(result);
                rst.setCode(result2.getCode());
                rst.setMsg(result2.getMsg());
            }
        }

        return rst;
    }

    public GetReeditHistoryInvoiceOrdersListResult getOutput() {
        return (GetReeditHistoryInvoiceOrdersListResult) this.getmResultObject();
    }

    public class GetReeditHistoryInvoiceOrdersListResult extends HttpInvokeResult {
        private ArrayList<InvoiceOrderGroup> data;

        public ArrayList<InvoiceOrderGroup> getData() {
            return data;
        }

        public void setData(ArrayList<InvoiceOrderGroup> data) {
            this.data = data;
        }
    }
}
