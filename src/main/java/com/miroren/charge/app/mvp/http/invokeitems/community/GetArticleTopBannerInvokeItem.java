/*
 * Loads the article banner items for a given type from the article-top endpoint. An array-bearing
 * reply is mapped onto a list of BannerViewEntity; any other reply contributes only code and msg.
 * Any exception during parsing is caught and reported through the result's code instead of being
 * thrown.
 */
package com.miroren.charge.app.mvp.http.invokeitems.community;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.utils.JsonUtils;
import com.miroren.charge.app.weight.bannerview.BannerViewEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 类描述：获取新闻轮播api
 */
public class GetArticleTopBannerInvokeItem extends HttpInvokeItem {
    public GetArticleTopBannerInvokeItem(int type) {
        LinkedHashMap<String, Object> params = CommonFunction.getmRequestParam();
        params.put("type", type);
        setmRequestParams(params);
        setmHheaders(CommonFunction.getHeader(true));
        setmMethod("POST");
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_ARTICLE_TOP);
    }

    @Override
    protected Object DeserializeResult(String jsonStr) {
        GetArticleTopBannerResult result = new GetArticleTopBannerResult();
        try {
            // Trimming first means whitespace-only text counts as empty and returns the blank
            // result. A null string throws here and is handled by the catch below.
            if (!TextUtils.isEmpty(jsonStr.trim())) {
                if (JsonUtils.hasJsonArray(jsonStr)) {
                    // The array check runs on the untrimmed text, but the mapping uses the trimmed
                    // text.
                    result = JsonUtils.getInstance().fromJson(jsonStr.trim(), GetArticleTopBannerResult.class);
                } else {
                    result = new GetArticleTopBannerResult();
                    HttpInvokeResult homeFooterBannerResult = JsonUtils.parseCommonResult(jsonStr);
                    result.setCode(homeFooterBannerResult.getCode());
                    result.setMsg(homeFooterBannerResult.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(1);
        }
        return result;
    }

    public GetArticleTopBannerResult getOutput() {
        return (GetArticleTopBannerResult) getmResultObject();
    }


    public class GetArticleTopBannerResult extends HttpInvokeResult {
        /**
         * Null for non-array replies, empty input or a caught exception.
         */
        private ArrayList<BannerViewEntity> data;

        public ArrayList<BannerViewEntity> getData() {
            return data;
        }

        public void setData(ArrayList<BannerViewEntity> data) {
            this.data = data;
        }

    }
}
