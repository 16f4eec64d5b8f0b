/*
 * Shows the system notice list with pull-to-refresh and load-more, and handles being opened from a
 * push notification. On start it records whether it came from a notification, clears push
 * notifications, zeroes the stored unread counts and the launcher badge, and then asks
 * SystemNoticeActivityPresenter for data into the adapter created in initData. The presenter's
 * fromNotification flag steers two later paths. On resume, a logged-out user is sent to
 * LoginActivity and the list reloads after a successful login. On back press, if this is the only
 * activity, MainActivity is launched first.
 */
package com.miroren.charge.app.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.main.MainActivity;
import com.miroren.charge.app.activity.view.personal.SystemNoticeActivityView;
import com.miroren.charge.app.adapter.SystemNoticeListAdapter;
import com.miroren.charge.app.common.CommonRequestCode;
import com.miroren.charge.app.mvp.presenter.personal.SystemNoticeActivityPresenter;
import com.miroren.charge.app.utils.BadgeUtil;
import com.library.weight.recycleview.LayoutManager.LinearLayoutManager;
import com.library.weight.recycleview.PullToLoad.OnLoadListener;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;
import com.library.weight.recycleview.PullToRefresh.OnRefreshListener;

import java.util.ArrayList;

public class SystemNoticeActivity extends BaseActivity<SystemNoticeActivityPresenter,SystemNoticeActivityView>
        implements SystemNoticeActivityView{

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
    private RecyclerView recyclerView;


    @Override
    protected SystemNoticeActivityPresenter initPresenter() {
        return new SystemNoticeActivityPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_system_notice;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            //是否是从通知信息点击进入此页面
            ((SystemNoticeActivityPresenter)mPresenter).fromNotification = bundle.getBoolean("is_from_notification",false);
        }
        middleTextTv.setText(R.string.system_notice);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(1));
        JPushInterface.clearAllNotifications(mContext);//清除所有通知消息
        // When the config is null, everything below is skipped, including the first data request,
        // so the list stays empty until a pull refresh.
        if (MyApplication.myConfig != null){
            //清掉未读消息数
            MyApplication.myConfig.putValue("user_unread_msg_count",0);
            MyApplication.myConfig.putValue("un_read_msg",0);
            //重置红点
            BadgeUtil.resetBadgeCount(mContext,R.mipmap.ic_launcher);
            showLoading(R.string.loading);
            mPresenter.getData(page);
        }
    }

    @Override
    protected void initListener() {
        pullRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Refresh restarts from page 0, and load-more below moves page up by one before
                // asking, e.g. from 0 to 1.
                page = 0;
                mPresenter.getData(page);
            }
        });
        pullRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int viewType) {
                page++;
                mPresenter.getData(page);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        ((SystemNoticeActivityPresenter)mPresenter).adapter = new SystemNoticeListAdapter<>(getApplicationContext(),new ArrayList());
        pullRecyclerView.setAdapter(((SystemNoticeActivityPresenter)mPresenter).adapter);
    }

    @OnClick(R.id.back_iv)
    public void onClick() {
        back();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume, so it can fire again after returning from LoginActivity
        // if the logged-out state has not changed.
        if(((SystemNoticeActivityPresenter)mPresenter).fromNotification && MyApplication.getIsLoginOut()){
            //来自推送点击通知, 并且当前已经用户掉线,跳转至登录页面
            toLoginActivity();
        }
    }

    @Override
    public void onRereshComplete() {
        // The null check covers a callback that arrives after the views were released; both
        // indicators are stopped because either pull may be pending.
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
    public void onBackPressed() {
        //数组长度为1,说明只有一个activity, 从推送进入到此页, 点击返回键, 跳至主页面
        if (((SystemNoticeActivityPresenter)mPresenter).fromNotification && MyApplication.getList().size() ==1){
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void toLoginActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("to_activity",4);
        // The result comes back to onActivityResult under CommonRequestCode.TO_LOGIN.
        openActivityForResult(LoginActivity.class, CommonRequestCode.TO_LOGIN,bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed login is ignored, so nothing is reloaded and the list stays as it
        // was.
        if (resultCode != RESULT_OK){
            return;
        }
        if(requestCode == CommonRequestCode.TO_LOGIN){
            // After a successful login, the current page value is requested again with the loading
            // indicator shown.
            showLoading(R.string.loading);
            mPresenter.getData(page);
        }
    }
}
