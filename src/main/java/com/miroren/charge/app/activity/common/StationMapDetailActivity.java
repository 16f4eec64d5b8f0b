/*
 * Shows one charging station, passed in the launching intent, on a Baidu map with a single marker
 * and a bottom popup of its details. initView configures the map, reads the station, pans to it
 * and builds the marker icon, either from the shared inflated icon view or from a picture
 * downloaded through GlideUtils. onResume posts a delayed message that opens the popup, and a
 * marker tap toggles it. Tapping the popup opens the station detail screen, and its navigation row
 * opens a dialog that hands the trip to an external map app. The state that ties these steps
 * together is overContentView, reused for every icon; stationPopIsShowing, kept in step by the
 * dismiss listener; and isFirstLocation, which gates map panning.
 */
package com.miroren.charge.app.activity.common;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.station.StationDetailActivity;
import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.callback.IGetLocationListener;
import com.miroren.charge.app.mvp.http.entities.Station;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.thirdPart.eventTrack.Manager;
import com.miroren.charge.app.thirdPart.map.BMapUtil;
import com.miroren.charge.app.thirdPart.map.BaiduLoacationUtil;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.utils.GlideUtils;
import com.miroren.charge.app.utils.ViewUtilsKt;
import com.miroren.charge.app.weight.MyDialog;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

import java.text.MessageFormat;

/**
 * 地图页面
 */
public class StationMapDetailActivity extends BaseActivity<BasePresenter, BaseView> {
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.middleTextTv)
    TextView middleTextTv;
    @Bind(R.id.bmapView)
    MapView bmapView;
    @Bind(R.id.rootView)
    View rootView;
    private BaiduMap mBaiduMap;
    private Bitmap enableUseStationBitmap;//可控充电桩
    private Bitmap unableUseStationBitmap;//非可控充电桩
    /**
     * One inflated icon view is shared by every marker icon built here. Each use overwrites its
     * image and scale type before a bitmap or descriptor is taken from it.
     */
    private View overContentView = null;
    private UiSettings mUiSettings;
    private OverlayOptions tempoOtion = null;
    /**
     * While this is true, setMyLocation animates the map to the point it is given. The delayed
     * popup message and the first accepted location fix both set it to false.
     */
    private boolean isFirstLocation = true;
    private Station station;
    private PopupWindow stationPop;
    private TextView stationNameTv2;
    private TextView stationAddressTv2;
    private TextView stationDistanceTv2;
    private TextView canUseExchangeDeviceTv2;
    private TextView canUseCocurrentDeviceTv2;
    private TextView parkingFeeTv2;
    private TextView openTimeTv2;
    private TextView operatorTv2;
    private TextView parking_fee_take_tv;//标识收费类型
    private LinearLayout parkingFeeLayout2;
    private LinearLayout navigationLayout2;
    private TextView exchangeDeviceCountTv2;
    private LinearLayout exchangeDeviceLayout2;
    private TextView cocurrentDeviceCountTv2;
    private LinearLayout cocurrentDeviceLayout2;
    private View stationPopView;
    private LinearLayout ll_names;
    @BindString(R.string.device_count)
    String deviceCountFormat;
    private TextView isAuthenTv;
    /**
     * Set when the popup is shown and cleared only by the popup's dismiss listener, so any
     * dismissal path resets it.
     */
    private boolean stationPopIsShowing;
    private int screenHeight = 0;
    /**
     * Natural height of the popup content, measured once when the PopupWindow is first created and
     * used for the Android N+ placement offset.
     */
    private int stationPopHeight = 0;
    private int topViewHeight = 0;
    /**
     * Message 1 comes from onResume. It stops later setMyLocation calls from animating and then
     * opens the popup for the current station.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    isFirstLocation = false;
                    showStationInfoPop(station);
                    break;
            }
        }
    };

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_station_map_detail;
    }

    @Override
    protected void initView() {
        screenHeight = DensityUtil.getScreenHeight(this);
        // The top bar is taken as 8% of the screen height; for example, 2000 px gives 160.
        topViewHeight = (int) (screenHeight * 0.08);
        initMapview();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The station comes in as a Serializable extra under the key "station". Without it,
            // the title, panning and marker are all skipped.
            station = (Station) bundle.getSerializable("station");
        }
        if (station != null) {
            middleTextTv.setText(station.getName());
            // isFirstLocation is still true here, so the map animates to the station.
            setMyLocation(Double.valueOf(station.getLatitude()), Double.valueOf(station.getLongitude()));
            //设置充电站overlay
            initOverlay();
        }
    }

    @Override
    protected void initListener() {
        //标记mark点击事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers without a bundle still consume the tap, so the map does no default
                // handling.
                if (marker.getExtraInfo() == null) {
                    return true;
                }
                Station station = (Station) marker.getExtraInfo().get("station");
                if (station != null) {
                    // A tap while the popup is open only closes it. The next tap re-centres the
                    // map and reopens it.
                    if (stationPopIsShowing) {
                        stationPop.dismiss();
                        return true;
                    }
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(Double.valueOf(station.getLatitude()),
                            Double.valueOf(station.getLongitude())));
                    mBaiduMap.animateMapStatus(update);
                    showStationInfoPop(station);
                }
                return true;
            }
        });
    }

    @OnClick(R.id.leftImgv)
    public void onViewClicked() {
        back();
    }

    @Override
    public void back() {
        // The popup is a separate window, so it is dismissed before the activity goes back and is
        // not left showing.
        if (stationPopIsShowing) {
            stationPop.dismiss();
        }
        super.back();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the top bar background to full opacity every time the screen returns to the
        // foreground.
        topView.getBackground().setAlpha(255);
        if (station != null) {
            // The 200 ms delay gives the window time to be ready before the popup is attached.
            // onPause removes the pending message so the popup does not open on a paused screen.
            handler.sendEmptyMessageDelayed(1, 200);
        }
    }

    @Override
    protected void onPause() {
        handler.removeMessages(1);
        super.onPause();
    }

    /**
     * 地图初始化
     */
    private void initMapview() {
        // Both icon bitmaps are copied from the shared icon view right away, before later calls
        // change its image: category 2 gets the controllable icon and 3 the other.
        enableUseStationBitmap = BMapUtil.getBitmapFromView(getOverlyView(2));
        unableUseStationBitmap = BMapUtil.getBitmapFromView(getOverlyView(3));
        mBaiduMap = bmapView.getMap();
        mUiSettings = mBaiduMap.getUiSettings();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //隐藏缩放按钮
        bmapView.showZoomControls(false);
        //隐藏比例尺
        bmapView.showScaleControl(false);
        //不允许地图旋转
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setCompassEnabled(false);
        // 关闭俯视图
        mUiSettings.setOverlookingGesturesEnabled(false);
        //地图显示比例级别 级别越高显示的地图越精细
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(14.1f);
        // The zoom is set without animation, so the map opens directly at this level before any
        // panning.
        mBaiduMap.setMapStatus(update);
    }

    /**
     * 获取定位位置
     */
    private void getLocation() {
        //定位
        BaiduLoacationUtil.getInstance(mContext.getApplicationContext()).getLoaction(new IGetLocationListener() {
            @Override
            public void onSuccess(BDLocation location) {
                if (bmapView == null) return;
                // Fixes that are null or have a latitude or longitude of exactly 0.0 are ignored.
                if (location != null && location.getLatitude() != 0.0 && location.getLongitude() != 0.0) {
                    // A latitude of Double.MIN_VALUE falls back to the coordinates stored in
                    // MyApplication instead of the fix.
                    if (location.getLatitude() == Double.MIN_VALUE) {
                        setMyLocation(MyApplication.mLatitude, MyApplication.mLongitude);
                    } else {
                        // Only the first usable fix moves the map. Clearing the flag afterwards
                        // keeps later fixes from panning it again.
                        if (isFirstLocation) {
                            setMyLocation(location.getLatitude(), location.getLongitude());
                            isFirstLocation = false;
                        }
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 设置我的位置
     *
     * @param lat 纬度
     * @param lng 经度
     */
    public void setMyLocation(double lat, double lng) {
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(lat)
                .longitude(lng).build();
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(lat, lng));
        if (update != null && mBaiduMap != null) {
            // The map moves only while isFirstLocation is true. After the popup message or the
            // first location fix, calls here change nothing.
            if (isFirstLocation) {
                mBaiduMap.animateMapStatus(update);
            }
        }
    }

    /**
     * 设置overlay
     */
    private void initOverlay() {
        //清除地图上已有的覆盖物
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
        LatLng ll = new LatLng(Double.valueOf(station.getLatitude()), Double.valueOf(station.getLongitude()));
        if (station == null) return;
        // Category 1 stations get no marker. Any other category with a picture URL uses the
        // downloaded picture, and without one uses the built-in icon.
        if (station.getCategory() == 1) {
        } else {
            if (!CommonUtil.isEmpty(station.getPic_app_url())) {
                if (station.getCategory() != 1) {
                    getBDView(station, ll);
                }
            } else {
                // getOverlyView picks the controllable icon only for category 2; setMarkInfo adds
                // a marker only for categories 2 to 4.
                View view = getOverlyView(station.getCategory());
                //将地图上添加的标注更新
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromView(view);
                if (bitmap == null)
                    return;
                setMarkInfo(bitmap, station, ll);
            }
        }
    }


    private void getBDView(final Station station, final LatLng ll) {
        //在线获取
        GlideUtils.getBitmap(mContext, station.getPic_app_url(), new GlideUtils.OnGetGlidBitmapListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // The shared icon view is created on demand here, so this works even if no marker
                // has been built from it yet.
                if (overContentView == null) {
                    getOverContentView();
                }
                OverContentViewHolder holder = (OverContentViewHolder) overContentView.getTag();
                //这里设置居中剪裁
                holder.overly_image_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.overly_image_iv.setImageBitmap(bitmap);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(overContentView);
                if (bitmapDescriptor == null)
                    return;
                setMarkInfo(bitmapDescriptor, station, ll);
            }
        });
    }

    private void setMarkInfo(BitmapDescriptor bitmap, Station entity, LatLng ll) {
        // Z-index by marker type: any picture URL gives 3, category 2 gives 6, 3 gives 5 and 4
        // gives 4. Any other category without a picture leaves markerOption null and adds nothing.
        MarkerOptions markerOption = null;
        if (!CommonUtil.isEmpty(entity.getPic_app_url())) {
            markerOption = new MarkerOptions().position(ll)
                    .icon(bitmap).zIndex(3);
        } else {
            if (entity.getCategory() == 2) {
                markerOption = new MarkerOptions().position(ll)
                        .icon(bitmap).zIndex(6);
            } else if (entity.getCategory() == 3) {
                markerOption = new MarkerOptions().position(ll)
                        .icon(bitmap).zIndex(5);
            } else if (entity.getCategory() == 4) {
                markerOption = new MarkerOptions().position(ll)
                        .icon(bitmap).zIndex(4);
            }
        }
        if (markerOption != null && mBaiduMap != null) {
            // The options go through the tempoOtion field. The runnable reads that field when it
            // runs, so it adds whichever options were stored last.
            tempoOtion = markerOption;
            final Station station= entity;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The station travels in the marker's extra bundle under "station"; the marker
                    // click listener reads it from there to open the popup.
                    Marker marker = (Marker) mBaiduMap.addOverlay(tempoOtion);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("station", station);
                    if (marker != null) {
                        marker.setExtraInfo(bundle);
                    }
                }
            });
        }
    }

    /**
     * 获取覆盖物View
     *
     * @return
     */
    private View getOverlyView(int category) {
        if (overContentView == null) {
            getOverContentView();
        }
        OverContentViewHolder holder = (OverContentViewHolder) overContentView.getTag();
        //这里要设置成居中，并设置固定值
        holder.overly_image_iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Only category 2 gets the controllable icon; every other value, including 3 and 4, gets
        // the non-controllable one.
        if (category == 2) {
            holder.overly_image_iv.setImageResource(R.mipmap.icon_station_ctrlable);
        } else {
            holder.overly_image_iv.setImageResource(R.mipmap.icon_station_not_ctrlable);
        }
        return overContentView;
    }


    class OverContentViewHolder {
        ImageView overly_image_iv;
    }


    /**
     * 设置图标view
     */
    private void getOverContentView() {
        if (overContentView == null) {
            // Inflated without a parent, so the view is never attached to the screen and exists
            // only to be drawn into marker bitmaps.
            overContentView = inflater.inflate(R.layout.over_img_layout,
                    null);
            OverContentViewHolder holder = new OverContentViewHolder();
            holder.overly_image_iv = (ImageView) overContentView
                    .findViewById(R.id.overly_image_iv);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.overly_image_iv.getLayoutParams();
            // The icon is kept square, with its side in pixels chosen from the screen density.
            params.height = getOverlyImageHeight();
            params.width = params.height;
            holder.overly_image_iv.setLayoutParams(params);
            overContentView.setTag(holder);
        }
    }

    /**
     * 覆盖物图标的高度
     *
     * @return
     */
    private int getOverlyImageHeight() {
        // Maps density buckets to a pixel size: medium 40, high 59, xhigh 78, xxhigh 116, xxxhigh
        // 155. For example, an xxhigh screen gets a 116×116 icon.
        switch (DensityUtil.getDensity()) {
            case DisplayMetrics.DENSITY_MEDIUM:
                return 40;
            case DisplayMetrics.DENSITY_HIGH:
                return 59;
            case DisplayMetrics.DENSITY_XHIGH:
                return 78;
            case DisplayMetrics.DENSITY_XXHIGH:
                return 116;
            case DisplayMetrics.DENSITY_XXXHIGH:
                return 155;
        }
        // Any density not listed falls back to the xhigh size of 78 px.
        return 78;
    }

    //显示充电站信息弹出框
    public void showStationInfoPop(final Station station) {
        // Popup views are inflated and looked up once, then reused; each later call only refreshes
        // their text and listeners.
        if (stationPopView == null) {
            stationPopView = inflater.inflate(R.layout.station_info_pop_layout2, viewGroup, false);
            PercentRelativeLayout stationPopLayout = (PercentRelativeLayout) stationPopView.findViewById(R.id.station_pop_layout);
            stationNameTv2 = (TextView) stationPopView.findViewById(R.id.station_name_tv);
            isAuthenTv = (TextView) stationPopView.findViewById(R.id.is_authen_tv);
            stationAddressTv2 = (TextView) stationPopView.findViewById(R.id.station_address_tv);
            stationDistanceTv2 = (TextView) stationPopView.findViewById(R.id.distance_tv);
            parkingFeeTv2 = (TextView) stationPopView.findViewById(R.id.parking_fee_tv);
            parking_fee_take_tv = (TextView) stationPopView.findViewById(R.id.parking_fee_take_tv);
            canUseExchangeDeviceTv2 = (TextView) stationPopView.findViewById(R.id.can_use_exchange_device_tv);
            exchangeDeviceCountTv2 = (TextView) stationPopView.findViewById(R.id.exchange_device_count_tv);
            canUseCocurrentDeviceTv2 = (TextView) stationPopView.findViewById(R.id.can_use_cocurrent_device_tv);
            cocurrentDeviceCountTv2 = (TextView) stationPopView.findViewById(R.id.cocurrent_device_count_tv);
            openTimeTv2 = (TextView) stationPopView.findViewById(R.id.open_time_tv);
            operatorTv2 = (TextView) stationPopView.findViewById(R.id.operator_tv);
            navigationLayout2 = (LinearLayout) stationPopView.findViewById(R.id.navigation_layout);
            parkingFeeLayout2 = (LinearLayout) stationPopView.findViewById(R.id.park_fee_layout);
            exchangeDeviceLayout2 = (LinearLayout) stationPopView.findViewById(R.id.exchange_device_layout);
            cocurrentDeviceLayout2 = (LinearLayout) stationPopView.findViewById(R.id.cocurrent_device_layout);
            ll_names = (LinearLayout) stationPopView.findViewById(R.id.ll_station_name);
            // The 14 dp gap plus navigationLayoutSize[0] from the navigation row is used as the
            // right margin of the name row and the address, keeping them clear of the navigation
            // row.
            int viewWidth = DensityUtil.dp2px(mContext, 14);
            int[] navigationLayoutSize = ViewUtilsKt.getUnDisplayViewSize(navigationLayout2);
            if (ll_names != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, DensityUtil.dp2px(mContext, 10), viewWidth + navigationLayoutSize[0], 0);
                ll_names.setLayoutParams(params);
            }
            if (stationAddressTv2 != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(viewWidth, DensityUtil.dp2px(mContext, 6), viewWidth + navigationLayoutSize[0], DensityUtil.dp2px(mContext, 10));
                stationAddressTv2.setLayoutParams(params);
            }
        }
        // The window is built once and wrapped around the reused content view, full width and as
        // tall as its content.
        if (stationPop == null) {
            stationPop = new PopupWindow(stationPopView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // measure(0, 0) passes unspecified specs, so the measured height is the content's
            // natural height before it is ever shown.
            stationPop.getContentView().measure(0, 0);
            stationPopHeight = stationPop.getContentView().getMeasuredHeight();
            //允许点击外部
            stationPop.setFocusable(false);
            stationPop.setOutsideTouchable(true);
            // A transparent background drawable is set along with outside-touch so that taps
            // outside the popup dismiss it; focusable is off so the map underneath still gets
            // gestures.
            ColorDrawable cd = new ColorDrawable(0);
            stationPop.setBackgroundDrawable(cd);
            stationPop.setAnimationStyle(R.style.dialogWindowAnim);
            //消失监听
            stationPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    stationPopIsShowing = false;
                }
            });
        }
        stationNameTv2.setText(station.getName());
        // The real-name authentication notice appears only when getIs_authen() is exactly 1.
        if (station.getIs_authen() == 1) {
            isAuthenTv.setVisibility(View.VISIBLE);
            isAuthenTv.setText(R.string.need_realnama_auth);
        } else {
            isAuthenTv.setVisibility(View.GONE);
        }
        stationAddressTv2.setText(station.getAddress());
        stationDistanceTv2.setText(station.getRealDistance(MyApplication.mLongitude, MyApplication.mLatitude));
        parkingFeeTv2.setText("" + station.getParking_fee());
        // INVISIBLE rather than GONE keeps the fee-type label's space when no type is given, so
        // the layout does not shift.
        if (TextUtils.isEmpty(station.getCharge_fee_type())) {
            parking_fee_take_tv.setVisibility(View.INVISIBLE);
        } else {
            parking_fee_take_tv.setVisibility(View.VISIBLE);
            parking_fee_take_tv.setText("(" + station.getCharge_fee_type() + ")");
        }
        canUseExchangeDeviceTv2.setText("" + station.getUsable_ac_num());//可用桩
        canUseCocurrentDeviceTv2.setText("" + station.getUsable_dc_num());
        openTimeTv2.setText(station.getOpen_at());
        operatorTv2.setText(station.getProvider_show());
        // Both counts use the device_count pattern with the count as argument {0}, filled in by
        // MessageFormat.
        exchangeDeviceCountTv2.setText(MessageFormat.format(deviceCountFormat, station.getAc_cnt()));
        cocurrentDeviceCountTv2.setText(MessageFormat.format(deviceCountFormat, station.getDc_cnt()));
        //导航
        navigationLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNavigationDialog(station);
            }
        });
        // Tapping the popup opens the detail screen with only the station id under "station_id",
        // then closes the popup.
        stationPopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("station_id", station.getId());
                openActivity(StationDetailActivity.class, bundle);
                stationPop.dismiss();
            }
        });
        stationPop.setContentView(stationPopView);
        // Below Android N the popup is pinned to the bottom of rootView. From N on it is dropped
        // below the top bar and pushed down instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            stationPop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        } else {
            // The y offset is screenHeight − (topViewHeight + stationPopHeight − 42). For example,
            // 2000 − (160 + 600 − 42) = 1282 px below the top bar.
            stationPop.showAsDropDown(topView, 0, screenHeight - (topViewHeight + stationPopHeight - 42));
        }
        // The flag is set after showing; the dismiss listener clears it again.
        stationPopIsShowing = true;
        stationPop.update();
    }

    //导航
    public void showNavigationDialog(final Station station) {
        // 事件统计
        Manager.tracker().onEvent("NavigationClick");
        // The dialog content is a custom view with three options, and each of them closes the
        // dialog before doing anything else.
        final MyDialog.Builder alertDialog = new MyDialog.Builder(mContext, viewGroup);
        alertDialog.setTitle(R.string.choose_navigation_type);
        View view = inflater.inflate(R.layout.navigation_type_layout, viewGroup, false);
        TextView gaodemapTv = (TextView) view.findViewById(R.id.gaode_map_nav_tv);
        TextView baiduMapTv = (TextView) view.findViewById(R.id.baidu_map_nav_tv);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
        gaodemapTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.getDialog().dismiss();
                // When BMapUtil.checkAPP does not report the app package, BMapUtil.showDialog is
                // shown for "Gaode" instead.
                if (BMapUtil.checkAPP(MyApplication.getContext(), "com.autonavi.minimap")) {
                    // The station's coordinates go through baiduToGaode first. result[0] is used
                    // as the latitude and result[1] as the longitude for the hand-off.
                    double result[] = BMapUtil.baiduToGaode(Double.valueOf(station.getLatitude()), Double.valueOf(station.getLongitude()));
                    double reLatitude = result[0];
                    double reLongitude = result[1];
                    BMapUtil.startGaodeMapNavi(StationMapDetailActivity.this, station.getAddress(), reLatitude, reLongitude);
                } else {
                    BMapUtil.showDialog("Gaode", StationMapDetailActivity.this, viewGroup);
                }
            }
        });
        baiduMapTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.getDialog().dismiss();
                if (BMapUtil.checkAPP(MyApplication.getContext(), "com.baidu.BaiduMap")) {
                    // The Baidu hand-off passes the app-wide location and address from
                    // MyApplication as the start point and the station as the destination, without
                    // converting coordinates.
                    BMapUtil.startBaiDuMapNavi(MyApplication.mLatitude, MyApplication.mLongitude, Double.valueOf(station.getLatitude()), Double.valueOf(station.getLongitude()), MyApplication.mAddress, station.getAddress(), StationMapDetailActivity.this);
                } else {
                    BMapUtil.showDialog("Baidu", StationMapDetailActivity.this, viewGroup);
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.getDialog().dismiss();
            }
        });
        alertDialog.setContentView(view);
        alertDialog.create().show();
    }
}
