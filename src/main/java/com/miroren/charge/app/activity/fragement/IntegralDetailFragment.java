/*
 * Shows a paged, pull-to-refresh list of integral detail entries for one type taken from the
 * fragment arguments. The presenter owns the list adapter and fetches pages. The fragment starts
 * the first fetch behind a loading indicator and resets or advances page on refresh and load
 * gestures. It also exposes callbacks the presenter uses to end those gestures and to switch
 * further loading on or off.
 */
package com.miroren.charge.app.activity.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.view.fragement.IntegralDetailFragmentView;
import com.miroren.charge.app.adapter.IntegralDetailListAdapter;
import com.miroren.charge.app.mvp.presenter.fragement.IntegralDetailFragementPresenter;
import com.library.weight.recycleview.LayoutManager.LinearLayoutManager;
import com.library.weight.recycleview.PullToLoad.OnLoadListener;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;
import com.library.weight.recycleview.PullToRefresh.OnRefreshListener;

import java.util.ArrayList;

public class IntegralDetailFragment extends BaseFragement<IntegralDetailFragementPresenter, IntegralDetailFragmentView> implements IntegralDetailFragmentView {
    @Bind(R.id.pull_recycler_view)
    PullToLoadRecyclerView pullRecyclerView;
    private int type = 1;
    @Bind(R.id.empty_iv)
    ImageView emptyIv;
    @Bind(R.id.empty_tv)
    TextView emptyTv;
    @Bind(R.id.empty_layout)
    RelativeLayout emptyLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to type 1 when the arguments carry no "type" entry; the value is passed
        // unchanged to every getData call.
        type = getArguments().getInt("type", 1);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_integral_detail;
    }

    @Override
    protected IntegralDetailFragementPresenter initPresenter() {
        return new IntegralDetailFragementPresenter(this);
    }

    @Override
    protected void initView() {
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(LinearLayout.VERTICAL));
        showLoading(R.string.loading);
        mPresenter.getData(type, page);
    }

    @Override
    protected void initListener() {
        pullRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // A refresh restarts from page 0, so later loads continue with 1, 2 and so on.
                page = 0;
                mPresenter.getData(type, page);
            }
        });
        pullRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int index) {
                // Advances before fetching: right after a refresh page goes from 0 to 1, and from
                // 2 it requests page 3.
                page++;
                mPresenter.getData(type, page);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter starts empty and is stored on the presenter so the presenter can fill it as
        // pages arrive.
        mPresenter.adapter = new IntegralDetailListAdapter(mContext, new ArrayList<>());
        pullRecyclerView.setAdapter(mPresenter.adapter);
    }

    @Override
    public void onOnrefreshComplete() {
        // Both completions are called because this one callback ends a refresh and a load alike;
        // the null check covers calls arriving after unbind has cleared the field.
        if (pullRecyclerView != null) {
            pullRecyclerView.completeRefresh();
            pullRecyclerView.completeLoad();
        }
    }

    @Override
    public void setPullLoadEnable(boolean b) {
        if (pullRecyclerView != null) {
            pullRecyclerView.setLoadEnable(b);
        }
    }
}
