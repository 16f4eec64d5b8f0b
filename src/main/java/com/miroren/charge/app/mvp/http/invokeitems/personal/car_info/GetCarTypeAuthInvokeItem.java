/*
 * Requests the vehicle certification record from the API_USER_GET_VEHICLE_CERTIFICATION path with
 * a parameterless GET and parses it into a GetCarTypeAuthResult. Its branches run the opposite way
 * to the model and brand items. A hasJsonArray hit is taken as failure and keeps only code and
 * msg. A body that isJSONValid accepts is parsed whole, including data. Any other non-empty text
 * yields an empty result. PostCarTypeAuthInvokeItem sends to this same path.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal.car_info;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.GetCarTypeAuthBean;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

public class GetCarTypeAuthInvokeItem extends HttpInvokeItem {
    public GetCarTypeAuthResult getOutput() {
        return (GetCarTypeAuthResult) getmResultObject();
    }

    public GetCarTypeAuthInvokeItem() {
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("GET");
        setCacheMode(CacheMode.DEFAULT);
        String url = ApiUrlConfig.BaseUrlV3() + ApiUrlConfig.API_USER_GET_VEHICLE_CERTIFICATION;
        setmRequestUrl(url);
    }

    @Override
    protected Object DeserializeResult(String res) throws Exception {
        // Null is returned only for a null or empty body; every non-empty body produces some
        // result object.
        GetCarTypeAuthResult result = null;
        if (!TextUtils.isEmpty(res)) {
            if (JsonUtils.hasJsonArray(res)) {
                // 返回数据类型是JsonArray，表示请求失败，返回数据为空
                result = new GetCarTypeAuthResult();

                HttpInvokeResult commonResult = JsonUtils.parseCommonResult(res);
                result.setCode(commonResult.getCode());
                result.setMsg(commonResult.getMsg());
            } else if(JsonUtils.isJSONValid(res)){
                // 返回的数据是JsonObject，包含成功和失败信息
                result = (GetCarTypeAuthResult) JsonUtils.getInstance().fromJson(res, GetCarTypeAuthResult.class);
            } else {
                // Unparseable text still gives an object rather than null, so callers can tell an
                // unreadable reply from an empty one; code, msg and data are never set on this
                // path.
                result = new GetCarTypeAuthResult();
            }
        }
        return result;
    }

    public class GetCarTypeAuthResult extends HttpInvokeResult {
        private GetCarTypeAuthBean data;

        public GetCarTypeAuthBean getData() {
            return data;
        }

        public void setData(GetCarTypeAuthBean data) {
            this.data = data;
        }
    }
}
