/*
 * Fetches the user's saved addresses with a parameterless POST to the address-search endpoint and
 * maps the reply to a GetCommonUseAddressListResult holding a list of CommonAddress. The
 * constructor configures the request, DeserializeResult parses the response, and getOutput returns
 * that object cast to the result type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.CommonAddress;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.ArrayList;

/**
 * ================================================
 * 描    述：常用地址
 * <p>
 * ================================================
 */


public class GetCommonUseAddressListInvokeItem extends HttpInvokeItem {


    public GetCommonUseAddressListResult getOutput() {
        return (GetCommonUseAddressListResult) this.getmResultObject();
    }


    public GetCommonUseAddressListInvokeItem() {


        this.setmHheaders(CommonFunction.getHeader(false));

        this.setmMethod("POST");

        this.setCacheMode(CacheMode.DEFAULT);

        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_USER_ADDRESS_SEARCH);
    }

    @Override
    protected Object DeserializeResult(String s) throws Exception {
        GetCommonUseAddressListResult result = null;
        if (!TextUtils.isEmpty(s)) {
            // A body containing a JSON array is mapped in full, so the address list is filled. Any
            // other non-empty body yields only code and message and leaves the list null, and an
            // empty or null body returns null.
            if (JsonUtils.hasJsonArray(s)) {
                result = JsonUtils.getInstance().fromJson(s, GetCommonUseAddressListResult.class);
            } else {
                result = new GetCommonUseAddressListResult();
                HttpInvokeResult oldresult = JsonUtils.parseCommonResult(s);
                result.setCode(oldresult.getCode());
                result.setMsg(oldresult.getMsg());
            }
        }
        return result;
    }

    /**
     * Callers reading data must allow for null, since only the array path sets it.
     */
    public class GetCommonUseAddressListResult extends HttpInvokeResult {
        private ArrayList<CommonAddress> data;

        public void setData(ArrayList<CommonAddress> data) {
            this.data = data;
        }

        public ArrayList<CommonAddress> getData() {
            return data;
        }
    }
}
