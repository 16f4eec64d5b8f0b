/*
 * Fetches the vehicle models for one id with a GET request and turns the reply into a
 * GetCarModelResult. The constructor sets headers, method, cache mode and URL on the
 * HttpInvokeItem base. The body text is handed to DeserializeResult, and getOutput casts
 * getmResultObject back to the result type. When hasJsonArray reports true, the whole body is read
 * with its data list; otherwise only code and msg are copied from parseCommonResult and data stays
 * null.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal.car_info;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.CarModel;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.ArrayList;

public class GetCarModelInvokeItem extends HttpInvokeItem {
    public GetCarModelResult getOutput() {
        return (GetCarModelResult) getmResultObject();
    }

    public GetCarModelInvokeItem(int id) {
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("GET");
        setCacheMode(CacheMode.DEFAULT);
        // The id is appended as plain text with no separator added, so id 12 gives BaseUrlV3() +
        // API_USER_GET_VEHICLE_MODEL + "12".
        String url = ApiUrlConfig.BaseUrlV3() + ApiUrlConfig.API_USER_GET_VEHICLE_MODEL + id;
        setmRequestUrl(url);
    }

    @Override
    protected Object DeserializeResult(String res) throws Exception {
        // Stays null for a null or empty body, and that null is what the method then returns.
        GetCarModelResult result = null;
        if (!TextUtils.isEmpty(res)) {
            if (JsonUtils.hasJsonArray(res)) {
                // 返回数据类型是JsonArray，表示请求成功
                result = (GetCarModelResult) JsonUtils.getInstance().fromJson(res, GetCarModelResult.class);
            } else {
                // 返回的数据是JsonObject，包含成功和失败信息
                result = new GetCarModelResult();
                HttpInvokeResult commonResult = JsonUtils.parseCommonResult(res);
                result.setCode(commonResult.getCode());
                result.setMsg(commonResult.getMsg());
            }
        }
        return result;
    }

    public class GetCarModelResult extends HttpInvokeResult {
        private java.util.ArrayList<CarModel> data;

        public ArrayList<CarModel> getData() {
            return data;
        }

        public void setData(ArrayList<CarModel> data) {
            this.data = data;
        }
    }
}
