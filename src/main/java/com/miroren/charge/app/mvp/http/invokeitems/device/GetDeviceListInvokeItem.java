/*
 * Builds a paged POST request that searches the devices of one station and turns the reply into a
 * GetDeviceListResult. The constructor sets the request parameters, headers, method and URL on the
 * HttpInvokeItem base. DeserializeResult maps the raw reply text to the result object, and
 * getOutput casts it back to its concrete type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.device;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.Device;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class GetDeviceListInvokeItem extends HttpInvokeItem {

    public GetDeviceListResult getOutput() {
        return (GetDeviceListResult) getmResultObject();
    }

    public GetDeviceListInvokeItem(int page, int station_id) {
        LinkedHashMap<String, Object> params = CommonFunction.getmRequestParam();
        params.put("station_id", station_id);
        // Pages start at zero and hold 10 rows each. Page 0 gives offset 0, and page 2 gives
        // offset 20, so with limit 10 it asks for rows 20 to 29.
        params.put("offset", page * Integer.valueOf(10));
        params.put("limit", 10);

        this.setmRequestParams(params);
        this.setmHheaders(CommonFunction.getHeader(true));
        this.setmMethod("POST");
        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_DEVICE_SEARCH);
    }

    @Override
    protected Object DeserializeResult(String resultString) {
        // An empty or null reply yields this empty result, not null.
        GetDeviceListResult result = new GetDeviceListResult();
        if (!TextUtils.isEmpty(resultString)) {
            // Without a JSON array, only code and msg are copied and data stays null. With one,
            // the whole reply, including the device list, is parsed by the JsonUtils instance.
            if (!JsonUtils.hasJsonArray(resultString)) {
                result = new GetDeviceListResult();
                HttpInvokeResult httpResult = JsonUtils.parseCommonResult(resultString);
                result.setCode(httpResult.getCode());
                result.setMsg(httpResult.getMsg());
            }else{
                result = JsonUtils.getInstance().fromJson(resultString, GetDeviceListResult.class);
            }
        }
        return result;
    }

    public class GetDeviceListResult extends HttpInvokeResult {
        private ArrayList<Device> data;

        public ArrayList<Device> getData() {
            return data;
        }

        public void setData(ArrayList<Device> data) {
            this.data = data;
        }
    }
}
