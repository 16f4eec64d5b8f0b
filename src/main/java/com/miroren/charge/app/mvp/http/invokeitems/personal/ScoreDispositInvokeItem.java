/*
 * Posts a card code to the score-deposit endpoint and parses the reply into a ScoreDispositResult
 * whose data is a ScoreDiscount. The card_code string is the only parameter added to the map from
 * CommonFunction.getmRequestParam. The headers, method, cache mode and URL are fixed in the
 * constructor.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.ScoreDiscount;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.http.cache.CacheMode;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.LinkedHashMap;

public class ScoreDispositInvokeItem extends HttpInvokeItem {

    public ScoreDispositResult getOutput() {
        return (ScoreDispositResult) getmResultObject();
    }

    public ScoreDispositInvokeItem(String card_code) {
        LinkedHashMap<String, Object> requestParamsMap = CommonFunction.getmRequestParam();
        requestParamsMap.put("card_code", card_code);
        this.setmRequestParams(requestParamsMap);
        this.setmHheaders(CommonFunction.getHeader(false));
        this.setmMethod("POST");
        this.setCacheMode(CacheMode.DEFAULT);
        this.setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_SCORE_DEPOSIT);
    }

    @Override
    protected Object DeserializeResult(String resultJson) throws Exception {
        if (!TextUtils.isEmpty(resultJson)) {
            ScoreDispositResult inputObject = null;
            if (JsonUtils.isJSONValid(resultJson)) {
                inputObject = JsonUtils.getInstance().fromJson(resultJson, ScoreDispositResult.class);
            } else {
                inputObject = new ScoreDispositResult();
            }
            return inputObject;
        } else {
            return null;
        }
    }

    /**
     * The data field is filled only when the reply is valid JSON that contains a data object.
     * Otherwise it stays null, so check it before use.
     */
    public class ScoreDispositResult extends HttpInvokeResult {

        private ScoreDiscount data;

        public ScoreDiscount getData() {
            return data;
        }

        public void setData(ScoreDiscount data) {
            this.data = data;
        }
    }
}
