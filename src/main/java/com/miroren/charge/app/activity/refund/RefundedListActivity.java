/*
 * Shows the refund history as a paged list. The presenter owns the adapter and its backing list,
 * and initData creates them. initView asks the presenter for page 1, and load-more scrolling moves
 * the shared page counter forward until it passes the presenter's page count. The presenter sends
 * results back through setOrderData, onPullRecycleRefreshComplete and onPullRecycleViewCanLoad,
 * and setOrderData uses page to decide whether to replace rows or append them. The scroll offset
 * is also kept on the presenter so that onResume can reapply the title-bar alpha.
 */
package com.miroren.charge.app.activity.refund;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.refund.RefundedListView;
import com.miroren.charge.app.adapter.refund.RefundeddListAdapter;
import com.miroren.charge.app.callback.OnListItemSubsetClickListener;
import com.miroren.charge.app.mvp.http.entities.RefundedOrder;
import com.miroren.charge.app.mvp.presenter.refund.RefundedListPresenter;
import com.library.weight.listener.OnViewScrollerListener;
import com.library.weight.recycleview.LayoutManager.LinearLayoutManager;
import com.library.weight.recycleview.PullToLoad.OnLoadListener;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;
import com.library.weight.recycleview.PullToRefresh.OnRefreshListener;

import java.util.ArrayList;

public class RefundedListActivity extends BaseActivity<RefundedListPresenter,RefundedListView> implements RefundedListView {

    @Bind(R.id.pull_recycle_view)
    PullToLoadRecyclerView pullRecycleView;
    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.rl_top_view)
    RelativeLayout topView;

    public static void toMe(Context context){
        Intent intent=new Intent(context,RefundedListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_refunded_list;
    }

    @Override
    protected RefundedListPresenter initPresenter() {
        return new RefundedListPresenter(this);
    }

    @Override
    protected void initView() {
        middleTextTv.setText(R.string.refund_history);
        topView.setBackgroundColor(getResources().getColor(R.color.colorTitleBarBg));
        // 1 = vertical orientation
        pullRecycleView.setLayoutManager(new LinearLayoutManager(1));
        // Pull-to-refresh is switched off, so rows come from the page-1 request below and from
        // load-more.
        pullRecycleView.setRefreshEnable(false);
        // page is set to 1 before the request so that setOrderData replaces the adapter's rows
        // instead of appending to them.
        showLoading();
        page=1;
        mPresenter.getRefundedList(page);

    }

    @Override
    protected void initListener() {
        pullRecycleView.setOnViewScrollerListener(new OnViewScrollerListener() {
            @Override
            public void onScroller(int oldY, int newY) {
                // Stored on the presenter so that onResume can restore the alpha for the last
                // scroll position.
                mPresenter.scrollDy=newY;
                setBackgroundBgAlpha(newY);
            }
        });
        pullRecycleView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Resetting page to 1 makes the next setOrderData call replace the list.
                page=1;
                mPresenter.getRefundedList(page);
            }
        });
        pullRecycleView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int nextPage) {
                // The nextPage argument is ignored and the activity's own counter picks the page.
                // With mPageCount 3 and page 3, page becomes 4, no request is sent and the loading
                // indicator is closed, and page stays at 4.
                page++;
                if (page > mPresenter.mPageCount) {
                    pullRecycleView.completeLoad();
                } else {
                    mPresenter.getRefundedList(page);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter wraps the presenter's mRefundOrders and is stored on the presenter, so
        // setOrderData and the presenter work on the same adapter instance.
        mPresenter.mAdapter=new RefundeddListAdapter(mContext,mPresenter.mRefundOrders);
        mPresenter.mAdapter.setOnListItemSubsetClickListener(new OnListItemSubsetClickListener<RefundedOrder>() {
            @Override
            public void onItemSubClick(RefundedOrder refundedOrder, int position,int subPosition) {
                // Every sub-item click opens the detail screen for that order; position and
                // subPosition are not checked.
                RefundOrderDetailActivity.toMe(RefundedListActivity.this,refundedOrder);
            }
        });
        pullRecycleView.setAdapter(mPresenter.mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the alpha from the stored scroll offset when the user comes back to this
        // screen.
        setBackgroundBgAlpha(mPresenter.scrollDy);
    }

    @OnClick({R.id.back_btn, R.id.right_operate_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.back_btn:
                back();
                break;

        }
    }

    @Override
    public void setOrderData(ArrayList<RefundedOrder> orderArrayList) {
        // Page 1 replaces the rows. After a load-more for page 2, for example, the returned orders
        // are added after the ones already shown.
        if (page == 1) {
            mPresenter.mAdapter.setData(orderArrayList);
        } else {
            mPresenter.mAdapter.addData(orderArrayList);
        }
    }

    @Override
    public void back() {
        super.back();
    }

    @Override
    public void onPullRecycleRefreshComplete() {
        // Both indicators are completed, so whichever of refresh or load is showing gets cleared;
        // the null check covers calls made while the field is unset.
        if(pullRecycleView!=null){
            pullRecycleView.completeRefresh();
            pullRecycleView.completeLoad();
        }
    }

    @Override
    public void onPullRecycleViewCanLoad(boolean enable) {
        if(pullRecycleView!=null){
           pullRecycleView.setLoadEnable(enable);
        }
    }

    @Override
    public void setBackgroundBgAlpha(int dy) {
        // An offset more than 10 past photoLayoutHeight returns early. With photoLayoutHeight 200,
        // dy 211 returns and dy 210 goes on.
        if (dy > mPresenter.photoLayoutHeight+10) {
            return;
        }
        // alpha is dy times bgAlphaStep, cut to an int; for example, dy 100 with a step of 1.5
        // gives 150.
        int alpha = (int) ((int) dy * mPresenter.bgAlphaStep);
        if (dy < mPresenter.photoLayoutHeight && dy >= 50 && alpha > 100) {
        }

    }
}
