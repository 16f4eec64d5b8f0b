/*
 * Uploads a PhoneDeviceInfo by PUT to the device-info endpoint, which sits under BaseUrlV3 rather
 * than BaseUrl. The constructor serializes the object with a new Gson instance. It passes that
 * string to setRequestParamsJson instead of filling a parameter map. DeserializeResult maps the
 * reply to a PhoneDeviceInfoResult that carries only the base fields.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.PhoneDeviceInfo;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;
import com.miroren.charge.app.utils.L;
import com.google.gson.Gson;

public class PhoneDeviceInfoInvokeItem extends HttpInvokeItem {

    public PhoneDeviceInfoResult getOutput() {
        return (PhoneDeviceInfoResult) this.getmResultObject();
    }

    public PhoneDeviceInfoInvokeItem(PhoneDeviceInfo deviceInfo) {
        // The JSON keys come from PhoneDeviceInfo's field names as Gson sees them. A null
        // deviceInfo serializes as the text null.
        String requestParams = new Gson().toJson(deviceInfo);
        L.e("deviceInfo", requestParams);
        this.setRequestParamsJson(requestParams);
        this.setmHheaders(CommonFunction.getHeader(false));
        this.setmMethod("PUT");
        this.setCacheMode(CacheMode.DEFAULT);
        this.setmRequestUrl(ApiUrlConfig.BaseUrlV3() + ApiUrlConfig.API_DEVICE_INFO);
    }

    @Override
    protected Object DeserializeResult(String resultJson) throws Exception {
        if (!TextUtils.isEmpty(resultJson)) {
            PhoneDeviceInfoResult inputObject = null;
            if (JsonUtils.isJSONValid(resultJson)) {
                inputObject = JsonUtils.getInstance().fromJson(resultJson, PhoneDeviceInfoResult.class);
            } else {
                inputObject = new PhoneDeviceInfoResult();
            }
            return inputObject;
        } else {
            return null;
        }
    }

    public class PhoneDeviceInfoResult extends HttpInvokeResult {
    }
}
