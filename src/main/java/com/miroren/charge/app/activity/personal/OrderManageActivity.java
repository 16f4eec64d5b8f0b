/*
 * Shows the user's charge orders in a list that supports pull-to-refresh and pull-to-load. An edit
 * mode lets the user select orders, select all of them and delete the selection. The presenter
 * owns the list adapter, the notification flag and the data requests; the activity passes the
 * current page to getData. The activity also provides view methods that reset the edit, empty and
 * delete-button states from what the adapter holds. The delete button is enabled only while the
 * presenter reports a non-empty id string for the selected orders. Opening from a notification
 * changes back navigation and forces login, and a pay-complete event on the bus closes the screen.
 */
package com.miroren.charge.app.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.main.MainActivity;
import com.miroren.charge.app.activity.view.personal.OrderManageActivityView;
import com.miroren.charge.app.adapter.OrderManageListAdapter;
import com.miroren.charge.app.callback.OnListItemSubsetClickListener;
import com.miroren.charge.app.common.CommonRequestCode;
import com.miroren.charge.app.event.pay.PayCompleteEvent;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.presenter.personal.OrderManageActivityPresenter;
import com.miroren.charge.app.utils.rx.RxBus;
import com.miroren.charge.app.weight.PercentLinearLayout;
import com.library.weight.recycleview.LayoutManager.LinearLayoutManager;
import com.library.weight.recycleview.PullToLoad.OnLoadListener;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;
import com.library.weight.recycleview.PullToRefresh.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 订单管理
 */
public class OrderManageActivity extends BaseActivity<OrderManageActivityPresenter, OrderManageActivityView> implements OrderManageActivityView, OnListItemSubsetClickListener<ChargeOrder> {

    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;// 中间标题
    @Bind(R.id.right_layout)
    LinearLayout rightLayout;// 右边编辑按钮布局
    @Bind(R.id.topView)
    RelativeLayout topView;// 顶部布局
    @Bind(R.id.right_tv)
    TextView rightTv;// 编辑 完成 TextView
    @Bind(R.id.empty_iv)
    ImageView emptyIv;// 空 ImageView
    @Bind(R.id.empty_tv)
    TextView emptyTv;// 空 TextView
    @Bind(R.id.empty_layout)
    RelativeLayout emptyLayout;// 空显示布局
    @Bind(R.id.select_all_iv)
    ImageView selectAllIv;// 全选 ImageView
    @Bind(R.id.select_all_tv)
    TextView selectAllTv;// 全选 TextView
    @Bind(R.id.bottom_layout)
    PercentLinearLayout bottomLayout;// 底部删除 layout
    @Bind(R.id.delete_layout)
    LinearLayout deleteLayout;// 底部删除 layout
    @Bind(R.id.pull_recycler_view)
    PullToLoadRecyclerView pullRecyclerView;// 上拉，下拉 recycleView

    /**
     * Kept so onDestroy can release the bus subscription; it stays null until subscribe calls
     * onSubscribe.
     */
    private Disposable mPayCompleteDisposable;// 支付完成事件订阅

    /**
     * 设置 contentView 的布局
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_manage;
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a notification and the application's list holds a single
        // entry, MainActivity is started first. Leaving this screen then lands the user inside the
        // app instead of ending the task.
        if(mPresenter.fromNotification &&  MyApplication.getList().size() == 1){
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置topView背景色的透明度
        topView.getBackground().setAlpha(255);
        // A notification launch while logged out redirects to login on every resume. After a
        // successful login, the reload happens in onActivityResult.
        if (mPresenter.fromNotification && MyApplication.getIsLoginOut()) {
            // 跳转到登录界面
            toLoginActivity();
        }
    }

    @Override
    protected OrderManageActivityPresenter initPresenter() {
        return new OrderManageActivityPresenter(this);
    }


    @Override
    protected void initView() {
        // The extras may be absent, in which case fromNotification keeps the presenter's own
        // value.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            mPresenter.fromNotification = bundle.getBoolean("is_from_notification", false);
        }
        middleTextTv.setText(R.string.order_manager);
        rightTv.setText(R.string.edit);
        rightTv.setVisibility(View.VISIBLE);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(1));

        // 空数据时提示
        emptyIv.setImageResource(R.mipmap.icon_no_order);
        emptyTv.setText(R.string.no_order);
        // Only a logged-in user triggers the first load here; otherwise the list stays empty until
        // onActivityResult reloads it after a successful login.
        if (!MyApplication.getIsLoginOut()) {
            showLoading(R.string.loading);
            mPresenter.getData(page);
        }
    }

    @Override
    protected void initListener() {
        pullRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // A refresh restarts paging at 0, so the next load continues from page 1.
                OrderManageActivity.this.page = 0;
                mPresenter.getData(page);
            }
        });
        pullRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int pageSize) {
                // The page counter is advanced before the request and the reported pageSize is not
                // used; for example, two loads after a refresh ask for pages 1 and then 2.
                OrderManageActivity.this.page++;
                mPresenter.getData(page);
            }
        });

        initPayCompleteListener();
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter starts with an empty list and is stored on the presenter, and the activity
        // registers itself for item sub-clicks.
        mPresenter.adapter = new OrderManageListAdapter<>(mContext.getApplicationContext(), new ArrayList<ChargeOrder>());
        mPresenter.adapter.setOnListItemSubsetClickListener(this);
        pullRecyclerView.setAdapter(mPresenter.adapter);

    }

    @OnClick({R.id.back_layout, R.id.right_layout, R.id.select_all_iv, R.id.delete_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:// 返回
                back();
                break;
            case R.id.right_layout:// 编辑 完成
                // With an empty list, edit mode is always left, so tapping Edit when there are no
                // orders never shows the bottom bar.
                if (mPresenter.adapter.getItemCount() == 0) {// 无数据时 退出编辑状态
                    setRightLayoutSelectStatus(false);
                    break;
                }
                // The button's own selected state records whether edit mode is on, so each tap
                // flips it.
                if (view.isSelected()) {
                    setRightLayoutSelectStatus(false);
                } else {
                    setRightLayoutSelectStatus(true);
                }
                break;
            case R.id.select_all_iv:// 全选
                if (view.isSelected()) {
                    setSelectAllIvSelectStatus(false);
                } else {
                    setSelectAllIvSelectStatus(true);
                }
                break;
            case R.id.delete_layout:// 删除订单
                // An empty id string means no order is selected, and in that case no delete
                // request is sent.
                String orderIds = mPresenter.getSelectOrderIds();
                if (TextUtils.isEmpty(orderIds)) {
                    break;
                }
                mPresenter.updateChargeOrder(orderIds);
                break;
        }
    }

    /**
     * 完成刷新
     */
    @Override
    public void onRefreshComplete() {
        // The fields are nulled on unbind, so a late call after teardown skips the view work. Both
        // the refresh and the load are completed because this one callback serves both gestures.
        if (pullRecyclerView != null) {
            pullRecyclerView.completeRefresh();
            pullRecyclerView.completeLoad();
        }
    }

    @Override
    public void onItemSubClick(ChargeOrder data, int position, int type) {
        // Type 1 follows a change to an order's check state and re-evaluates the delete button.
        // Type 3 opens the detail screen keyed by order number, with from set to 1. Other types
        // are ignored.
        switch (type) {
            case 1:// 是否选中
                changeDeleteLayoutStatus();
                break;
            case 3:// 跳转到 订单详情界面
                Bundle bundle = new Bundle();
                bundle.putString("order_number", data.getOrder_number());
                bundle.putInt("from", 1);
                openActivity(ChargeOrderDetailActivity.class, bundle);
                break;
        }
    }

    /**
     * 根据数据初始化各布局状态
     */
    @Override
    public void initAllLayoutStatus() {
        // An empty result also leaves edit mode, which clears selections and hides the bottom bar,
        // before the empty hint replaces the list.
        if (mPresenter.adapter.getItemCount() == 0) {
            setRightLayoutSelectStatus(false);
            emptyLayout.setVisibility(View.VISIBLE);
            pullRecyclerView.setVisibility(View.GONE);
        } else {
            changeDeleteLayoutStatus();
            emptyLayout.setVisibility(View.GONE);
            pullRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据选中的订单修改删除按钮状态
     */
    @Override
    public void changeDeleteLayoutStatus() {
        // The delete button is enabled exactly when the presenter returns at least one selected
        // id.
        changeDeleteLayoutStatus(!TextUtils.isEmpty(mPresenter.getSelectOrderIds()));
    }

    /**
     * 修改删除按钮状态
     *
     * @param enable 是否可点击  true：可点击  false：不可点击
     */
    @Override
    public void changeDeleteLayoutStatus(boolean enable) {
        deleteLayout.setEnabled(enable);
        // The two colors give the enabled and disabled looks, while setEnabled is what stops
        // clicks on the disabled button.
        if (enable) {
            deleteLayout.setBackgroundColor(getResources().getColor(R.color.colorBackgroundEB6060));
        } else {
            deleteLayout.setBackgroundColor(getResources().getColor(R.color.colorBackgroundBEBEBE));
        }
    }

    /**
     * 设置 加载更多是否可用
     *
     * @param enable true: 可以加载
     *               false: 不可以加载
     */
    @Override
    public void setPullRefreshLoadEnable(boolean enable) {
        pullRecyclerView.setLoadEnable(enable);
    }

    /**
     * 跳转到登录界面
     */
    @Override
    public void toLoginActivity() {
        Bundle bundle = new Bundle();
        // The login screen is opened for a result so that onActivityResult can reload the list
        // when login returns RESULT_OK.
        bundle.putInt("to_activity", 4);
        openActivityForResult(LoginActivity.class, CommonRequestCode.TO_LOGIN, bundle);
    }

    /**
     * 跳转到页面返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The outer switch is on the result code and the inner one on the request code, so only a
        // successful return from login reloads the current page. Cancelled logins change nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:// 登录成功
                switch (requestCode) {
                    case CommonRequestCode.TO_LOGIN:// 登录界面
                        showLoading(R.string.loading);
                        mPresenter.getData(page);
                        break;
                }
                break;
        }
    }

    /**
     * 设置右边编辑按钮状态
     *
     * @param selectStatus 右边按钮状态
     */
    @Override
    public void setRightLayoutSelectStatus(boolean selectStatus) {
        // Turning edit mode on only shows the selection controls. Turning it off also clears every
        // selection, disables delete and resets the select-all button, so reopening edit mode
        // starts with nothing selected.
        rightLayout.setSelected(selectStatus);
        mPresenter.adapter.changeShowSelectLayoutStatus(selectStatus);
        if (selectStatus) {
            rightTv.setText(R.string.complete);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            rightTv.setText(R.string.edit);
            bottomLayout.setVisibility(View.GONE);
            mPresenter.adapter.changeDataSlectStatus(false);// 取消所有选中
            changeDeleteLayoutStatus(false);
            setSelectAllIvSelectStatus(false);
        }
    }

    /**
     * 设置全选按钮状态
     *
     * @param selectStatus true：选中   false：未选中
     */
    @Override
    public void setSelectAllIvSelectStatus(boolean selectStatus) {
        // Select all marks or unmarks every item in the adapter and sets the delete button to
        // match. For example, selecting all enables delete, and cancelling it disables delete.
        selectAllIv.setSelected(selectStatus);
        mPresenter.adapter.changeDataSlectStatus(selectStatus);
        changeDeleteLayoutStatus(selectStatus);
        if (selectStatus) {
            selectAllTv.setText(R.string.cancel_select_all);
        } else {
            selectAllTv.setText(R.string.select_all);
        }
    }

    private void initPayCompleteListener(){
        // Any PayCompleteEvent posted while this screen is subscribed closes it; errors and
        // completion are ignored.
        RxBus.get().toObservable(PayCompleteEvent.class)
                .subscribe(new Observer<PayCompleteEvent>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mPayCompleteDisposable = disposable;
                    }

                    @Override
                    public void onNext(PayCompleteEvent payCompleteEvent) {
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Hands the stored subscription to RxBus.unsubscribe before the base teardown runs.
        RxBus.unsubscribe(mPayCompleteDisposable);
        super.onDestroy();
    }
}
