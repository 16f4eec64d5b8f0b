/*
 * Sends updated user data as a string under "data" in a POST to the user-update endpoint. The
 * reply may carry a UserEntity. DeserializeResult picks one of three parsing paths, chosen by the
 * shape of the reply. getOutput exposes the result with its type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.UserEntity;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

/**
 * @Package:com.miroren.charge.app.mvp.http.invokeitems.personal
 * @ClassName:UpdateUserInfoInvokeItem .
 * @Description: 更新用户信息
 */
public class UpdateUserInfoInvokeItem extends HttpInvokeItem {

    public class UpdateUserInfoResult extends HttpInvokeResult {

        /**
         * Set only when the reply is mapped as a whole; it stays null on the array path and the
         * invalid-JSON path.
         */
        private UserEntity data;

        public UserEntity getData() {
            return data;
        }

        public void setData(UserEntity data) {
            this.data = data;
        }
    }

    public UpdateUserInfoResult getOutput() {
        // Returns null when DeserializeResult returned null for an empty reply.
        return (UpdateUserInfoResult) getmResultObject();
    }

    public UpdateUserInfoInvokeItem(String data) {
        LinkedHashMap<String, Object> param = CommonFunction.getmRequestParam();
        param.put("data", data);
        setmRequestParams(param);
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_USER_UPDATE);
    }

    @Override
    protected Object DeserializeResult(String result) throws Exception {
        UpdateUserInfoResult ret = null;
        if (!TextUtils.isEmpty(result)) {
            // The array check runs before the plain JSON check, so a reply containing a JSON array
            // never reaches direct mapping, where data would be expected as a single object.
            if (JsonUtils.hasJsonArray(result)) {
                ret = new UpdateUserInfoResult();
                // Only code and msg are copied from the common result; any user data in the reply
                // is discarded, so getData stays null.
                HttpInvokeResult httpInvokeResult = JsonUtils.parseCommonResult(result);
                ret.setCode(httpInvokeResult.getCode());
                ret.setMsg(httpInvokeResult.getMsg());
            } else if (JsonUtils.isJSONValid(result)) {
                ret = JsonUtils.getInstance().fromJson(result, UpdateUserInfoResult.class);
            } else {
                // Text that is not valid JSON yields a result with all fields unset.
                ret = new UpdateUserInfoResult();
            }
        }
        return ret;
    }
}
