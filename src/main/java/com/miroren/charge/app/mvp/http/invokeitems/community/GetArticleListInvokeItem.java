/*
 * Fetches one page of articles from the article-search endpoint. The page number becomes an offset
 * and limit pair. An array-bearing reply is mapped onto a GetArticleListResult holding a list of
 * News; otherwise only its code and msg are copied over.
 */
package com.miroren.charge.app.mvp.http.invokeitems.community;

import android.text.TextUtils;

import com.miroren.charge.app.common.CommonFunction;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.News;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.utils.JsonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 类描述：获取文章列表 搜索api
 */
public class GetArticleListInvokeItem extends HttpInvokeItem {

    public GetArticleListInvokeItem(int page) {
        LinkedHashMap<String, Object> params = CommonFunction.getmRequestParam();
        // The page size is fixed at 10 and the offset is page times 10. Page 0 requests items 0 to
        // 9, and page 2 sends offset 20 with limit 10.
        params.put("offset", page * 10);
        params.put("limit", 10);
        setmRequestParams(params);
        setmHheaders(CommonFunction.getHeader(true));
        setmMethod("POST");
        setmRequestUrl(ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_ARTICLE_SEARCH);
    }

    @Override
    protected Object DeserializeResult(String jsonStr) {
        // Empty text returns this blank result rather than null, with a null data list.
        GetArticleListResult result = new GetArticleListResult();
        if (!TextUtils.isEmpty(jsonStr)) {
            // A reply with an array is taken as a full list response. A reply without one is read
            // only for code and msg, leaving data null.
            if (JsonUtils.hasJsonArray(jsonStr)) {
                result = JsonUtils.getInstance().fromJson(jsonStr, GetArticleListResult.class);
            } else {
                result = new GetArticleListResult();
                HttpInvokeResult homeFooterBannerResult = JsonUtils.parseCommonResult(jsonStr);
                result.setCode(homeFooterBannerResult.getCode());
                result.setMsg(homeFooterBannerResult.getMsg());
            }
        }

        return result;
    }

    public GetArticleListResult getOutput() {
        return (GetArticleListResult) getmResultObject();
    }


    public class GetArticleListResult extends HttpInvokeResult {
        /**
         * Null unless the reply contained an array.
         */
        private ArrayList<News> data;

        public ArrayList<News> getData() {
            return data;
        }

        public void setData(ArrayList<News> data) {
            this.data = data;
        }

    }
}
