/*
 * Creates or updates a saved address by POST, choosing both the endpoint and the parameter shape
 * from the id. A non-positive id means a new address, sent as separate label and address
 * parameters to the add endpoint. A positive id goes to the update endpoint, with id, label and
 * address packed into one JSON string under data by getRequestData.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class SaveCommonAddressInvokeItem extends HttpInvokeItem {

    public SaveCommonAddressResult getOutput() {
        return (SaveCommonAddressResult) getmResultObject();
    }

    public SaveCommonAddressInvokeItem(int id, String label, String address) {
        LinkedHashMap<String, Object> requestParamsMap = CommonFunction.getmRequestParam();
        // An id of 0 or -1 takes the add branch. An id of 7 sends data as
        // {"id":7,"label":...,"address":...} to the update URL.
        if (id <= 0) {
            this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_USER_ADDRESS_ADD);
            requestParamsMap.put("label", label);
            requestParamsMap.put("address", address);
        } else {
            this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_USER_ADDRESS_UPDATE);
            requestParamsMap.put("data", getRequestData(id, label, address));
        }
        this.setmRequestParams(requestParamsMap);
        this.setmHheaders(CommonFunction.getHeader(false));
        this.setmMethod("POST");
        this.setCacheMode(CacheMode.DEFAULT);
    }

    @Override
    protected Object DeserializeResult(String resultJson) throws Exception {
        if (!TextUtils.isEmpty(resultJson)) {
            SaveCommonAddressResult inputObject = null;
            inputObject = JsonUtils.getInstance().fromJson(resultJson, SaveCommonAddressResult.class);
            return inputObject;
        } else {
            return null;
        }
    }

    /**
     * Builds the update payload with org.json. A null label or address is left out of the object,
     * because JSONObject.put with a null value removes the key.
     */
    private String getRequestData(int id, String label, String address) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("label", label);
            jsonObject.put("address", address);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public class SaveCommonAddressResult extends HttpInvokeResult {
    }
}
