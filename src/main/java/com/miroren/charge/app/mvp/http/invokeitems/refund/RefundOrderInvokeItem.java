/*
 * Fetches refund order information with a POST built from the shared base parameter map and
 * default headers, and converts the reply into a RefundOrderResult holding a RefundOrderBean. No
 * cache mode is set here, so the base class's setting applies. DeserializeResult picks one of
 * three parsings depending on the shape of the reply, and getOutput casts the stored result back
 * to RefundOrderResult.
 */
package com.miroren.charge.app.mvp.http.invokeitems.refund;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.RefundOrderBean;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.utils.JsonUtils;

public class RefundOrderInvokeItem extends HttpInvokeItem {
    public RefundOrderResult getOutput() {

        return (RefundOrderResult) getmResultObject();
    }

    public RefundOrderInvokeItem() {
        setmRequestParams(CommonFunction.getmRequestParam());
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setmRequestUrl(ApiUrlConfig.BaseUrlV3() + ApiUrlConfig.API_RECHARGE_ORDER_GET);
    }

    @Override
    protected Object DeserializeResult(String responseResultText) {
        // A null or empty reply returns null, not an empty result object.
        Object result = null;
        if (TextUtils.isEmpty(responseResultText))
            return result;

        // When JsonUtils.hasJsonArray reports an array, only the common code and message are
        // copied onto a fresh result and data stays null. A reply whose payload is an array
        // therefore still reports its code and msg, but without any bean.
        if (JsonUtils.hasJsonArray(responseResultText)) {
            result = new RefundOrderResult();
            HttpInvokeResult temp = JsonUtils.parseCommonResult(responseResultText);

            ((RefundOrderResult) result).setCode(temp.getCode());
            ((RefundOrderResult) result).setMsg(temp.getMsg());
        } else if (JsonUtils.isJSONValid(responseResultText)) {
            result = JsonUtils.getInstance().fromJson(responseResultText, RefundOrderResult.class);
        } else {
            // Text that is neither array-bearing nor valid JSON gives a blank result with no code,
            // message or data.
            result = new RefundOrderResult();
        }

        return result;
    }

    public class RefundOrderResult extends HttpInvokeResult {

        private RefundOrderBean data;

        public RefundOrderBean getData() {
            return data;
        }

        public void setData(RefundOrderBean data) {
            this.data = data;
        }
    }
}
