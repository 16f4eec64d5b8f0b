/*
 * Shows the user's account bills as a paged pull-to-refresh list. page is a counter inherited from
 * BaseActivity: refresh resets it to 0, pull-to-load advances it, and each change asks the
 * presenter for that page. The adapter lives on the presenter. The presenter calls back to toggle
 * loading, stop the indicators and swap between the list and the empty layout.
 */
package com.miroren.charge.app.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.personal.AccountBillDetailActivityView;
import com.miroren.charge.app.adapter.AccountBillListAdapter;
import com.miroren.charge.app.callback.OnListItemSubsetClickListener;
import com.miroren.charge.app.mvp.http.entities.AccountBill;
import com.miroren.charge.app.mvp.presenter.personal.AccountBillDetailActivityPresenter;
import com.library.weight.recycleview.LayoutManager.LinearLayoutManager;
import com.library.weight.recycleview.PullToLoad.OnLoadListener;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;
import com.library.weight.recycleview.PullToRefresh.OnRefreshListener;

import java.util.ArrayList;

public class AccountBillDetailActivity extends BaseActivity<AccountBillDetailActivityPresenter, AccountBillDetailActivityView>
        implements AccountBillDetailActivityView, OnListItemSubsetClickListener<AccountBill> {

    @Bind(R.id.middleTextTv)
    TextView middleTextTv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.empty_iv)
    ImageView emptyIv;
    @Bind(R.id.empty_tv)
    TextView emptyTv;
    @Bind(R.id.empty_layout)
    RelativeLayout emptyLayout;
    @Bind(R.id.pull_recycler_view)
    PullToLoadRecyclerView pullRecyclerView;

    @Override
    protected AccountBillDetailActivityPresenter initPresenter() {
        return new AccountBillDetailActivityPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_account_bill_detail;
    }

    @Override
    protected void initView() {

        middleTextTv.setText(R.string.account_bill_detail);

        LinearLayoutManager mManager = new LinearLayoutManager(1);
        pullRecyclerView.setLayoutManager(mManager);

        emptyTv.setText(R.string.not_account_bill_detail);
        emptyIv.setImageResource(R.mipmap.icon_no_order);

        // The first page is requested straight from initView; this class never hides the loading
        // indicator.
        showLoading(R.string.loading);
        mPresenter.getData(page);

    }

    @Override
    protected void initListener() {

        pullRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Refresh restarts from page 0, for example after pages 0 to 2 have loaded.
                page = 0;
                mPresenter.getData(page);
            }
        });

        pullRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int loadCount) {
                // The counter is advanced before the request, so the first load asks for page 1.
                page++;
                mPresenter.getData(page);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter starts with an empty list and is stored on the presenter, not in this
        // activity.
        ArrayList<AccountBill> accountBills = new ArrayList<>();
        mPresenter.adapter = new AccountBillListAdapter(mContext, accountBills);
        // Item taps reach onItemSubClick, which is empty, so they do nothing.
        mPresenter.adapter.setOnListItemSubsetClickListener(AccountBillDetailActivity.this);
        pullRecyclerView.setAdapter(mPresenter.adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces the title bar fully opaque, since 255 is the maximum drawable alpha.
        topView.getBackground().setAlpha(255);

    }

    @OnClick(R.id.back)
    public void onClick() {
        back();
    }

    @Override
    public void setRecycleviewRefreshModel(boolean isLoadAble) {
        // false turns off pull-to-load, so page stops advancing.
        pullRecyclerView.setLoadEnable(isLoadAble);
    }

    @Override
    public void setOnRecycleviewComplete() {
        // The binder's unbind sets this field to null; this check makes a late presenter reply do
        // nothing.
        if (pullRecyclerView != null) {
            // Both indicators are stopped because this call does not say whether a refresh or a
            // load finished.
            pullRecyclerView.completeRefresh();
            pullRecyclerView.completeLoad();
        }
    }

    @Override
    public void showEmptyLayout(boolean isShowEmptyLayout) {
        // After either branch, exactly one of the empty layout and the list is visible.
        if (isShowEmptyLayout) {
            emptyLayout.setVisibility(View.VISIBLE);
            pullRecyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            pullRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemSubClick(AccountBill bean, int position, int subViewId) {

    }
}
