/*
 * Requests one page of account bill entries from the wallet endpoint and maps the reply to a
 * GetAccountBillListResult carrying a single AccountDetail. Paging is sent as offset and limit.
 * DeserializeResult chooses among three parsing paths, and getOutput returns its result cast to
 * the result type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.AccountDetail;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

/**
 * ================================================
 * 描    述：获取账户明细带分页
 * <p>
 * ================================================
 */


public class GetAccountBillListInvokeItem extends HttpInvokeItem {

    public GetAccountBillListResult getOutput() {
        return (GetAccountBillListResult) this.getmResultObject();
    }


    public GetAccountBillListInvokeItem(int calPage,int psize) {

        LinkedHashMap<String,Object> map = CommonFunction.getmRequestParam();

        // Offset is page times page size, so pages count from zero: calPage 2 with psize 10 gives
        // offset 20 and limit 10. The product is an int and overflows for very large inputs.
        map.put("offset",calPage * psize);

        map.put("limit",psize);

        this.setmRequestParams(map);

        this.setmHheaders(CommonFunction.getHeader(false));

        this.setmMethod("POST");

        this.setCacheMode(CacheMode.DEFAULT);

        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_WALLET_GET_ORDER_INFO);
    }

    @Override
    protected Object DeserializeResult(String s) throws Exception {
        GetAccountBillListResult result = null;
        if (!TextUtils.isEmpty(s)) {
            // When the body holds a JSON array, only code and message are copied and data stays
            // null. Valid JSON without an array is mapped fully, invalid JSON gives an empty
            // result, and an empty or null body gives null.
            if (JsonUtils.hasJsonArray(s)) {
                result = new GetAccountBillListResult();
                HttpInvokeResult oldresult = JsonUtils.parseCommonResult(s);
                result.setCode(oldresult.getCode());
                result.setMsg(oldresult.getMsg());
            } else {
                if (JsonUtils.isJSONValid(s)) {
                    result = JsonUtils.getInstance().fromJson(s, GetAccountBillListResult.class);
                } else {
                    result = new GetAccountBillListResult();
                }
            }
        }
        return result;
    }

    public class GetAccountBillListResult extends HttpInvokeResult {
        private AccountDetail data;

        public void setData(AccountDetail data) {
            this.data = data;
        }

        public AccountDetail getData() {
            return data;
        }
    }
}
