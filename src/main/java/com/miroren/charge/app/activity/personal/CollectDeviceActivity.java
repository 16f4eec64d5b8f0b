/*
 * Shows the user's collected stations in a pull-to-refresh, pull-to-load list and lets the user
 * navigate to, uncollect or open each one. initData builds the list adapter and stores it on the
 * presenter, so both reach the same instance; the activity reads its item count to drive the empty
 * state and the edit toggle. Requests go through the presenter with a page number: refresh resets
 * the inherited page counter to 0, and load-more increments it before asking. The presenter
 * reports back through the CollectDeviceActivityView methods, such as initLayoutStatus,
 * onRefreshComplete and setPullRefreshLoadEnable. The Edit/Complete toggle and the adapter's
 * select mode always change together in setRightLayoutSelectStatus.
 */
package com.miroren.charge.app.activity.personal;

import android.os.Bundle;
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
import com.miroren.charge.app.activity.station.StationDetailActivity;
import com.miroren.charge.app.activity.view.personal.CollectDeviceActivityView;
import com.miroren.charge.app.adapter.CollectDeviceListAdapter;
import com.miroren.charge.app.callback.OnListItemSubsetClickListener;
import com.miroren.charge.app.mvp.http.entities.Station;
import com.miroren.charge.app.mvp.presenter.personal.CollectDeviceActivityPresenter;
import com.miroren.charge.app.thirdPart.eventTrack.Manager;
import com.miroren.charge.app.thirdPart.map.BMapUtil;
import com.miroren.charge.app.weight.MyDialog;
import com.library.weight.recycleview.LayoutManager.LinearLayoutManager;
import com.library.weight.recycleview.PullToLoad.OnLoadListener;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;
import com.library.weight.recycleview.PullToRefresh.OnRefreshListener;

import java.util.ArrayList;

/**
 * Implementing OnListItemSubsetClickListener lets the adapter report which part of a station row
 * was tapped to onItemSubClick.
 */
public class CollectDeviceActivity extends BaseActivity<CollectDeviceActivityPresenter, CollectDeviceActivityView> implements CollectDeviceActivityView, OnListItemSubsetClickListener<Station> {

    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.right_layout)
    LinearLayout rightLayout;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.empty_iv)
    ImageView emptyIv;
    @Bind(R.id.empty_tv)
    TextView emptyTv;
    @Bind(R.id.empty_layout)
    LinearLayout emptyLayout;
    @Bind(R.id.pull_recycler_view)
    PullToLoadRecyclerView pullRecyclerView;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_collect_deivce;
    }

    @Override
    protected CollectDeviceActivityPresenter initPresenter() {
        return new CollectDeviceActivityPresenter(this);
    }

    /**
     * The first page is requested right after the loading indicator is shown, using whatever value
     * page holds at that moment.
     */
    @Override
    protected void initView() {
        middleTextTv.setText(R.string.collect_device);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.edit);
        // 1 = vertical orientation
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(1));
        showLoading(R.string.loading);
        mPresenter.getData(page);

        emptyIv.setImageResource(R.mipmap.icon_no_collect_device);
        emptyTv.setText(R.string.or_collect);
    }

    @Override
    protected void initListener() {
        pullRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Pulling down always restarts from page 0, whatever page a load-more reached.
                page = 0;
                mPresenter.getData(page);
            }
        });

        pullRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int sizeOnData) {
                // The counter is bumped before the request, so after the first page (0) successive
                // loads ask for page 1, then 2, then 3.
                page++;
                mPresenter.getData(page);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        //创建adapter
        ArrayList<Station> list = new ArrayList<>();
        // The adapter starts with an empty list and is installed on the recycler view right away.
        mPresenter.adapter = new CollectDeviceListAdapter<Station>(mContext, list);
        mPresenter.adapter.setOnListItemSubsetClickListener(this);
        pullRecyclerView.setAdapter(mPresenter.adapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Alpha runs from 0 to 255, so this makes the title bar background fully opaque each time
        // the screen resumes.
        topView.getBackground().setAlpha(255);
    }

    @OnClick({R.id.left_iv, R.id.right_layout})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.left_iv://返回
                back();
                break;

            case R.id.right_layout://编辑
                // With no items there is nothing to edit, so the toggle is forced back to Edit and
                // the click goes no further.
                if (mPresenter.adapter.getItemCount() == 0) {
                    setRightLayoutSelectStatus(false);
                    return;
                }
                // rightLayout's selected flag records whether edit mode is on, so each click flips
                // it.
                if (view.isSelected()) {
                    setRightLayoutSelectStatus(false);
                } else {
                    setRightLayoutSelectStatus(true);
                }
                break;
        }
    }

    @Override
    public void onItemSubClick(final Station station, int position, int clickLocation) {
        switch (clickLocation) {
            case 1://导航
                showNavigationDialog(station);
                break;

            case 2://取消收藏
                // Only the station id goes to the presenter; the list itself is not changed here.
                mPresenter.cancelCollect(station.getId());
                break;

            case 3://进入充电站详情
                Bundle bundle = new Bundle();
                // StationDetailActivity receives the station under the key station_id.
                bundle.putInt("station_id", station.getId());
                openActivity(StationDetailActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void initLayoutStatus() {
        // An empty adapter swaps the list for the empty placeholder and also leaves edit mode, so
        // the toggle cannot stay on Complete with nothing to edit.
        if (mPresenter.adapter.getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            pullRecyclerView.setVisibility(View.GONE);
            setRightLayoutSelectStatus(false);
        } else {
            emptyLayout.setVisibility(View.GONE);
            pullRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefreshComplete() {
        // The null check covers a call that arrives after unbind has cleared the view.
        if (pullRecyclerView != null) {
            // Both states are ended because this callback does not say whether a refresh or a
            // load-more was running.
            pullRecyclerView.completeLoad();
            pullRecyclerView.completeRefresh();
        }
    }

    /**
     * 导航选择弹出
     *
     * @param station
     */
    @Override
    public void showNavigationDialog(final Station station) {
        // Every opening of the chooser records a NavigationClick tracking event.
        Manager.tracker().onEvent("NavigationClick");
        final MyDialog.Builder alertDialog = new MyDialog.Builder(mContext, viewGroup);
        alertDialog.setTitle(R.string.choose_navigation_type);
        View view = inflater.inflate(R.layout.navigation_type_layout, viewGroup, false);
        TextView gaodeNavTv = (TextView) view.findViewById(R.id.gaode_map_nav_tv);
        TextView baiduNavTv = (TextView) view.findViewById(R.id.baidu_map_nav_tv);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
        gaodeNavTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser is dismissed first, so it closes whether or not the map app is
                // installed.
                alertDialog.getDialog().dismiss();
                // The navigation app is detected by package name; when it is missing,
                // BMapUtil.showDialog is shown instead.
                if (BMapUtil.checkAPP(MyApplication.getContext(), "com.autonavi.minimap")) {
                    // The station's coordinates go through baiduToGaode before the handoff; the
                    // returned array holds latitude at index 0 and longitude at index 1.
                    double[] doubles = BMapUtil.baiduToGaode(Double.valueOf(station.getLatitude()), Double.valueOf(station.getLongitude()));
                    double latitude = doubles[0];
                    double longitude = doubles[1];
                    //高德导航
                    BMapUtil.startGaodeMapNavi(CollectDeviceActivity.this, station.getAddress(), latitude, longitude);
                } else {
                    BMapUtil.showDialog("Gaode", CollectDeviceActivity.this, viewGroup);
                }
            }
        });
        baiduNavTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.getDialog().dismiss();
                if (BMapUtil.checkAPP(MyApplication.getContext(), "com.baidu.BaiduMap")) {
                    // Baidu gets the user's cached location and address as the start and the
                    // station as the destination, with coordinates passed unconverted.
                    BMapUtil.startBaiDuMapNavi(MyApplication.mLatitude, MyApplication.mLongitude, Double.valueOf(station.getLatitude()), Double.valueOf(station.getLongitude()), MyApplication.mAddress, station.getAddress(), CollectDeviceActivity.this);
                } else {
                    BMapUtil.showDialog("Baidu", CollectDeviceActivity.this, viewGroup);
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.getDialog().dismiss();
            }
        });
        alertDialog.setContentView(view);
        alertDialog.create().show();
    }

    @Override
    public void setPullRefreshLoadEnable(boolean flag) {
        // Turns load-more on or off for the list; the refresh listener is not affected.
        pullRecyclerView.setLoadEnable(flag);
    }

    /**
     * 设置右上角选择布局的状态
     *
     * @param isHandleClick
     */
    @Override
    public void setRightLayoutSelectStatus(boolean isHandleClick) {
        // The selected flag, the adapter's select layout and the Edit/Complete label change
        // together; leaving edit mode also resets the adapter's selection state through
        // changeDataSlectStatus(false).
        rightLayout.setSelected(isHandleClick);
        mPresenter.adapter.changeShowSelectLayoutStatus(isHandleClick);
        if (isHandleClick) {
            rightTv.setText(R.string.complete);
        } else {
            rightTv.setText(R.string.edit);
            mPresenter.adapter.changeDataSlectStatus(false);
        }
    }
}
