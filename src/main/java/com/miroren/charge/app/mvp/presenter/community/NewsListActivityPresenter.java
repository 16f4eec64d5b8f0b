/*
 * Drives a news list screen by fetching article pages and top banner data through the model and
 * routing every result through one Handler, so adapter and view calls run on the thread that built
 * the presenter. Network callbacks only post messages: 0 ends the loading and pull-to-refresh
 * indicators, 1 carries a page with its offset, 3 carries banner entities, and 2 starts a new
 * fetch. The adapter field must be assigned before page data arrives, and destory empties it and
 * lets it go.
 */
package com.miroren.charge.app.mvp.presenter.community;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.community.NewsListActivityView;
import com.miroren.charge.app.adapter.NewsListAdapter;
import com.miroren.charge.app.callback.IHttpRequestListener;
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult;
import com.miroren.charge.app.mvp.http.entities.News;
import com.miroren.charge.app.mvp.http.invokeitems.community.GetArticleListInvokeItem;
import com.miroren.charge.app.mvp.http.invokeitems.community.GetArticleTopBannerInvokeItem;
import com.miroren.charge.app.mvp.http.model.impl.NewsListModelImpl;
import com.miroren.charge.app.mvp.http.model.interfaces.NewsListModel;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.weight.bannerview.BannerViewEntity;

import java.util.ArrayList;

public class NewsListActivityPresenter extends BasePresenter<NewsListActivityView, NewsListModel> {
    /**
     * Filled by handler case 1; it is not created in this class.
     */
    public NewsListAdapter<News> adapter;
    public double bgAlphaStep;
    public int bannerHeight = 0;
    public int scrollDy = 0;

    public NewsListActivityPresenter(NewsListActivityView view) {
        super(view);
    }

    @Override
    public NewsListModel initModel() {
        return NewsListModelImpl.getInstance();
    }

    @Override
    public void destory() {
        super.destory();
        // Guarded because destory can run when no adapter was ever attached; its data is set to
        // null before the reference is dropped.
        if (adapter != null) {
            adapter.setData(null);
            adapter = null;
        }
    }

    /**
     * offset is where the page starts: 0 means a refresh that replaces the list, anything else
     * appends. It is carried back in msg.arg1 so the handler knows which case applies.
     */
    public void getData(final int offset) {
        mModel.getData(offset, new IHttpRequestListener() {
            @Override
            public void onProgress(long current, long total, float progress, long speed) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {
                // Once the view is gone the response is dropped without posting anything.
                if (NewsListActivityPresenter.this.mView == null) {
                    return;
                }
                // Queued ahead of message 1, so the indicators clear before the page is applied;
                // both are handled in that order on the handler's thread.
                handler.sendEmptyMessage(0);
                GetArticleListInvokeItem.GetArticleListResult getArticleListResult = (GetArticleListInvokeItem.GetArticleListResult) result;
                // Code 0 with null data only clears the indicators, while a non-zero code shows
                // the server's message as a toast straight from the callback.
                if (getArticleListResult.getCode() == 0) {
                    if (getArticleListResult.getData() != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        msg.obj = getArticleListResult.getData();
                        msg.arg1 = offset;
                        handler.sendMessage(msg);
                    }
                } else {
                    mView.showToast(R.mipmap.icon_mistaken, getArticleListResult.getMsg());
                }
            }

            @Override
            public void onFail() {
                if (NewsListActivityPresenter.this.mView == null) {
                    return;
                }
                // A transport failure ends the indicators and shows the generic fetch-failed
                // toast; the overload below does the same.
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }

            @Override
            public void onFail(boolean isOnCallback, @Nullable String msg, @Nullable Exception e) {
                if (NewsListActivityPresenter.this.mView == null) {
                    return;
                }
                handler.sendEmptyMessage(0);
                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail);
            }
        });
    }

    /**
     * Banner failures and non-zero codes are ignored, so only a code 0 response with data reaches
     * the view, through message 3.
     */
    public void getTopBannnerData() {
        mModel.getTopBanner(new IHttpRequestListener() {
            @Override
            public void onProgress(long current, long total, float progress, long speed) {

            }

            @Override
            public void onSuccess(HttpInvokeResult result) {
                GetArticleTopBannerInvokeItem.GetArticleTopBannerResult getArticleTopBannerResult = (GetArticleTopBannerInvokeItem.GetArticleTopBannerResult) result;
                if (getArticleTopBannerResult.getCode() == 0 && getArticleTopBannerResult.getData() != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = getArticleTopBannerResult.getData();
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onFail(boolean isOnCallback, @Nullable String msg, @Nullable Exception e) {

            }
        });
    }


    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs the presenter and every view update below runs there.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Messages already queued when the view goes away are discarded here.
            if (NewsListActivityPresenter.this.mView == null) {
                return;
            }
            if (msg.what == 0) {
                mView.dismisLoading();
                mView.pullRecyclerViewRefreshComplete();
            } else if (msg.what == 1) {
                int offset = msg.arg1;
                ArrayList<News> news = (ArrayList<News>) msg.obj;
                // Example: a refresh at offset 0 returning 10 items replaces the list and keeps
                // load-more on; a request at offset 20 returning 7 items appends them and turns
                // load-more off.
                if (offset == 0) {
                    adapter.setData(news);
                } else {
                    adapter.addData(news);
                }
                // Ten items count as a full page, so a shorter page is taken as the end of the
                // data and further loading is disabled.
                if (news.size() < 10) {
                    mView.pullRecyclerViewCanLoad(false);
                } else {
                    mView.pullRecyclerViewCanLoad(true);
                }
            } else if (msg.what == 2) {
                // arg1 is reused as the offset for a new fetch, which in turn posts messages 0 and
                // 1.
                int pageNum = msg.arg1;
                getData(pageNum);
            } else if (msg.what == 3) {
                ArrayList<BannerViewEntity> news = (ArrayList<BannerViewEntity>) msg.obj;
                mView.setBannerLayout(news);
            }
        }
    };

}
