/*
 * Queries the user's points by POST to the score-search endpoint with no request parameters set
 * here, only headers. The reply maps onto a result that carries an Integral. DeserializeResult
 * never returns null, unlike the sibling requests. getOutput casts the stored result.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.Integral;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

/**
 * @Package:com.miroren.charge.app.mvp.http.invokeitems.personal
 * @ClassName:UserScoreSearchInvokeItem .
 * @Description: 积分
 */
public class UserScoreSearchInvokeItem extends HttpInvokeItem {

    public class UserScoreSearchResult extends HttpInvokeResult {

        /**
         * Filled only when the mapped JSON has a matching data field; otherwise it stays null.
         */
        private Integral data;

        public Integral getData() {
            return data;
        }

        public void setData(Integral data) {
            this.data = data;
        }
    }

    public UserScoreSearchResult getOutput() {
        // Callers should still check getData for null even when this result is present.
        return (UserScoreSearchResult) getmResultObject();
    }

    /**
     * No parameter map is set, so the request sends no parameters of its own.
     */
    public UserScoreSearchInvokeItem() {
        setmHheaders(CommonFunction.getHeader(false));
        setmMethod("POST");
        setCacheMode(CacheMode.DEFAULT);
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_USER_SCORE_SEARCH);
    }

    @Override
    protected Object DeserializeResult(String result) throws Exception {
        // Starting from a new object means that empty, null or non-JSON replies return an empty
        // result rather than null.
        UserScoreSearchResult ret = new UserScoreSearchResult();
        if (!TextUtils.isEmpty(result)) {
            if (JsonUtils.hasJsonArray(result)) {
                // Round-trips the common result through toJson and fromJson, so its fields are
                // copied by name onto UserScoreSearchResult without copying each one by hand.
                ret = JsonUtils.getInstance().fromJson(
                        JsonUtils.getInstance().toJson(JsonUtils.parseCommonResult(result)),
                        UserScoreSearchResult.class);
            } else if (JsonUtils.isJSONValid(result)) {
                // Mapping fails and throws if data in the reply does not fit Integral.
                ret = JsonUtils.getInstance().fromJson(result, UserScoreSearchResult.class);
            }
        }
        return ret;
    }

}
