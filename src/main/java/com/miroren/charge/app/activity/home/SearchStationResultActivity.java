/*
 * Shows one charge station, passed in the Intent under "station", on a Baidu map with an animated
 * marker and a bottom popup of its details. onCreate builds the map, registers listeners, loads
 * the marker icon frames and starts a location request, then posts message 1 to the handler.
 * Message 1 places the marker and schedules message 2, which opens the popup 500 ms later. Tapping
 * the marker toggles the popup, and dismissing it swaps the marker back to static icons through
 * cur_marker and cur_station, which showJumpIcon records. The popup's navigation button uses the
 * coordinates stored by the location callback, and onDestroy removes pending messages, dismisses
 * the popup without its listener and recycles every icon descriptor.
 */
package com.miroren.charge.app.activity.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.personal.StateDetailActivity;
import com.miroren.charge.app.callback.IBottomDialogListener;
import com.miroren.charge.app.callback.IGetLocationListener;
import com.miroren.charge.app.entitiy.Station;
import com.miroren.charge.app.thirdPart.map.BaiduLoacationUtil;
import com.miroren.charge.app.thirdPart.map.BMapUtil;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.widget.view.SelectNavigationTypeDialog;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

/**
 * <一句话功能简述> 搜索充电站结果activity
 * <p/>
 * <功能详细描述> 搜索充电站结果activity
 */
public class SearchStationResultActivity extends BaseActivity {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private UiSettings mUiSettings;
    // 我的位置
    private double mLatitude = 0.0;
    /**
     * Stays 0.0 until the location callback succeeds, so Baidu navigation started before a fix
     * passes 0.0 as its start coordinates.
     */
    private double mLongitude = 0.0;

    /**
     * Replaced only when the location callback reports a non-empty address; it is passed as the
     * start name for Baidu navigation.
     */
    private String mAddress = "";

    /**
     * Null when the Intent has no "station" extra, in which case onCreate posts no message and no
     * marker or popup appears.
     */
    private Station station;

    /**
     * Created lazily by the first showBottomPop call and reused afterwards; its dismiss listener
     * restores the static marker icon.
     */
    private PopupWindow popupWindow;

    private View detail_layout;

    /**
     * Opens the navigation chooser for the station currently shown in the popup.
     */
    private ImageView navigationIv;
    /**
     * 弹框显示所依附的布局
     */
    private View parentView;

    /**
     * This and the following popup views are bound once, the first time popView is inflated, and
     * are then refilled on every showing.
     */
    private TextView stateNameTv;

    private TextView distanceTv;

    private ImageView book_btn;

    private ImageView charge_type_iv;

    private ImageView device_provider_iv;

    private TextView device_provider_tv;

    private TextView charge_type_tv;

    private TextView fast_charge_count_tv;

    private TextView slow_charge_count_tv;

    private TextView device_type_circle_tv;

    private TextView deviceTypeTv;

    private TextView curStatusTv;

    private TextView state_address_tv;

    private RatingBar ratingBar;

    private LinearLayout state_status_bg_layout;

    /**
     * Built from the application context and used only to inflate the popup layout.
     */
    private LayoutInflater inflater;
    /**
     * Inflated once and reused, so any view state that showBottomPop does not reset carries over
     * from the previous station.
     */
    private View popView;
    // 当前标志图标
    private Marker cur_marker;

    // 当前充电站
    private Station cur_station;

    // 1.已认证并且可控的有效状态图标
    private ArrayList<BitmapDescriptor> hasAuthAndCtrlableAnimationIcons = new ArrayList<BitmapDescriptor>();

    /**
     * Holds the same static blue descriptor twice; the dismiss listener sets it on category 2
     * markers in place of the animation frames.
     */
    private ArrayList<BitmapDescriptor> hasAuthAndCtrlableNormalIcons = new ArrayList<BitmapDescriptor>();

    // 2.未认证或者不能控制图标
    private ArrayList<BitmapDescriptor> notAuthAnimationIcons = new ArrayList<BitmapDescriptor>();

    /**
     * Static gray icon used on dismiss for categories 1 and 3.
     */
    private ArrayList<BitmapDescriptor> notAuthNormalIcons = new ArrayList<BitmapDescriptor>();

    // 大童认证充电桩图标
    private ArrayList<BitmapDescriptor> daTongNormalIcons = new ArrayList<BitmapDescriptor>();

    /**
     * The order matters: initView runs initMapView, which sets mBaiduMap before initListener uses
     * it, and initData fills the icon lists before the handler message can reach showJumpIcon.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_station_result);
        inflater = LayoutInflater.from(this.getApplicationContext());
        station = (Station) getIntent()
                .getSerializableExtra("station");
        initView();
        initListener();
        initData();
        getLocation();
        // Message 1 goes through the handler, which then chains message 2 for the popup.
        if (station != null) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void initView() {
        TextView titleTv = (TextView) findViewById(R.id.middle_title_tv);
        titleTv.setText("搜索结果");
        // Anchor view for showAtLocation when the popup is shown.
        parentView = findViewById(R.id.parentview);
        initMapView();
    }

    @Override
    public void initListener() {
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                back();
            }
        });
        // Only markers added by showStationInMap carry a bundle, so only they open the popup.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes taps on markers without extra info, while markers with a
                // bundle return false and leave the map's default handling in place.
                boolean isIntercep = false;
                if (marker.getExtraInfo() == null) {
                    isIntercep = true;
                } else {
                    if (marker.getExtraInfo().containsKey("station")) {
                        Station station = (Station) marker.getExtraInfo().get(
                                "station");
                        if (station != null) {
                            // The first tap opens the popup and starts the animation. Later taps
                            // dismiss an open popup, which stops the animation, or reopen a closed
                            // one.
                            if (popupWindow == null) {
                                showBottomPop(station);
                                showJumpIcon(station, marker);
                            } else {
                                if (popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                } else {
                                    showBottomPop(station);
                                    showJumpIcon(station, marker);
                                }
                            }
                        }
                    }
                }
                return isIntercep;
            }
        });
    }

    /**
     * 弹框并设置动画图标
     *
     * @param station
     * @param marker
     */
    private void showJumpIcon(Station station, Marker marker) {
        // The dismiss listener dereferences both fields, so they must be set before the popup can
        // be dismissed.
        cur_marker = marker;
        cur_station = station;
        // A short period for the animated frames, while the dismiss listener sets 100 when it
        // returns the marker to static icons.
        marker.setPeriod(3);
        // Category 2 gets the blue frames, and categories 1 and 3 get the gray ones. Any other
        // category leaves the marker's icon as it was.
        if (station.category == 2) {
            marker.setIcons(hasAuthAndCtrlableAnimationIcons);
        } else if (station.category == 3) {
            marker.setIcons(notAuthAnimationIcons);

        } else if (station.category == 1) {
            marker.setIcons(notAuthAnimationIcons);
        }
    }

    /**
     * Enables the my-location layer, hides the zoom and scale controls, turns off rotation and the
     * compass, and starts at zoom 16, which later recentring keeps.
     */
    private void initMapView() {
        mMapView = (MapView) findViewById(R.id.map_view);
        mBaiduMap = mMapView.getMap();
        mUiSettings = mBaiduMap.getUiSettings();
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setCompassEnabled(false);
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
        mBaiduMap.setMapStatus(msu);
    }

    /**
     * Loads 35 animation frames per colour by resource name, padding the index to two digits, so
     * i=7 gives "blue_07" and i=12 gives "blue_12".
     */
    private void initData() {
        // 1.已认证并且可控的有效状态图标
        // 动画
        for (int i = 0; i < 35; i++) {
            String hasAuthIconName;
            if (i < 10) {
                hasAuthIconName = "blue_0" + i;
            } else {
                hasAuthIconName = "blue_" + i;
            }
            // getIdentifier returns 0 when no drawable of that name exists in the package.
            int resID = getResources().getIdentifier(hasAuthIconName,
                    "drawable", "com.miroren.charge.app");
            BitmapDescriptor db = BitmapDescriptorFactory.fromResource(resID);
            hasAuthAndCtrlableAnimationIcons.add(db);
        }
        // 2.未认证或者不能控制图标
        // 动画
        for (int i = 0; i < 35; i++) {
            String hasAuthIconName;
            if (i < 10) {
                hasAuthIconName = "gray_0" + i;
            } else {
                hasAuthIconName = "gray_" + i;
            }
            int resID = getResources().getIdentifier(hasAuthIconName,
                    "drawable", "com.miroren.charge.app");
            BitmapDescriptor db = BitmapDescriptorFactory.fromResource(resID);
            notAuthAnimationIcons.add(db);
        }
        // 普通图标
        BitmapDescriptor db1 = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_has_auth_and_ctrlable);
        BitmapDescriptor db3 = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_not_auth);
        hasAuthAndCtrlableNormalIcons.add(db1);
        hasAuthAndCtrlableNormalIcons.add(db1);
        notAuthNormalIcons.add(db3);
        notAuthNormalIcons.add(db3);
        // Single icon for stations with sign_number 1, which the dismiss listener applies after
        // the category icon so that it wins.
        BitmapDescriptor datong = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_station_datong);
        daTongNormalIcons.add(datong);
    }

    /**
     * 获取定位
     */
    private void getLocation() {
        // On success the city is stored globally only if non-empty and the address only if
        // present, while the coordinates are always overwritten both here and globally. onFail
        // does nothing, so the earlier values stay.
        BaiduLoacationUtil.getInstance(this).getLoaction(
                new IGetLocationListener() {
                    @Override
                    public void onSuccess(BDLocation location) {
                        if (!TextUtils.isEmpty(location.getCity())) {
                            ChargeMirorenApplication.myLocation = location
                                    .getCity();
                        }
                        mLatitude = location.getLatitude();
                        mLongitude = location.getLongitude();
                        if (location.getAddress() != null && !TextUtils.isEmpty(location.getAddress().address)) {
                            mAddress = location.getAddress().address;
                            ChargeMirorenApplication.mAddress = mAddress;
                        }
                        // 全局存储定位坐标
                        ChargeMirorenApplication.mLatitude = location
                                .getLatitude();
                        ChargeMirorenApplication.mLongitude = location
                                .getLongitude();

                    }

                    @Override
                    public void onFail() {

                    }
                });

    }

    /**
     * 在地图中显示该充电站
     */
    private void showStationInMap() {
        // Builds the station position from its stored latitude and longitude strings or values.
        LatLng ll = new LatLng(Double.valueOf(station.latitude),
                Double.valueOf(station.longitude));
        // Recentres the map on the station with an animation, keeping the current zoom.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(msu);
        BitmapDescriptor bd = null;
        // A category outside 1 to 3 leaves bd null, so no marker is added, but message 2 still
        // opens the popup afterwards.
        if (station.category == 2) {
            bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_has_auth_and_ctrlable);
        } else if (station.category == 3) {
            bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_not_auth);
        } else if (station.category == 1) {
            bd = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_not_auth);
        }
        if (bd != null) {
            OverlayOptions option = null;
            // All three categories produce identical options with zIndex 1, so the branches differ
            // only in the icon chosen above.
            if (station.category == 1) {
                option = new MarkerOptions().position(ll).icon(bd).zIndex(1);
            } else if (station.category == 2) {
                option = new MarkerOptions().position(ll).icon(bd).zIndex(1);
            } else if (station.category == 3) {
                option = new MarkerOptions().position(ll).icon(bd).zIndex(1);
            }
            if (station.sign_number == 1) {// 大童认证充电桩
                BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_station_datong);
            }
            if (option != null && mBaiduMap != null) {
                final OverlayOptions tempoOtion = option;
                // The handler runs on the main thread, so runOnUiThread executes this Runnable
                // immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The station bundle attached here is what the marker click listener reads
                        // back under "station".
                        Marker marker = (Marker) mBaiduMap.addOverlay(tempoOtion);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("station", station);
                        if (marker != null) {
                            marker.setExtraInfo(bundle);
                        }
                        // Starts the animation right away and records the marker and station for
                        // the dismiss listener.
                        showJumpIcon(station, marker);
                    }
                });
            }
        }
    }

    /**
     * 底部弹框显示充电站具体状态
     *
     * @param station
     */
    private void showBottomPop(final Station station) {
        // The popup spans the full width and wraps its content height. Setting a background
        // drawable lets outside touches and the back key dismiss it.
        if (popupWindow == null) {
            // 创建一个PopuWindow对象
            popupWindow = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // 设置PopupWindow的背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置PopupWindow可获取焦点
            popupWindow.setFocusable(true);
            // 设置PopupWindow是否能响应外部点击事件
            popupWindow.setOutsideTouchable(true);
            // Slows the marker period and sets the static icon list for the category, then
            // overrides it with the single sign_number 1 icon when that applies.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    cur_marker.setPeriod(100);
                    if (cur_station.category == 2) {
                        cur_marker
                                .setIcons(hasAuthAndCtrlableNormalIcons);
                    } else if (cur_station.category == 3) {
                        cur_marker
                                .setIcons(notAuthNormalIcons);
                    } else if (cur_station.category == 1) {
                        cur_marker.setIcons(notAuthNormalIcons);
                    }
                    if (cur_station.sign_number == 1) {
                        cur_marker.setIcons(daTongNormalIcons);

                    }
                }
            });
        }
        if (popView == null) {
            // 获取布局文件pop_station_info的视图
            popView = inflater.inflate(R.layout.pop_station_info,
                    null);
            stateNameTv = (TextView) popView.findViewById(R.id.state_name_tv);// 充电站名
            distanceTv = (TextView) popView.findViewById(R.id.distance_tv);// 距离
            navigationIv = (ImageView) popView.findViewById(R.id.navigation_iv);// 导航
            book_btn = (ImageView) popView.findViewById(R.id.book_btn);// 预约
            charge_type_iv = (ImageView) popView.findViewById(R.id.charge_type_iv);// 是否免费
            device_provider_iv = (ImageView) popView
                    .findViewById(R.id.device_provider_iv);// 电桩提供商
            device_provider_tv = (TextView) popView
                    .findViewById(R.id.device_provider_tv);// 电桩提供商
            charge_type_tv = (TextView) popView
                    .findViewById(R.id.charge_type_tv);// 是否免费

            fast_charge_count_tv = (TextView) popView
                    .findViewById(R.id.fast_charge_count_tv);// 快充个数
            slow_charge_count_tv = (TextView) popView
                    .findViewById(R.id.slow_charge_count_tv);// 慢充个数
            device_type_circle_tv = (TextView) popView
                    .findViewById(R.id.device_type_circle_tv);
            deviceTypeTv = (TextView) popView.findViewById(R.id.device_type_tv);// 停车费用

            curStatusTv = (TextView) popView
                    .findViewById(R.id.cur_status_tv);// 当前状态
            state_address_tv = (TextView) popView.findViewById(R.id.state_address_tv);// 详细地址

            ratingBar = (RatingBar) popView.findViewById(R.id.device_ratingBar);// 评分
            state_status_bg_layout = (LinearLayout) popView
                    .findViewById(R.id.state_status_bg_layout);// 状态背景
            detail_layout = popView.findViewById(R.id.detail_layout);
        }
        // With a null station, nothing is filled and the popup is not shown.
        if (station != null) {
            stateNameTv.setText(station.name);//充电站名
            // Concatenating with "" turns the value into text before it is handed to setText.
            distanceTv.setText(station.realDistance + "");//距离
            device_provider_tv.setText(station.provider);//电桩提供商
            // One specific provider name gets icon_device_provider, while any other name, or an
            // empty one, gets the shared provider icon.
            if (!TextUtils.isEmpty(station.provider)) {
                if ("安悦充电".equals(station.provider)) {
                    device_provider_iv
                            .setBackgroundResource(R.drawable.icon_device_provider);
                } else {
                    device_provider_iv
                            .setBackgroundResource(R.drawable.icon_device_provider_share);
                }
            } else {
                device_provider_iv
                        .setBackgroundResource(R.drawable.icon_device_provider_share);
            }
            if (!TextUtils.isEmpty(station.address)) {
                state_address_tv.setText(station.address);//详细地址
                state_address_tv.setVisibility(View.VISIBLE);
            } else {
                state_address_tv.setVisibility(View.GONE);
            }
            // "免费" (free) and "未知" (unknown) clear the selection and "收费" (charged) sets it. Any
            // other value keeps the selection left from an earlier showing, because the view is
            // reused.
            if ("免费".equals(station.fee_type) || "未知".equals(station.fee_type)) {//电费
                charge_type_iv.setSelected(false);
            } else if ("收费".equals(station.fee_type)) {
                charge_type_iv.setSelected(true);
            }
            charge_type_tv.setText(station.fee_type);//电费

            fast_charge_count_tv.setText(station.fastCnt + "");//快充个数
            slow_charge_count_tv.setText(station.slowCnt + "");//慢充个数
            // Joins the parking fee number and unit, for example 5 and "h" give "5元/h".
            deviceTypeTv.setText(station.parking_fee_num + "元/" + station.parking_fee_st);//停车费用

            // ctrlable picks the available (green) or unavailable (gray) status. The provider
            // check that follows runs afterwards and overrides it with unknown and gray for "共享".
            if (station.ctrlable) {
                curStatusTv.setText("可用");//当前状态
                state_status_bg_layout
                        .setBackgroundResource(R.drawable.shape_semicircle_green_bg);
            } else {
                curStatusTv.setText("不可用");//当前状态
                state_status_bg_layout
                        .setBackgroundResource(R.drawable.shape_circle_gray_bg);
            }
            if ("共享".equals(station.provider)) {//当前状态
                curStatusTv.setText("未知");//当前状态
                state_status_bg_layout
                        .setBackgroundResource(R.drawable.shape_circle_gray_bg);
            }
            // 跳转到充电站详情页面
            popView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SearchStationResultActivity.this,
                            StateDetailActivity.class);
                    intent.putExtra("id", station.id);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                }
            });
            navigationIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationNavigation(station);

                }
            });
            // Booking only shows a toast.
            book_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ChargeMirorenApplication.showToast(R.string.reservation_funcation_will_open);
                }
            });
            // 设置好参数之后再show
            popupWindow.setContentView(popView);
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0,
                    DensityUtil.dp2px(getApplicationContext(), 5.0f));
            popupWindow.update();
        }
    }

    /**
     * 导航
     */
    private void locationNavigation(final Station station) {
        // Registers three choices: Baidu navigation, Gaode navigation and a third one that does
        // nothing.
        SelectNavigationTypeDialog.showSelectNavigationTypeDialog(this, new IBottomDialogListener() {
            @Override
            public void onClicked() {

                // If the Baidu Maps package is installed, navigation runs from the stored current
                // position and address to the station. Otherwise a dialog is shown.
                if (BMapUtil.checkAPP(ChargeMirorenApplication.getAppContext(), "com.baidu.BaiduMap")) {
                    BMapUtil.startBaiDuMapNavi(mLatitude, mLongitude, Double.valueOf(station.latitude), Double.valueOf(station.longitude), mAddress, station.address, SearchStationResultActivity.this);

                } else {
                    BMapUtil.showDialog("Baidu", SearchStationResultActivity.this);
                }
            }
        }, new IBottomDialogListener() {
            @Override
            public void onClicked() {

                if (BMapUtil.checkAPP(ChargeMirorenApplication.getAppContext(), "com.autonavi.minimap")) {

                    // The station coordinates are converted by baiduToGaode, which returns the
                    // latitude at index 0 and the longitude at index 1, before only the
                    // destination is passed to the Gaode app.
                    double endLatitude = Double.valueOf(station.latitude);
                    double endLongitude = Double.valueOf(station.longitude);
                    double[] end = BMapUtil.baiduToGaode(endLatitude, endLongitude);
                    endLatitude = end[0];
                    endLongitude = end[1];
                    BMapUtil.startGaodeMapNavi(SearchStationResultActivity.this, endLatitude, endLongitude);

                } else {
                    BMapUtil.showDialog("Gaode", SearchStationResultActivity.this);
                }

            }
        }, new IBottomDialogListener() {
            @Override
            public void onClicked() {

            }
        });

    }
    /**
     * Created on the main thread, so both messages run there. Message 1 places the marker and
     * schedules message 2, which opens the popup for the Intent station.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showStationInMap();
                handler.sendEmptyMessageDelayed(2, 500);
            } else if (msg.what == 2) {
                showBottomPop(station);
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending message 2 so that the popup is not opened after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        if (popupWindow != null) {
            // Clearing the listener first keeps dismiss from setting marker icons whose
            // descriptors are recycled just below.
            popupWindow.setOnDismissListener(null);
            popupWindow.dismiss();
        }
        recysleBitmapDescriptor();
        if (mBaiduMap != null) {
            // Removes the overlays and turns off the location layer before the references are
            // released.
            mBaiduMap.clear();
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap = null;
        }
        if (mMapView != null) {
            mMapView = null;
        }
        cur_marker = null;
        // Unregisters this activity from the application's global activity tracking.
        ChargeMirorenApplication.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Recycles the descriptors in all five icon lists, skipping null entries. It runs only from
     * onDestroy, after the popup and its listener are gone.
     */
    private void recysleBitmapDescriptor() {
        for (BitmapDescriptor bd : hasAuthAndCtrlableAnimationIcons) {
            if (bd != null) {
                bd.recycle();
            }
        }
        for (BitmapDescriptor bd : hasAuthAndCtrlableNormalIcons) {
            if (bd != null) {
                bd.recycle();
            }
        }
        for (BitmapDescriptor bd : notAuthAnimationIcons) {
            if (bd != null) {
                bd.recycle();
            }
        }
        for (BitmapDescriptor bd : notAuthNormalIcons) {
            if (bd != null) {
                bd.recycle();
            }
        }
        for (BitmapDescriptor bd : daTongNormalIcons) {
            if (bd != null) {
                bd.recycle();
            }
        }
    }

}
