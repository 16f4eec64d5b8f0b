/*
 * Shows a list of SystemActive items with pull-to-refresh and load-more, and opens an item's link
 * in WebviewActivity when it is tapped. The activity creates the list adapter, stores it on
 * SystemActiveActivityPresenter, and asks the presenter for data one page at a time through
 * getData. The page counter is shared by the first load and both pull listeners: refresh resets it
 * to 0, and load-more moves it up by one before asking. onRereshComplete and
 * setPullRecycleViewLoadMode are the view callbacks that end the spinners and switch load-more on
 * or off.
 */
package com.miroren.charge.app.activity.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.personal.SystemActiveActivityView;
import com.miroren.charge.app.activity.webview.WebviewActivity;
import com.miroren.charge.app.adapter.SystemActiveListAdapter;
import com.miroren.charge.app.callback.OnListItemSubsetClickListener;
import com.miroren.charge.app.mvp.http.entities.SystemActive;
import com.miroren.charge.app.mvp.presenter.personal.SystemActiveActivityPresenter;
import com.library.weight.recycleview.LayoutManager.LinearLayoutManager;
import com.library.weight.recycleview.PullToLoad.OnLoadListener;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;
import com.library.weight.recycleview.PullToRefresh.OnRefreshListener;

import java.util.ArrayList;

public class SystemActiveActivity extends BaseActivity<SystemActiveActivityPresenter,SystemActiveActivityView>
        implements SystemActiveActivityView, OnListItemSubsetClickListener<SystemActive> {

    @Bind(R.id.empty_iv)
    ImageView emptyIv;
    @Bind(R.id.empty_tv)
    TextView emptyTv;
    @Bind(R.id.empty_layout)
    RelativeLayout emptyLayout;
    @Bind(R.id.pull_recycler_view)
    PullToLoadRecyclerView pullRecyclerView;
    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.topView)
    RelativeLayout topView;

    @Override
    protected SystemActiveActivityPresenter initPresenter() {
        return new SystemActiveActivityPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_system_active;
    }

    @Override
    protected void initView() {
        middleTextTv.setText(R.string.system_activity);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(1));
        // The loading indicator is shown before the first request, and that request uses whatever
        // value page holds at this point rather than forcing 0.
        showLoading(R.string.loading);
        mPresenter.getData(page);

    }

    @Override
    protected void initListener() {
        pullRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Resetting to 0 first makes a pull-down reload from the start, e.g. after pages
                // 0, 1 and 2 have loaded, the next refresh asks for page 0 again.
                page = 0;
                mPresenter.getData(page);
            }
        });
        pullRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int viewType) {
                // Incrementing before the call means each load-more asks for the next page, e.g.
                // from page 2 it requests page 3.
                page++;
                mPresenter.getData(page);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter starts with an empty list and is stored on the presenter, so the presenter
        // and the RecyclerView share one instance; the activity registers itself for sub-item
        // clicks.
        super.initData();
        ((SystemActiveActivityPresenter)mPresenter).adapter = new SystemActiveListAdapter<>(this,new ArrayList<SystemActive>());
        ((SystemActiveActivityPresenter)mPresenter).adapter.setOnListItemSubsetClickListener(this);
        pullRecyclerView.setAdapter(((SystemActiveActivityPresenter)mPresenter).adapter);
    }

    @OnClick(R.id.back_iv)
    public void onClick() {
        back();
    }

    @Override
    public void onItemSubClick(SystemActive item, int position, int subPosition) {
        // Items with a null or empty link are ignored, so tapping them does nothing.
        String link = item.getLink();
        if(!TextUtils.isEmpty(link)){
            toWebViewActivity(item.getTitle(),item.getLink());
        }

    }

    @Override
    public void onRereshComplete() {
        // The null check covers a callback that arrives after the views were unbound; both refresh
        // and load are ended because either pull may have started the request.
        if(pullRecyclerView != null){
            pullRecyclerView.completeRefresh();
            pullRecyclerView.completeLoad();
        }
    }

    @Override
    public void setPullRecycleViewLoadMode(boolean enableLoad) {
        pullRecyclerView.setLoadEnable(enableLoad);

    }

    @Override
    public void toWebViewActivity(String title, String url) {
        // WebviewActivity receives the title and the link under the keys "title" and "url".
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("url",url);
        openActivity(WebviewActivity.class,bundle);
    }
}
