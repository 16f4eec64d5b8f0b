/*
 * Loads the vehicle brand list from API_USER_GET_VEHICLE_BRAND with a parameterless GET and wraps
 * it in a GetCarTypeResult. It follows the same path as GetCarModelInvokeItem, minus the id. The
 * base class passes the reply to DeserializeResult, and getOutput casts the stored object back. A
 * hasJsonArray hit is read as success with the full brand list. Other bodies keep only code and
 * msg. A null or empty body gives null.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal.car_info;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.CarType;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.ArrayList;

public class GetCarTypeInvokeItem extends HttpInvokeItem {
    public GetCarTypeResult getOutput() {
        return (GetCarTypeResult) getmResultObject();
    }

    public GetCarTypeInvokeItem() {
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("GET");
        setCacheMode(CacheMode.DEFAULT);
        String url = ApiUrlConfig.BaseUrlV3() + ApiUrlConfig.API_USER_GET_VEHICLE_BRAND;
        setmRequestUrl(url);
    }

    @Override
    protected Object DeserializeResult(String res) throws Exception {
        GetCarTypeResult result = null;
        if (!TextUtils.isEmpty(res)) {
            if (JsonUtils.hasJsonArray(res)) {
                // 返回数据类型是JsonArray，表示请求成功
                result = (GetCarTypeResult) JsonUtils.getInstance().fromJson(res, GetCarTypeResult.class);
            } else {
                // 返回的数据是JsonObject，包含成功和失败信息
                result = new GetCarTypeResult();
                // parseCommonResult supplies only code and msg, so data is left null here and
                // callers must check code before reading the list.
                HttpInvokeResult commonResult = JsonUtils.parseCommonResult(res);
                result.setCode(commonResult.getCode());
                result.setMsg(commonResult.getMsg());
            }
        }
        return result;
    }

    public class GetCarTypeResult extends HttpInvokeResult {
        private java.util.ArrayList<CarType> data;

        public ArrayList<CarType> getData() {
            return data;
        }

        public void setData(ArrayList<CarType> data) {
            this.data = data;
        }
    }
}
