/*
 * Builds a POST request asking the address-delete endpoint to remove the address with the given id
 * and type, then converts the response into a DeleteCommonUseAddressResult. DeserializeResult
 * picks its parsing path from the body's shape, and getOutput hands back that object cast to the
 * result type.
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

/**
 * ================================================
 * 描    述：删除常用地址
 * <p>
 * ================================================
 */


public class DeleteCommonUseAddressInvokeItem extends HttpInvokeItem {


    public DeleteCommonUseAddressResult getOutput() {
        return (DeleteCommonUseAddressResult) this.getmResultObject();
    }


    public DeleteCommonUseAddressInvokeItem(int addressId,int type) {
        LinkedHashMap<String, Object> map = CommonFunction.getmRequestParam();

        // The id and type go in as ints. LinkedHashMap keeps insertion order, so they follow any
        // entries the shared helper map already holds.
        map.put("id", addressId);

        map.put("type", type);

        this.setmRequestParams(map);

        this.setmHheaders(CommonFunction.getHeader(false));

        this.setmMethod("POST");

        this.setCacheMode(CacheMode.DEFAULT);

        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_USER_ADDRESS_DELETE);
    }

    @Override
    protected Object DeserializeResult(String s) throws Exception {
        DeleteCommonUseAddressResult result = null;
        if (!TextUtils.isEmpty(s)) {
            // Bodies holding a JSON array go through the full object mapper, and any other
            // non-empty body only has its code and message extracted by the common parser. An
            // empty or null body returns null.
            if (JsonUtils.hasJsonArray(s)) {
                result = JsonUtils.getInstance().fromJson(s, DeleteCommonUseAddressResult.class);
            } else {
                result = new DeleteCommonUseAddressResult();
                HttpInvokeResult result1 = JsonUtils.parseCommonResult(s);
                result.setCode(result1.getCode());
                result.setMsg(result1.getMsg());
            }

        }
        return result;
    }

    public class DeleteCommonUseAddressResult extends HttpInvokeResult {

    }
}
