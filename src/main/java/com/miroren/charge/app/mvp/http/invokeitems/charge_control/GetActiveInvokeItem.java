/*
 * Fetches a device's data from API_DEVICE_GET_ACTIVE and returns it as a GetActiveResult holding a
 * Tactive. The constructor builds the POST request and the base class is expected to pass the
 * response body to DeserializeResult. That method picks one of three parse paths and then checks
 * the result code. getOutput casts the stored object back.
 */
package com.miroren.charge.app.mvp.http.invokeitems.charge_control;

import android.text.TextUtils;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Tactive;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

public class GetActiveInvokeItem extends HttpInvokeItem {
    public GetActiveInvokeItem(String device_number){

        // When device_number is null or empty, setmRequestParams is never called, so the request
        // goes out with whatever parameters the base class already holds.
        if (!TextUtils.isEmpty(device_number)) {
            LinkedHashMap<String, Object> temp_params = CommonFunction.getmRequestParam();
            temp_params.put("device_number", device_number);
            setmRequestParams(temp_params);
        }

        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_DEVICE_GET_ACTIVE);
    }

    public GetActiveInvokeItem.GetActiveResult getOutput() {
        return (GetActiveInvokeItem.GetActiveResult)this.getmResultObject();
    }

    @Override
    protected Object DeserializeResult(String resultJson) throws Exception {
        GetActiveInvokeItem.GetActiveResult tempResult = null;
        if (!TextUtils.isEmpty(resultJson)) {
            // When JsonUtils.hasJsonArray finds an array, the body is not mapped onto
            // GetActiveResult. Only code and msg are copied from parseCommonResult, so data stays
            // null.
            if (JsonUtils.hasJsonArray(resultJson)) {
                tempResult = new GetActiveInvokeItem.GetActiveResult();
                HttpInvokeResult commonResult = JsonUtils.parseCommonResult(resultJson);
                tempResult.setCode(commonResult.getCode());
                tempResult.setMsg(commonResult.getMsg());
            } else {
                // Object-shaped JSON is mapped in full, including data. Text that is not valid
                // JSON gives a fresh GetActiveResult with nothing set from the reply.
                if (JsonUtils.isJSONValid(resultJson)) {
                    tempResult = JsonUtils.getInstance().fromJson(resultJson, GetActiveInvokeItem.GetActiveResult.class);
                } else {
                    tempResult = new GetActiveInvokeItem.GetActiveResult();
                }
            }

            // code 5003 logs the user out
            if (tempResult != null && tempResult.getCode() == 5003) {
                MyApplication.setLoginOut();
            }
        }
        return tempResult;
    }

    /**
     * data is filled only on the full JSON mapping path. getData returns null after an
     * array-shaped or invalid reply.
     */
    public class GetActiveResult extends HttpInvokeResult {
        private Tactive data;

        public Tactive getData() {
            return this.data;
        }

        public void setData(Tactive data) {
            this.data = data;
        }
    }
}
