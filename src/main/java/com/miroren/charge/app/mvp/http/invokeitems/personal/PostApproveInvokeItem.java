/*
 * Submits an approval payload by POST. The caller's string is sent unchanged as the single data
 * parameter, added to the map from CommonFunction.getmRequestParam. The reply becomes a
 * PostApproveResult that carries only the base code and msg.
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

public class PostApproveInvokeItem extends HttpInvokeItem {

    public PostApproveResult getOutput() {
        return (PostApproveResult) getmResultObject();
    }

    public PostApproveInvokeItem(String requrestparams) {
        LinkedHashMap<String, Object> requestParamsMap = CommonFunction.getmRequestParam();
        // Nothing here encodes or checks the string. Any format the endpoint expects must already
        // be applied by the caller.
        requestParamsMap.put("data", requrestparams);
        this.setmRequestParams(requestParamsMap);
        this.setmHheaders(CommonFunction.getHeader(false));
        this.setmMethod("POST");
        this.setCacheMode(CacheMode.DEFAULT);
        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_USER_POST_APPROVE);
    }

    @Override
    protected Object DeserializeResult(String resultJson) throws Exception {
        if (!TextUtils.isEmpty(resultJson)) {
            PostApproveResult inputObject = null;
            if (JsonUtils.isJSONValid(resultJson)) {
                inputObject = JsonUtils.getInstance().fromJson(resultJson, PostApproveResult.class);
            } else {
                inputObject = new PostApproveResult();
            }
            return inputObject;
        } else {
            return null;
        }
    }

    public class PostApproveResult extends HttpInvokeResult {
    }
}
