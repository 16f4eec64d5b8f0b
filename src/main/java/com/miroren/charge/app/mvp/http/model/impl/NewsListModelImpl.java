/*
 * Loads community article data, with one method for a numbered page of the list and one for the
 * top banner. Each method queues one invoke item on HttpRequestTaskFactory through an
 * HttpTextRequest. The anonymous adapter casts the returned item back to its concrete type and
 * delivers the output through listener.onSuccess, or calls onFail() when the output is null.
 * Failures and progress go to the same listener. Callers share one lazily created instance.
 */
package com.miroren.charge.app.mvp.http.model.impl;

import android.support.annotation.Nullable;

import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.invokeitems.community.GetArticleListInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.community.GetArticleTopBannerInvokeItem;
import com.miroren.charge.app.mvp.http.model.interfaces.NewsListModel;
import com.miroren.charge.app.net.HttpInvokeItem;
import com.miroren.charge.app.net.HttpRequestTaskFactory;
import com.miroren.charge.app.net.HttpTextRequest;
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import okhttp3.Response;

public class NewsListModelImpl implements NewsListModel {
    private NewsListModelImpl() {

    }

    /**
     * Null until getInstance first runs, then holds the single instance.
     */
    private static NewsListModelImpl INSTANCE;

    /**
     * Creates the instance on the first call and returns the same object afterwards.
     */
    public static NewsListModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NewsListModelImpl();
        }
        return INSTANCE;
    }

    /**
     * page goes into GetArticleListInvokeItem unchanged, with no range check here. Success
     * delivers a GetArticleListResult.
     */
    @Override
    public void getData(int page, final IHttpRequestListener listener) {
        GetArticleListInvokeItem itemTask = new GetArticleListInvokeItem(page);
        HttpTextRequest request = new HttpTextRequest(itemTask);
        HttpRequestTaskFactory.getInstance().addTask(request, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean requestFromMemCache, String responseString) {
                GetArticleListInvokeItem realTask = (GetArticleListInvokeItem) invokeItem;
                GetArticleListInvokeItem.GetArticleListResult result = realTask.getOutput();
                // Only a non-null result reaches onSuccess. A null output is reported as a failure
                // through onFail().
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFail(boolean cancel, @Nullable Response response, @Nullable Exception e) {
                // Drops the Response and forwards only the cancel flag and the exception.
                listener.onFail(cancel, "", e);
            }

            @Override
            public void onProgress(long hasWriteLen, long currentWriteLen, float percent, long total) {
                listener.onProgress(hasWriteLen, currentWriteLen, percent, total);
            }
        });
    }

    /**
     * Success delivers a GetArticleTopBannerResult, with the same failure and progress mapping as
     * getData.
     */
    @Override
    public void getTopBanner(final IHttpRequestListener listener) {
        // Unlike getData, which takes page from the caller, this always passes the fixed value 1
        // to the invoke item.
        GetArticleTopBannerInvokeItem itemTask = new GetArticleTopBannerInvokeItem(1);
        HttpTextRequest request = new HttpTextRequest(itemTask);
        HttpRequestTaskFactory.getInstance().addTask(request, new OnHttpRequestTextListener() {
            @Override
            public void onSuccess(HttpInvokeItem invokeItem, boolean requestFromMemCache, String responseString) {
                GetArticleTopBannerInvokeItem realTask = (GetArticleTopBannerInvokeItem) invokeItem;
                GetArticleTopBannerInvokeItem.GetArticleTopBannerResult result = realTask.getOutput();
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFail(boolean cancel, @Nullable Response response, @Nullable Exception e) {
                listener.onFail(cancel, "", e);
            }

            @Override
            public void onProgress(long hasWriteLen, long currentWriteLen, float percent, long total) {
                listener.onProgress(hasWriteLen, currentWriteLen, percent, total);
            }
        });
    }

}
