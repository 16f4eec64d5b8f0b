/*
 * Sends a vehicle certification request to the same path that GetCarTypeAuthInvokeItem reads, with
 * a caller-chosen HTTP method and a JSON body built from PostCarTypeAuthRequestBean. The
 * constructor serializes the bean first, then sets headers, method, cache mode and URL on the
 * base. The reply goes through DeserializeResult. JSON that isJSONValid accepts is parsed fully
 * into PostCarTypeAuthResult, and other non-empty text gives an empty result.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal.car_info;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.PostCarTypeAuthBean;
import com.miroren.charge.app.mvp.http.entities.PostCarTypeAuthRequestBean;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;
import com.google.gson.Gson;

public class PostCarTypeAuthInvokeItem extends HttpInvokeItem {
    public PostCarTypeAuthResult getOutput() {
        return (PostCarTypeAuthResult) getmResultObject();
    }

    /**
     * method goes straight to setmMethod unchecked, so one item class serves whichever verb the
     * caller passes against the certification path.
     */
    public PostCarTypeAuthInvokeItem(String method, PostCarTypeAuthRequestBean param) {
        Gson gson = new Gson();
        // Gson leaves out null fields by default, and a null param serializes to the text null.
        String json = gson.toJson(param);
        setRequestParamsJson(json);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod(method);
        setCacheMode(CacheMode.DEFAULT);
        String url = ApiUrlConfig.BaseUrlV3() + ApiUrlConfig.API_USER_GET_VEHICLE_CERTIFICATION;
        setmRequestUrl(url);
    }

    @Override
    protected Object DeserializeResult(String res) throws Exception {
        // Remains null only for a null or empty reply.
        PostCarTypeAuthResult result = null;
        if (!TextUtils.isEmpty(res)) {
            if (JsonUtils.isJSONValid(res)){
                result = (PostCarTypeAuthResult) JsonUtils.getInstance().fromJson(res, PostCarTypeAuthResult.class);
            } else {
                result = new PostCarTypeAuthResult();
            }
        }
        return result;
    }

    public class PostCarTypeAuthResult extends HttpInvokeResult {
        private PostCarTypeAuthBean data;

        public PostCarTypeAuthBean getData() {
            return data;
        }

        public void setData(PostCarTypeAuthBean data) {
            this.data = data;
        }
    }
}
