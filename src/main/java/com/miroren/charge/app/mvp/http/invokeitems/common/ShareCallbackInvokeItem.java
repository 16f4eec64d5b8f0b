/*
 * Tells the share-callback endpoint that a share happened, posting a type and, for some types, an
 * extra param. The reply is deserialized into a ShareCallbackResult whose data holds a
 * ShareCallBack, and getOutput casts the base item's stored result back to that type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.common;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.ShareCallBack;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

/**
 * 类描述：分享回调api
 */
public class ShareCallbackInvokeItem extends HttpInvokeItem {
    public ShareCallbackInvokeItem(int type, String param) {
        LinkedHashMap<String, Object> params = CommonFunction.getmRequestParam();
        params.put("type", type);
        // Types 1 and 2 both send param. Any other type sends only the type, so param is dropped
        // and may be null there.
        if (type == 1) {
            params.put("param", param);
        } else if (type == 2) {
            params.put("param", param);
        }
        setmRequestParams(params);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        super.setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_SHARE_CALLBACK);
    }

    @Override
    protected Object DeserializeResult(String jsonStr) throws Exception {
        ShareCallbackResult result = null;
        // Only non-empty text for which hasJsonArray reports no array is parsed. Valid JSON maps
        // code, msg and data onto the result, and invalid text gives a blank result with null
        // data. Empty text or text with an array returns null.
        if (!TextUtils.isEmpty(jsonStr) && !JsonUtils.hasJsonArray(jsonStr)) {
            if (JsonUtils.hasJsonArray(jsonStr)) {
                result = new ShareCallbackResult();
                HttpInvokeResult adCountResult = JsonUtils.parseCommonResult(jsonStr);
                result.setCode(adCountResult.getCode());
                result.setMsg(adCountResult.getMsg());
            } else if (JsonUtils.isJSONValid(jsonStr)) {
                result = JsonUtils.getInstance().fromJson(jsonStr, ShareCallbackResult.class);
            } else {
                result = new ShareCallbackResult();
            }
        }
        return result;
    }

    public ShareCallbackInvokeItem.ShareCallbackResult getOutput() {
        return (ShareCallbackResult) getmResultObject();
    }


    public class ShareCallbackResult extends HttpInvokeResult {
        /**
         * Filled only by the JSON mapping. It stays null in a blank result.
         */
        private ShareCallBack data;

        public ShareCallBack getData() {
            return data;
        }

        public void setData(ShareCallBack data) {
            this.data = data;
        }

    }
}
