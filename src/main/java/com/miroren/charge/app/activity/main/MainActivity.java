/*
 * Runs the home screen as the view side of MainActivityPresenter: it draws charging stations as
 * Baidu map markers, reacts to map gestures, dialogs and permission results, and opens the login,
 * scan, payment and charging screens. The activity writes presenter fields (location, filters,
 * zoom, current marker) and posts numbered messages to the presenter's handler, while the
 * presenter, built with this activity in initPresenter, drives the screen back through the
 * MainActivityView methods. A location fix, a denied location permission or a district choice
 * builds a JSON query with getRequestData and passes it to searchStation. Marker drawing is
 * guarded by overlayGeneration, so images that arrive late for an old overlay are dropped.
 * Lifecycle callbacks forward to the MapView and start or stop the presenter's timer.
 */
package com.miroren.charge.app.activity.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.library.weight.waveview.WaveLoadingView;
import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.charge_control.ChargingActivity;
import com.miroren.charge.app.activity.charge_control.WaitPayActivity;
import com.miroren.charge.app.activity.charge_control.WaitPayParkFeeActivity;
import com.miroren.charge.app.activity.charge_control.WaitRechargeActivity;
import com.miroren.charge.app.activity.common.AccountBalanceTipActivity;
import com.miroren.charge.app.activity.common.DeviceNotConActivity;
import com.miroren.charge.app.activity.common.FriendReminderActivity;
import com.miroren.charge.app.activity.zxing.ScannerDialogActivity;
import com.miroren.charge.app.activity.common.StutterStopActivity;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.personal.MemberCenterActivity;
import com.miroren.charge.app.activity.personal.MessageCenterActivity;
import com.miroren.charge.app.activity.station.StationDetailActivity;
import com.miroren.charge.app.activity.view.main.MainActivityView;
import com.miroren.charge.app.activity.webview.WebviewActivity;
import com.miroren.charge.app.activity.zxing.ScannerActivity;
import com.miroren.charge.app.callback.IGetLocationListener;
import com.miroren.charge.app.common.CommonRequestCode;
import com.miroren.charge.app.mvp.http.entities.AppInfo;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.http.entities.CombineStation;
import com.miroren.charge.app.mvp.http.entities.Region;
import com.miroren.charge.app.mvp.http.entities.Station;
import com.miroren.charge.app.mvp.http.entities.Tactive;
import com.miroren.charge.app.mvp.presenter.main.MainActivityPresenter;
import com.miroren.charge.app.thirdPart.eventTrack.Manager;
import com.miroren.charge.app.thirdPart.map.BMapUtil;
import com.miroren.charge.app.thirdPart.map.BaiduLoacationUtil;
import com.miroren.charge.app.utils.ApkUtils;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.utils.GlideUtils;
import com.miroren.charge.app.utils.LocalBroadcastUtils;
import com.miroren.charge.app.utils.UserInfoUtil;
import com.miroren.charge.app.weight.MyDialog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 首页：地图上的充电站、扫码充电、充电中的订单
 */
public class MainActivity extends BaseActivity<MainActivityPresenter, MainActivityView>
        implements MainActivityView {
    /**
     * None of these view fields is assigned in this class, yet initView and the listeners read
     * them, so they have to be bound before initView runs.
     */
    ImageView userAvatarIv;
    TextView middleTextTv;
    ImageView userMsgIv;
    ImageView searchIv;
    RelativeLayout topView;
    MapView bmapView;
    View activityMain;
    /**
     * Shown while an order is charging; ll_unlock is always set to the opposite visibility by
     * showChargingInfoLayout and hideChargingInfoLayout.
     */
    View chargingInfoLayout;
    ImageView filterIv;
    WaveLoadingView waveLoadingView;
    TextView addDistanceTv;
    TextView addChargeQuantityTv;
    TextView chargeDurationTv;
    View closeAutoScannerToastLayout;
    ImageView locationIv;
    ImageView customerServiceIv;
    TextView scannerBtn;
    View nearbyHaveStationToastLayout;
    TextView homeAndCompanyToastTv;
    View homeAndCompanyToastLayout;
    View testUrlView;
    View bmapParentView;
    ImageView closeWaveloadviewIv;
    TextView chargingBtn;
    TextView chargeDurationTimeHourTv;
    TextView hourUnitTv;
    View stationPopLayout;
    LinearLayout ll_station_name;
    TextView stationNameTv;
    TextView isAuthenTv;
    TextView stationAddressTv;
    TextView parkingFeeTv;
    LinearLayout parkFeeLayout;
    TextView canUseExchangeDeviceTv;
    TextView exchangeDeviceCountTv;
    LinearLayout exchangeDeviceLayout;
    TextView canUseCocurrentDeviceTv;
    TextView cocurrentDeviceCountTv;
    LinearLayout cocurrentDeviceLayout;
    TextView openTimeTv;
    TextView operatorTv;
    TextView distanceTv;
    LinearLayout navigationLayout;
    ImageView stationPhotoLayout;
    ImageView final_share_red_iv;
    ImageView iv_center_point;
    LinearLayout ll_unlock;
    /**
     * Made visible by showStationInfoPop together with stationPopLayout.
     */
    View bottom_sheet;
    LinearLayout pll_bottom_sheet;
    LinearLayout ll_small_station_num;
    TextView tv_small_can_use_exchange_device;
    TextView tv_small_can_use_cocurrent_device;
    ImageView iv_filter_red;
    /**
     * Permission reminder bar: hidden at start and when location permission is granted, shown when
     * it is denied.
     */
    LinearLayout ll_permission_remind;
    TextView tv_permission_remind;

    /**
     * Taken from bmapView in initMapview; initListener, the overlay methods and the camera moves
     * all rely on that having run first.
     */
    private BaiduMap mBaiduMap;
    /**
     * A single marker template view, inflated on the first getOverlyView call and reused for every
     * station marker; each marker's icon is built from it right after it is set up for that
     * station.
     */
    private View overContentView;
    /**
     * Built on the first filterDistrict call and reused afterwards, together with the four fields
     * below, which are found inside it.
     */
    private Dialog filterDialog;
    private RadioButton cityRadio;
    private RadioButton districtRadio;
    private LinearLayout cityListContentLayout;
    private LinearLayout districtListContentLayout;
    /**
     * Raised each time the map is redrawn or the activity is destroyed; an image callback from
     * initOverlay only adds its marker while this still equals the value captured when the load
     * started.
     */
    private int overlayGeneration;

    /**
     * 充电设备失去连接、退出登录的广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Either broadcast clears the charging panel; only logout also resets isCharging and
            // redraws the avatar, which then falls back to the default icon.
            if ("com.miroren.charge.app.DEVICE_IS_OCCUPY_AND_NOT_CONNECTION".equals(intent.getAction())) {
                mPresenter.isOccupyAndNotCon = true;
                hideChargingInfoLayout();
            } else if ("com.miroren.charge.app.LOGOUT_SUCCESS_ACTION".equals(intent.getAction())) {
                mPresenter.isCharging = false;
                hideChargingInfoLayout();
                setUserAvatar();
            }
        }
    };

    @Override
    protected MainActivityPresenter initPresenter() {
        return new MainActivityPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Loaded before any station is shown, because showStationInfoPop formats the AC and DC
        // counts with this pattern.
        mPresenter.deviceCountFormat = getResources().getString(R.string.device_count);
        // The test entry is visible only when the stored developer flag is true; a missing value
        // counts as false.
        testUrlView.setVisibility((boolean) MyApplication.getVlaue("open_developer_model", false) ? View.VISIBLE : View.GONE);
        // The map must be set up before the permission request at the end, since a granted
        // location permission leads to getLocation and setMyLocation, which use mBaiduMap.
        initMapview();
        stationPopLayout.setVisibility(View.GONE);
        chargingInfoLayout.setVisibility(View.GONE);
        ll_permission_remind.setVisibility(View.GONE);
        setTitle();
        setUserAvatar();
        accessLocaltionPerimission();
    }

    @Override
    protected void initData() {
        mPresenter.initApp();
        mPresenter.getBootNotify(7);
        mPresenter.getBootNotify(8);
        // The stored expiry time defaults to 0, so a fresh install always requests a token; after
        // that it is only requested again once the stored time is in the past.
        if ((long) MyApplication.getVlaue("zc_token_valid_time", 0L) < System.currentTimeMillis()) {
            mPresenter.getZCToken();
        }
        // These user requests run only when the user is logged in; a logged-out start skips them.
        if (!MyApplication.getIsLoginOut()) {
            mPresenter.getUserInfo();
            mPresenter.putDeviceInfo(String.valueOf(MyApplication.getLoginUserId()),
                    (String) MyApplication.getVlaue("user_phone", ""), Build.MODEL);
            mPresenter.getCommonAddress();
        }
    }

    @Override
    protected void initListener() {
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers without an extra bundle are ignored, but returning true still marks the
                // click as handled.
                if (marker.getExtraInfo() == null) {
                    return true;
                }
                // addMarker stores a Station under "station" or a CombineStation under
                // "combine_station", so exactly one of these two reads is non-null for a marker
                // placed by this class.
                Station station = (Station) marker.getExtraInfo().get("station");
                CombineStation combineStation = (CombineStation) marker.getExtraInfo().get("combine_station");
                if (station != null) {
                    // Records the tapped marker and station in the presenter, centres the map on
                    // it, opens the info panel and posts message 20 to the presenter's handler
                    // half a second later.
                    mPresenter.isMarketClick = true;
                    mPresenter.curMarker.marker = marker;
                    mPresenter.curMarker.station = station;
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));
                    showStationInfoPop(station);
                    mPresenter.handler.sendEmptyMessageDelayed(20, 500);
                } else if (combineStation != null) {
                    // 放大到可以看到单个站点
                    mPresenter.lastZoom = 14;
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(marker.getPosition(), 14));
                    mPresenter.handler.sendEmptyMessage(17);
                }
                return true;
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                hideStationInfoPop();
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // The new map centre is kept as tLatitude and tLongitude, which getRequestData(1)
                // reads.
                mPresenter.tLatitude = status.target.latitude;
                mPresenter.tLongitude = status.target.longitude;
                float zoom = status.zoom;
                // 12级及以下合并站点显示，放大后恢复单个站点
                if (zoom <= 12) {
                    // At zoom 12 or lower, message 3 carrying the zoom is posted unless the map is
                    // already merged and inSameSpace reports the new and previous zoom as the
                    // same; this skips rebuilding the merged overlay on each small move.
                    if (!mPresenter.hadCombine || !mPresenter.inSameSpace(zoom, mPresenter.lastZoom)) {
                        Message msg = mPresenter.handler.obtainMessage();
                        msg.what = 3;
                        msg.obj = zoom;
                        mPresenter.handler.sendMessage(msg);
                    }
                } else if (mPresenter.hadCombine) {
                    mPresenter.handler.sendEmptyMessage(17);
                }
                // Updated only after the comparison above, so inSameSpace always sees the zoom
                // from the previous gesture.
                mPresenter.lastZoom = zoom;
            }
        });
        stationPopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while no station has been selected, because the detail screen needs
                // the station id.
                if (mPresenter.curMarker.station == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("station_id", mPresenter.curMarker.station.getId());
                openActivity(StationDetailActivity.class, bundle);
            }
        });
        navigationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNavigationDialog returns at once when no station is selected.
                showNavigationDialog(mPresenter.curMarker.station);
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.miroren.charge.app.DEVICE_IS_OCCUPY_AND_NOT_CONNECTION");
        filter.addAction("com.miroren.charge.app.LOGOUT_SUCCESS_ACTION");
        // Paired with the unregister call in onDestroy.
        LocalBroadcastUtils.register(this, receiver, filter);
    }

    /**
     * The login-guarded buttons pass 1 (avatar), 2 (scanner) and 3 (messages) to toLoginActivity
     * as "to_activity".
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_avatar_iv:
                if (MyApplication.getIsLoginOut()) {
                    toLoginActivity(1);
                } else {
                    toMemberCenterActivity();
                }
                break;
            case R.id.middle_text_tv:
                mPresenter.getRegion();
                break;
            case R.id.user_msg_iv:
                if (MyApplication.getIsLoginOut()) {
                    toLoginActivity(3);
                } else {
                    openActivity(MessageCenterActivity.class);
                }
                break;
            case R.id.search_iv:
                openActivity(SearchActivity.class);
                break;
            case R.id.filter_iv:
                showFilterChargeTypeDialog();
                break;
            case R.id.location_iv:
                // Setting isClickGetLoacation lets getLocation move the map and search again even
                // after the first fix has already been handled.
                mPresenter.isClickGetLoacation = true;
                accessLocaltionPerimission();
                break;
            case R.id.customer_service_iv:
                accessCallPhonePerimission();
                break;
            case R.id.scanner_btn:
                if (MyApplication.getIsLoginOut()) {
                    toLoginActivity(2);
                } else {
                    // Cleared before the camera permission flow, so toAccountBalanceTipActivity
                    // passes type 0 for a scan the user started.
                    mPresenter.isFirstRequestCamera = false;
                    accessCameraPerimission();
                }
                break;
            case R.id.home_and_company_toast_tv:
                toSearchResultActivity();
                break;
            case R.id.close_waveloadview_iv:
                // Records that the user closed the charging panel on purpose, then hides it.
                mPresenter.isHandleCloseChargingInfoLayout = true;
                hideChargingInfoLayout();
                break;
            case R.id.charging_btn:
                toChargingActivity(mPresenter.curDeivceNumber);
                break;
            case R.id.close_home_and_company_toast_layout:
                closeHomeAndCompanyToastLayout();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to get the activity's resume, pause and destroy calls, which these
        // lifecycle methods forward.
        bmapView.onResume();
        mPresenter.isPause = false;
        setUserAvatar();
        if (!MyApplication.getIsLoginOut()) {
            // The presenter timer runs only for a logged-in user while the screen is in front;
            // onPause stops it again.
            mPresenter.initTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
        mPresenter.isPause = true;
        mPresenter.closeTime();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastUtils.unregister(this, receiver);
        mPresenter.closeTime();
        // Raising the generation here makes any image load that finishes after destruction skip
        // adding its marker.
        overlayGeneration++;
        mBaiduMap.clear();
        mBaiduMap.setMyLocationEnabled(false);
        bmapView.onDestroy();
        BaiduLoacationUtil.getInstance(getApplicationContext()).stopLoacation();
        // The presenter is kept in a local so that destory is called after super.onDestroy() has
        // returned.
        MainActivityPresenter presenter = mPresenter;
        super.onDestroy();
        presenter.destory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the charging screen re-queries the active order.
        if (requestCode == CommonRequestCode.REQUEST_TO_CHARGING) {
            mPresenter.getActive("");
        }
    }

    @Override
    protected void accessPermissionResult(int requestCode) {
        super.accessPermissionResult(requestCode);
        // Code 5 is the location request, whose grant hides the reminder bar and starts locating;
        // 4, 3 and 8 are the camera, phone and storage requests, matching the hints shown on
        // denial below.
        if (requestCode == 5) {
            ll_permission_remind.setVisibility(View.GONE);
            getLocation();
        } else if (requestCode == 4) {
            mPresenter.getBalanceWarn();
        } else if (requestCode == 3) {
            callCustomerServicePhone();
        } else if (requestCode == 8 && mPresenter.appInfo != null) {
            MyApplication.getInstance().updateApk(mPresenter.appInfo.getUrl(), mPresenter.appInfo.getName());
        }
    }

    @Override
    protected void accessPermissionFailResult(int requestCode) {
        super.accessPermissionFailResult(requestCode);
        if (requestCode == 5) {
            // 没有定位权限时，以默认位置查找站点
            ll_permission_remind.setVisibility(View.VISIBLE);
            MyApplication.mLatitude = MyApplication.mDefaultLatitude;
            MyApplication.mLongitude = MyApplication.mDefaultLongitude;
            mPresenter.mLatitude = MyApplication.mDefaultLatitude;
            mPresenter.mLongitude = MyApplication.mDefaultLongitude;
            setMyLocation(mPresenter.mLatitude, mPresenter.mLongitude);
            mPresenter.searchStation(getRequestData(0));
        } else if (requestCode == 4) {
            showOpenPermissionDialog(R.string.permission_setting_hint, R.string.permission_camera_hint);
        } else if (requestCode == 3) {
            showOpenPermissionDialog(R.string.permission_setting_hint, R.string.permission_call_phone_hint);
        } else if (requestCode == 8) {
            showOpenPermissionDialog(R.string.permission_setting_hint, R.string.permission_write_storage_hint);
        }
    }

    /**
     * 地图初始化
     */
    private void initMapview() {
        mBaiduMap = bmapView.getMap();
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        mBaiduMap.setMyLocationEnabled(true);
        bmapView.showZoomControls(false);
        bmapView.showScaleControl(false);
        // Rotation, compass and tilt are all turned off, so the map stays flat and north-up.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        // Opens at the presenter's lastZoom, so the merge check in the status listener starts from
        // the same value.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mPresenter.lastZoom));
    }

    /**
     * 定位，首次定位或手动定位后查找周边站点
     */
    private void getLocation() {
        BaiduLoacationUtil.getInstance(getApplicationContext()).getLoaction(new IGetLocationListener() {
            @Override
            public void onSuccess(BDLocation location) {
                // A fix whose latitude or longitude is 0.0 or whose latitude is Double.MIN_VALUE
                // is treated as no fix and leaves every stored value unchanged.
                if (bmapView == null || location == null || location.getLatitude() == 0.0 || location.getLongitude() == 0.0
                        || location.getLatitude() == Double.MIN_VALUE) {
                    return;
                }
                // Every valid fix updates the shared application location, but an empty city
                // leaves the stored city and the filter city as they were.
                MyApplication.mLatitude = location.getLatitude();
                MyApplication.mLongitude = location.getLongitude();
                if (!TextUtils.isEmpty(location.getCity())) {
                    MyApplication.mCity = location.getCity();
                    mPresenter.mCity = location.getCity();
                    mPresenter.filterCity = location.getCity();
                }
                MyApplication.mAddress = location.getAddrStr();
                mPresenter.mLatitude = location.getLatitude();
                mPresenter.mLongitude = location.getLongitude();
                // Later fixes only refresh the stored coordinates; the map moves and stations are
                // searched again only on the first fix or after the location button was pressed.
                if (!mPresenter.isFirstLocation && !mPresenter.isClickGetLoacation) {
                    return;
                }
                setMyLocation(location.getLatitude(), location.getLongitude());
                mPresenter.isFirstLocation = false;
                mPresenter.isClickGetLoacation = false;
                // Without a district in the fix, the presenter looks it up from the coordinates
                // with needSetTitle raised; otherwise the district becomes both the current and
                // filter district and the title shows it at once.
                if (TextUtils.isEmpty(location.getDistrict())) {
                    mPresenter.needSetTitle = true;
                    mPresenter.getBaiduLocation(location.getLatitude(), location.getLongitude());
                } else {
                    mPresenter.mDistrict = location.getDistrict();
                    mPresenter.filterDistrict = location.getDistrict();
                    setTitle();
                }
                mPresenter.searchStation(getRequestData(0));
            }

            @Override
            public void onFail() {
            }
        });
    }

    @Override
    public void toMemberCenterActivity() {
        openActivity(MemberCenterActivity.class);
    }

    /**
     * 按交流桩、直流桩筛选地图上的站点
     */
    @Override
    public void showFilterChargeTypeDialog() {
        // Works on a copy of the two filter flags, so Cancel leaves the presenter unchanged; only
        // OK writes them back.
        final boolean[] checked = {mPresenter.filterExchangeStation, mPresenter.filterCocurrentStation};
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.filter_charge_type)
                .setMultiChoiceItems(new CharSequence[]{getString(R.string.exchange_device), getString(R.string.cocurrent_device)},
                        checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                checked[which] = isChecked;
                            }
                        })
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.filterExchangeStation = checked[0];
                        mPresenter.filterCocurrentStation = checked[1];
                        // The red dot marks an active filter: it is hidden only when both AC and
                        // DC are ticked.
                        iv_filter_red.setVisibility(checked[0] && checked[1] ? View.GONE : View.VISIBLE);
                        mPresenter.tempStations.clear();
                        if (mPresenter.stations != null) {
                            for (Station station : mPresenter.stations) {
                                // A station stays if it has at least one pile of a ticked kind;
                                // for example, with only AC ticked, a station with ac_cnt 0 and
                                // dc_cnt 2 is dropped, and with nothing ticked the list ends up
                                // empty.
                                if ((checked[0] && station.getAc_cnt() > 0) || (checked[1] && station.getDc_cnt() > 0)) {
                                    mPresenter.tempStations.add(station);
                                }
                            }
                        }
                        Message msg = mPresenter.handler.obtainMessage();
                        // A merged map is redrawn from the current zoom with message 3; an
                        // unmerged map gets message 1 with the filtered list.
                        msg.what = mPresenter.hadCombine ? 3 : 1;
                        msg.obj = mPresenter.hadCombine ? (Object) mPresenter.lastZoom : mPresenter.tempStations;
                        mPresenter.handler.sendMessage(msg);
                    }
                }).show();
    }

    @Override
    public void getActiveIsChargingHandle(ChargeOrder order) {
        if (order == null) {
            return;
        }
        addDistanceTv.setText(order.getAddMovieDistance());
        addChargeQuantityTv.setText(order.getElecQuantity3());
        // Duration is in seconds; for 5430 s the hour field shows 1 and the minute field 5430 %
        // 3600 / 60 = 30, and below 3600 s the hour field and its unit are hidden.
        int hours = order.getDuration() / 3600;
        chargeDurationTimeHourTv.setText(String.valueOf(hours));
        chargeDurationTimeHourTv.setVisibility(hours > 0 ? View.VISIBLE : View.GONE);
        hourUnitTv.setVisibility(hours > 0 ? View.VISIBLE : View.GONE);
        chargeDurationTv.setText(String.valueOf(order.getDuration() % 3600 / 60));
    }

    @Override
    public void openDeviceNotConActivity() {
        Intent intent = new Intent(mContext, DeviceNotConActivity.class);
        Bundle bundle = new Bundle();
        // The not-connected screen opens without its dismiss icon; NEW_TASK with CLEAR_TOP removes
        // any activities above an existing instance.
        bundle.putBoolean("show_dismiss_iv", false);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void toCaptureActivity(int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        openActivityForResult(ScannerActivity.class, requestCode, bundle);
    }

    @Override
    public void toCaptureActivity() {
        // The no-argument form always uses request code 1.
        toCaptureActivity(1);
    }

    @Override
    public void toWaitPayActivity(Tactive tactive) {
        WaitPayActivity.toMe(this, tactive.getOrder(), tactive.getIs_paypark());
    }

    @Override
    public void toWaitPayParkFeeActivity(String orderID) {
        Bundle bundle = new Bundle();
        bundle.putString("order_number", orderID);
        openActivity(WaitPayParkFeeActivity.class, bundle);
    }

    @Override
    public void toWaitRechargeActivity(ChargeOrder chargeOrder) {
        Bundle bundle = new Bundle();
        // Passes the order's unpaid amount to the recharge screen, which returns under
        // REQUEST_RECHARGE.
        bundle.putInt("wait_pay", chargeOrder.getPayment());
        openActivityForResult(WaitRechargeActivity.class, CommonRequestCode.REQUEST_RECHARGE, bundle);
    }

    /**
     * 显示是否升级弹出框
     */
    @Override
    public void showUpdateAppInfoDialog(AppInfo appInfo) {
        MyDialog.Builder builder = new MyDialog.Builder(mContext, viewGroup);
        builder.setTitle(R.string.update_apk_dialog_title);
        // Html.fromHtml followed by toString leaves only the text of the update notes, without
        // markup.
        builder.setMessage(Html.fromHtml("<html><p>" + appInfo.getExplanation() + "</p></html>").toString());
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The storage permission is asked for only when an SD card is present; the granted
                // result (code 8) starts the download in accessPermissionResult.
                if (ApkUtils.hasSDCard()) {
                    accessStoragePerimission();
                } else {
                    showToast(R.mipmap.icon_mistaken, R.string.no_sdcard);
                }
            }
        });
        builder.create().show();
    }

    //导航
    @Override
    public void showNavigationDialog(final Station station) {
        if (station == null) {
            return;
        }
        // The event is recorded each time the chooser opens with a station, before the user picks
        // an app.
        Manager.tracker().onEvent("NavigationClick");
        final MyDialog.Builder alertDialog = new MyDialog.Builder(mContext, viewGroup);
        alertDialog.setTitle(R.string.choose_navigation_type);
        View view = inflater.inflate(R.layout.navigation_type_layout, viewGroup, false);
        view.findViewById(R.id.gaode_map_nav_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.getDialog().dismiss();
                // Each option checks that its map app is installed; if not, BMapUtil.showDialog is
                // shown instead of navigating.
                if (BMapUtil.checkAPP(MyApplication.getContext(), "com.autonavi.minimap")) {
                    // The station's coordinates are passed through BMapUtil.baiduToGaode before
                    // this app is launched, while the second option below uses them unchanged.
                    double result[] = BMapUtil.baiduToGaode(Double.valueOf(station.getLatitude()), Double.valueOf(station.getLongitude()));
                    BMapUtil.startGaodeMapNavi(MainActivity.this, station.getAddress(), result[0], result[1]);
                } else {
                    BMapUtil.showDialog("Gaode", MainActivity.this, viewGroup);
                }
            }
        });
        view.findViewById(R.id.baidu_map_nav_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.getDialog().dismiss();
                if (BMapUtil.checkAPP(MyApplication.getContext(), "com.baidu.BaiduMap")) {
                    // The route starts from the last stored device location and address and ends
                    // at the station.
                    BMapUtil.startBaiDuMapNavi(MyApplication.mLatitude, MyApplication.mLongitude, Double.valueOf(station.getLatitude()),
                            Double.valueOf(station.getLongitude()), MyApplication.mAddress, station.getAddress(), MainActivity.this);
                } else {
                    BMapUtil.showDialog("Baidu", MainActivity.this, viewGroup);
                }
            }
        });
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.getDialog().dismiss();
            }
        });
        alertDialog.setContentView(view);
        alertDialog.create().show();
    }

    /**
     * 站点覆盖物：有图片的用图片，否则按类别用本地图标
     */
    @Override
    public void initOverlay(ArrayList<Station> stations) {
        // Clears every marker, merged bubbles included, and resets hadCombine and latLngs before
        // drawing; a null list leaves the map empty.
        mBaiduMap.clear();
        mPresenter.hadCombine = false;
        mPresenter.latLngs.clear();
        // The generation is raised before the null check, so a null list also cancels image loads
        // still pending from earlier calls.
        final int generation = ++overlayGeneration;
        if (stations == null) {
            return;
        }
        for (final Station station : stations) {
            // Stations of category 1 get no marker and are not added to latLngs.
            if (station.getCategory() == 1) {
                continue;
            }
            final LatLng ll = new LatLng(Double.valueOf(station.getLatitude()), Double.valueOf(station.getLongitude()));
            // latLngs is filled at once, even for stations whose marker waits for an image
            // download.
            mPresenter.latLngs.add(ll);
            if (!CommonUtil.isEmpty(station.getPic_app_url())) {
                GlideUtils.getBitmap(mContext, station.getPic_app_url(), new GlideUtils.OnGetGlidBitmapListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // Drops the bitmap if the map was redrawn, merged or destroyed while it
                        // was loading.
                        if (generation != overlayGeneration) {
                            return;
                        }
                        ImageView imageView = getOverlyView(station.getCategory());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageBitmap(bitmap);
                        addMarker(BitmapDescriptorFactory.fromView(overContentView), 3, "station", station, ll);
                    }
                });
            } else {
                getOverlyView(station.getCategory());
                // Icon markers stack by category: category 2 at zIndex 6, category 3 at 5, any
                // other at 4; image markers use 3 and merged bubbles 2.
                int zIndex = station.getCategory() == 2 ? 6 : station.getCategory() == 3 ? 5 : 4;
                addMarker(BitmapDescriptorFactory.fromView(overContentView), zIndex, "station", station, ll);
            }
        }
    }

    /**
     * 合并后的站点：气泡显示合并的站点数
     */
    @Override
    public void initCombineOverlay(ArrayList<CombineStation> combineStations) {
        mBaiduMap.clear();
        mPresenter.hadCombine = true;
        // Raising the generation stops image loads still pending from initOverlay from adding
        // single markers onto the merged map.
        overlayGeneration++;
        if (combineStations == null) {
            return;
        }
        for (CombineStation combineStation : combineStations) {
            TextView bubble = new TextView(mContext);
            // Each bubble shows how many stations it merges, over the same icon that category-2
            // stations use.
            bubble.setText(String.valueOf(combineStation.totalCount));
            bubble.setGravity(Gravity.CENTER);
            bubble.setBackgroundResource(R.mipmap.icon_station_ctrlable);
            LatLng ll = new LatLng(Double.valueOf(combineStation.latitude), Double.valueOf(combineStation.longitude));
            addMarker(BitmapDescriptorFactory.fromView(bubble), 2, "combine_station", combineStation, ll);
        }
    }

    private void addMarker(BitmapDescriptor bitmap, int zIndex, String key, java.io.Serializable data, LatLng ll) {
        // Nothing is added before the map exists or without an icon.
        if (bitmap == null || mBaiduMap == null) {
            return;
        }
        Marker marker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(ll).icon(bitmap).zIndex(zIndex));
        Bundle bundle = new Bundle();
        // The key chosen by the caller is what the marker click listener uses to tell a station
        // from a merged bubble.
        bundle.putSerializable(key, data);
        if (marker != null) {
            marker.setExtraInfo(bundle);
        }
    }

    /**
     * 覆盖物图标，与站点地图页相同
     */
    private ImageView getOverlyView(int category) {
        if (overContentView == null) {
            // Inflated once without a parent; the icon size is set in raw pixels, 116 on XXHIGH
            // (480 dpi) screens or denser, otherwise 78, with width equal to height.
            overContentView = inflater.inflate(R.layout.over_img_layout, null);
            ImageView imageView = (ImageView) overContentView.findViewById(R.id.overly_image_iv);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.height = DensityUtil.getDensity() >= DisplayMetrics.DENSITY_XXHIGH ? 116 : 78;
            params.width = params.height;
            imageView.setLayoutParams(params);
        }
        ImageView imageView = (ImageView) overContentView.findViewById(R.id.overly_image_iv);
        // Each call resets scale type and icon, so a bitmap set for a previous station never
        // carries over; category 2 gets the icon_station_ctrlable image, every other category the
        // icon_station_not_ctrlable one.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(category == 2 ? R.mipmap.icon_station_ctrlable : R.mipmap.icon_station_not_ctrlable);
        return imageView;
    }

    @Override
    public void showStationInfoPop(Station station) {
        stationNameTv.setText(station.getName());
        if (station.getIs_authen() == 1) {
            isAuthenTv.setVisibility(View.VISIBLE);
            isAuthenTv.setText(R.string.need_realnama_auth);
        } else {
            isAuthenTv.setVisibility(View.GONE);
        }
        stationAddressTv.setText(station.getAddress());
        // Distance is worked out from the last stored device location, passed longitude first.
        distanceTv.setText(station.getRealDistance(MyApplication.mLongitude, MyApplication.mLatitude));
        // The numbers are joined with "" so setText receives a String; an int would be taken as a
        // string resource id.
        parkingFeeTv.setText("" + station.getParking_fee());
        canUseExchangeDeviceTv.setText("" + station.getUsable_ac_num());
        canUseCocurrentDeviceTv.setText("" + station.getUsable_dc_num());
        tv_small_can_use_exchange_device.setText("" + station.getUsable_ac_num());
        tv_small_can_use_cocurrent_device.setText("" + station.getUsable_dc_num());
        // The device_count pattern loaded in initView gets the total AC or DC pile count as its
        // argument.
        exchangeDeviceCountTv.setText(MessageFormat.format(mPresenter.deviceCountFormat, station.getAc_cnt()));
        cocurrentDeviceCountTv.setText(MessageFormat.format(mPresenter.deviceCountFormat, station.getDc_cnt()));
        openTimeTv.setText(station.getOpen_at());
        operatorTv.setText(station.getProvider_show());
        if (!CommonUtil.isEmpty(station.getPic_urls())) {
            GlideUtils.loadImgCenterCrop(mContext, station.getPic_urls().get(0), stationPhotoLayout);
        }
        // Stores the station as the current one, which the panel tap and the navigation button
        // then use.
        mPresenter.curMarker.station = station;
        stationPopLayout.setVisibility(View.VISIBLE);
        bottom_sheet.setVisibility(View.VISIBLE);
        mPresenter.stationPopIsShowing = true;
        // While the panel is open, the filter, location and customer service buttons are hidden.
        showOrHideFilterAndOtherItem(1);
    }

    private void hideStationInfoPop() {
        stationPopLayout.setVisibility(View.GONE);
        mPresenter.stationPopIsShowing = false;
        showOrHideFilterAndOtherItem(0);
    }

    @Override
    public void hideChargingInfoLayout() {
        chargingInfoLayout.setVisibility(View.GONE);
        // Hiding the charging panel brings back ll_unlock; showChargingInfoLayout does the
        // reverse.
        ll_unlock.setVisibility(View.VISIBLE);
    }

    @Override
    public void showChargingInfoLayout(boolean isFilter) {
        chargingInfoLayout.setVisibility(View.VISIBLE);
        ll_unlock.setVisibility(View.GONE);
    }

    @Override
    public void setMapStatus() {
        // Recentres on the stored location and keeps the current lastZoom, so the merge state does
        // not change.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(mPresenter.mLatitude, mPresenter.mLongitude), mPresenter.lastZoom));
    }

    @Override
    public void setTitle() {
        // The title always shows the filter district, which getLocation or the district picker
        // sets.
        middleTextTv.setText(mPresenter.filterDistrict);
    }

    @Override
    public void setUserAvatar() {
        // The red share dot needs the stored "finalShow" flag (true when missing) and a logged-in
        // user.
        final_share_red_iv.setVisibility((Boolean) MyApplication.getVlaue("finalShow", true) && !MyApplication.getIsLoginOut() ? View.VISIBLE : View.GONE);
        if (MyApplication.myConfig != null && !MyApplication.getIsLoginOut() && !TextUtils.isEmpty(UserInfoUtil.getStringValue("user_avatar"))) {
            // The stored avatar URL is loaded only when a config exists, the user is logged in and
            // the URL is not empty; otherwise the default icon is shown.
            GlideUtils.loadImgCenterCrop(mContext, UserInfoUtil.getStringValue("user_avatar"), R.mipmap.icon_default_avatar, userAvatarIv);
        } else {
            userAvatarIv.setImageResource(R.mipmap.icon_default_avatar);
        }
    }

    @Override
    public void setFilterDistrictMapStatus() {
        // Moves to the chosen district's coordinates and keeps the current zoom.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(mPresenter.filterLatitude, mPresenter.filterLongitude), mPresenter.lastZoom));
    }

    /**
     * index 1：站点信息显示时隐藏筛选、定位、客服；0：恢复显示
     */
    @Override
    public void showOrHideFilterAndOtherItem(int index) {
        // Any index other than 1 shows the three buttons.
        int visibility = index == 1 ? View.GONE : View.VISIBLE;
        filterIv.setVisibility(visibility);
        locationIv.setVisibility(visibility);
        customerServiceIv.setVisibility(visibility);
    }

    /**
     * 开机通知图片：下载后交给好友提醒页显示
     */
    @Override
    public void getNotifySuccessHandle(final String imgUrl, final String webUrl) {
        GlideUtils.getBitmap(mContext, imgUrl, new GlideUtils.OnGetGlidBitmapListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // lossy WebP (transparency kept) keeps a screen-size picture well inside the
                // intent's size limit, which full-quality PNG bytes exceed
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.WEBP, 80, out);
                Intent intent = new Intent(mContext, FriendReminderActivity.class);
                intent.putExtra("bitmap", out.toByteArray());
                // 图片占屏幕高度的3/5，外层再加上按钮的高度
                int imgHeight = DensityUtil.getScreenHeight(mContext) * 3 / 5;
                intent.putExtra("imgWidth", bitmap.getWidth());
                intent.putExtra("imgHeight", imgHeight);
                intent.putExtra("outsideHeight", imgHeight + DensityUtil.dp2px(mContext, 48));
                intent.putExtra("web_url", webUrl);
                intent.putExtra("pic_url", imgUrl);
                startActivity(intent);
            }
        });
    }

    /**
     * 区域筛选，与申请充电卡页相同的城市、区列表
     */
    @Override
    public void filterDistrict() {
        if (filterDialog == null) {
            // The dialog sits at the top of the window, 45 dp down, at full width; its radio group
            // switches which of the two lists is visible.
            filterDialog = new Dialog(mContext, R.style.Dialog);
            filterDialog.setContentView(R.layout.fileter_district_layout);
            filterDialog.setCanceledOnTouchOutside(true);
            Window window = filterDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.TOP);
            lp.y = DensityUtil.dp2px(mContext, 45.0F);
            window.setAttributes(lp);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cityRadio = (RadioButton) filterDialog.findViewById(R.id.city_radio);
            districtRadio = (RadioButton) filterDialog.findViewById(R.id.district_radio);
            cityListContentLayout = (LinearLayout) filterDialog.findViewById(R.id.city_list_content_layout);
            districtListContentLayout = (LinearLayout) filterDialog.findViewById(R.id.district_list_content_layout);
            ((RadioGroup) filterDialog.findViewById(R.id.filter_type_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    cityListContentLayout.setVisibility(checkedId == R.id.city_radio ? View.VISIBLE : View.GONE);
                    districtListContentLayout.setVisibility(checkedId == R.id.district_radio ? View.VISIBLE : View.GONE);
                }
            });
        }
        cityRadio.setText(R.string.city);
        cityListContentLayout.removeAllViews();
        // The city list is rebuilt on every open from mPresenter.regions; a city is marked when
        // its name equals filterCity, and the marked city's districts are filled in at once.
        for (final Region region : mPresenter.regions) {
            region.setCitySelected(region.getCity_name().equals(mPresenter.filterCity));
            cityListContentLayout.addView(getRegionListItem(region.getCity_name(), region.isCitySelected(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a city changes filterCity and fills its districts, then checks the
                    // district radio, which fires the group listener and swaps in the district
                    // list.
                    mPresenter.filterCity = region.getCity_name();
                    setDistrictListLayout(region);
                    districtRadio.setChecked(true);
                }
            }));
            if (region.isCitySelected()) {
                setDistrictListLayout(region);
            }
        }
        filterDialog.show();
    }

    private void setDistrictListLayout(final Region region) {
        // A district is marked when its name equals filterDistrict, even under a city other than
        // filterCity.
        districtListContentLayout.removeAllViews();
        for (final Region.District district : region.getDistrict()) {
            districtListContentLayout.addView(getRegionListItem(district.getDistrict_name(),
                    district.getDistrict_name().equals(mPresenter.filterDistrict), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            filterDialog.dismiss();
                            // The filter coordinates are set before getRequestData(2) reads them;
                            // the title is updated and message 21 is posted first.
                            mPresenter.filterCity = region.getCity_name();
                            mPresenter.filterDistrict = district.getDistrict_name();
                            mPresenter.filterLatitude = district.getDistrict_latitude();
                            mPresenter.filterLongitude = district.getDistrict_longitude();
                            setTitle();
                            mPresenter.handler.sendEmptyMessage(21);
                            mPresenter.searchStation(getRequestData(2));
                        }
                    }));
        }
    }

    private View getRegionListItem(String name, boolean selected, View.OnClickListener listener) {
        // Inflated against viewGroup without attaching, so the root's layout params are kept and
        // the caller adds the item itself.
        View view = inflater.inflate(R.layout.region_list_item, viewGroup, false);
        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        nameTv.setText(name);
        nameTv.setSelected(selected);
        view.findViewById(R.id.selected_icon).setVisibility(selected ? View.VISIBLE : View.GONE);
        view.setOnClickListener(listener);
        return view;
    }

    @Override
    public void closeHomeAndCompanyToastLayout() {
        homeAndCompanyToastLayout.setVisibility(View.GONE);
        // Closing the toast marks both the home and company toasts as shown.
        mPresenter.hadShowHomeToast = true;
        mPresenter.hadShowCompanyToast = true;
    }

    @Override
    public void showAndHideNearbyHaveDeviceLayout(boolean isCombine) {
        // The presenter calls this when the plain markers' nearest station is close: the toast
        // shows, then hides by itself.
        nearbyHaveStationToastLayout.setVisibility(isCombine ? View.GONE : View.VISIBLE);
        // Removing the pending hide before posting restarts the 5-second countdown, so repeated
        // calls keep the toast up until 5 s after the last one; with isCombine true it is hidden
        // at once.
        nearbyHaveStationToastLayout.removeCallbacks(hideNearbyHaveStationToast);
        nearbyHaveStationToastLayout.postDelayed(hideNearbyHaveStationToast, 5000);
    }

    /**
     * Kept as one final instance so that removeCallbacks above can find and cancel the copy
     * already posted.
     */
    private final Runnable hideNearbyHaveStationToast = new Runnable() {
        @Override
        public void run() {
            nearbyHaveStationToastLayout.setVisibility(View.GONE);
        }
    };

    @Override
    public void openStutterStopActivity() {
        Intent intent = new Intent(mContext, StutterStopActivity.class);
        // Opens the stop screen with the same flags as the not-connected screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void setMyLocation(double latitude, double longitude) {
        // Sets the location dot and pans to it without changing the zoom.
        mBaiduMap.setMyLocationData(new MyLocationData.Builder().latitude(latitude).longitude(longitude).build());
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
    }

    @Override
    public void showNoStationToast() {
        showToast(R.mipmap.icon_mistaken, R.string.no_station_nearby);
    }

    @Override
    public void toAccountBalanceTipActivity(String address) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", address);
        // Type 1 means isFirstRequestCamera was still true; the scanner button clears it before
        // asking for the camera.
        bundle.putInt("type", mPresenter.isFirstRequestCamera ? 1 : 0);
        openActivity(AccountBalanceTipActivity.class, bundle);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * 查找站点的条件：type 0 我的位置，1 地图中心，2 筛选的区域
     */
    @Override
    public String getRequestData(int type) {
        // offset and limit are both 0; type 2 reads the filter district, type 1 the map centre
        // from the last gesture, and any other value the device location.
        JSONObject json = new JSONObject();
        try {
            json.put("offset", 0);
            json.put("limit", 0);
            json.put("latitude", type == 2 ? mPresenter.filterLatitude : type == 1 ? mPresenter.tLatitude : mPresenter.mLatitude);
            json.put("longitude", type == 2 ? mPresenter.filterLongitude : type == 1 ? mPresenter.tLongitude : mPresenter.mLongitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public void toScannerDialogActivity() {
        openActivity(ScannerDialogActivity.class);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public void toScannerDialogActvity() {
        // Same as toScannerDialogActivity, under a second name.
        toScannerDialogActivity();
    }

    @Override
    public void toSearchResultActivity() {
        Bundle bundle = new Bundle();
        // Searches with the presenter's stored address as the key.
        bundle.putString("key", mPresenter.mAddress);
        openActivity(SearchResultActivity.class, bundle);
    }

    @Override
    public void toWebviewActivity(String url) {
        // Opens the web page with an empty title.
        WebviewActivity.toMe(mContext, "", url);
    }

    @Override
    public void toLoginActivity(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("to_activity", type);
        openActivity(LoginActivity.class, bundle);
    }

    @Override
    public boolean getWaveViewVisiable() {
        // True exactly while the charging panel is visible.
        return chargingInfoLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showFriendRemindActivity(String content) {
        Intent intent = new Intent(mContext, FriendReminderActivity.class);
        intent.putExtra("web_url", content);
        startActivity(intent);
    }

    @Override
    public void showAutoSannerPop(boolean isShow) {
        // Only the first call can show the toast; every call clears firstShowAutoScanner, so later
        // calls always hide it.
        closeAutoScannerToastLayout.setVisibility(isShow && mPresenter.firstShowAutoScanner ? View.VISIBLE : View.GONE);
        mPresenter.firstShowAutoScanner = false;
    }

    @Override
    public void toChargingActivity(String orderIndexString) {
        Bundle bundle = new Bundle();
        // The charging screen gets the device number under "device_number"; its return with
        // REQUEST_TO_CHARGING makes onActivityResult re-query the active order.
        bundle.putString("device_number", orderIndexString);
        ChargingActivity.toMeForResult(this, bundle);
    }
}
