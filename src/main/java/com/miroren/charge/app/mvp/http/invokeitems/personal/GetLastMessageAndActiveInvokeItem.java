/*
 * Requests the latest message and activity summary with a POST that sends no body parameters, and
 * turns the reply into a GetLastMessageAndActiveResult whose data is a LastMsgAndActive. The
 * constructor sets the headers, method, cache mode and URL. DeserializeResult builds the result
 * object that the base HttpInvokeItem stores, and getOutput casts whatever getmResultObject
 * returns back to the result type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.LastMsgAndActive;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

/**
 * 获取系统消息和活动、最新通知消息数据
 */
public class GetLastMessageAndActiveInvokeItem extends HttpInvokeItem {

    public GetLastMessageAndActiveResult getOutput() {
        return (GetLastMessageAndActiveResult) getmResultObject();
    }

    public GetLastMessageAndActiveInvokeItem() {
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_FEEDBACK_LATEST);
    }

    @Override
    protected Object DeserializeResult(String resultJson) throws Exception {
        if (!TextUtils.isEmpty(resultJson)) {
            boolean hasJsonArray = JsonUtils.hasJsonArray(resultJson);
            GetLastMessageAndActiveResult inputObject = null;
            if (hasJsonArray) {
                inputObject = new GetLastMessageAndActiveResult();
                HttpInvokeResult obj = JsonUtils.parseCommonResult(resultJson);
                inputObject.setCode(obj.getCode());
                inputObject.setMsg(obj.getMsg());
            } else if (JsonUtils.isJSONValid(resultJson)) {
                inputObject = JsonUtils.getInstance().fromJson(resultJson, GetLastMessageAndActiveResult.class);
            } else {
                inputObject = new GetLastMessageAndActiveResult();
            }
            return inputObject;
        } else {
            return null;
        }
    }

    /**
     * This is a non-static inner class, so each instance belongs to an enclosing item. Its data
     * field is null on the array path and on the invalid-JSON path.
     */
    public class GetLastMessageAndActiveResult extends HttpInvokeResult {

        private LastMsgAndActive data;

        public LastMsgAndActive getData() {
            return data;
        }

        public void setData(LastMsgAndActive data) {
            this.data = data;
        }
    }
}
