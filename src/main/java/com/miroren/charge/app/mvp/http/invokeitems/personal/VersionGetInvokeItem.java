/*
 * Fetches version information by POST to the version endpoint, with no request parameters. The
 * reply may carry a Version object. DeserializeResult follows the same three-way parsing as the
 * user-update request, and getOutput returns the typed result.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Version;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

public class VersionGetInvokeItem extends HttpInvokeItem {

    public class VersionGetResult extends HttpInvokeResult {

        /**
         * Null when the reply came through the array path or was not valid JSON.
         */
        private Version data;

        public Version getData() {
            return data;
        }

        public void setData(Version data) {
            this.data = data;
        }
    }

    public VersionGetResult getOutput() {
        // A null result here means the reply text was null or empty.
        return (VersionGetResult) getmResultObject();
    }

    public VersionGetInvokeItem() {
        // Passes true to getHeader, where the other requests pass false.
        setmHheaders(CommonFunction.getHeader(true));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_VERSION_GET);
    }

    @Override
    protected Object DeserializeResult(String result) throws Exception {
        VersionGetResult ret = null;
        if (!TextUtils.isEmpty(result)) {
            // Array-containing replies keep only code and msg from the common result, and data is
            // left null. This check must come before isJSONValid, or such replies would be mapped
            // directly.
            if (JsonUtils.hasJsonArray(result)) {
                ret = new VersionGetResult();
                HttpInvokeResult httpInvokeResult = JsonUtils.parseCommonResult(result);
                ret.setCode(httpInvokeResult.getCode());
                ret.setMsg(httpInvokeResult.getMsg());
            } else if (JsonUtils.isJSONValid(result)) {
                ret = JsonUtils.getInstance().fromJson(result, VersionGetResult.class);
            } else {
                // Non-JSON text gives an empty result rather than null, so only an empty reply
                // leads to a null output.
                ret = new VersionGetResult();
            }
        }
        return ret;
    }

}
