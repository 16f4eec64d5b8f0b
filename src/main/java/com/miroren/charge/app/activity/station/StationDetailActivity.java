/*
 * Shows one charging station's detail screen as a paged device list whose header holds the station
 * photo, name, address, fees, device counts, invoice contact and a row of charged car types.
 * initView copies station_id, station and type from the intent into the presenter, then requests
 * the station detail and the first device page. The view-interface methods, such as setStationData
 * and setDeviceListData, put the results on screen. Most shared state, including the station,
 * scroll offset, photo height and alpha step, is kept on the presenter and read by both header and
 * scroll code. Scrolling fades the top bar in over the photo, and a type of 1 re-requests the
 * detail through a timer that onDestroy stops.
 */
package com.miroren.charge.app.activity.station;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.common.ImagePreviewActivity;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.view.station.StationDetailActivityView;
import com.miroren.charge.app.adapter.CarChargedAdapter;
import com.miroren.charge.app.adapter.DeviceListAdapter;
import com.miroren.charge.app.callback.OnListItemSubsetClickListener;
import com.miroren.charge.app.mvp.http.entities.CarTypeCharged;
import com.miroren.charge.app.mvp.http.entities.ChargeDevice;
import com.miroren.charge.app.mvp.http.entities.Device;
import com.miroren.charge.app.mvp.http.entities.FeeDetail;
import com.miroren.charge.app.mvp.http.entities.Station;
import com.miroren.charge.app.mvp.presenter.station.StationDetailActivityPresenter;
import com.miroren.charge.app.thirdPart.eventTrack.Manager;
import com.miroren.charge.app.thirdPart.map.BMapUtil;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.utils.TimerUtil;
import com.miroren.charge.app.utils.ViewUtilsKt;
import com.miroren.charge.app.weight.MyDialog;
import com.miroren.charge.app.weight.bannerview.BannerItemListener;
import com.miroren.charge.app.weight.bannerview.BannerViewEntity;
import com.miroren.charge.app.weight.bannerview.BannerViewPager;
import com.miroren.charge.app.zc.ZCDevice;
import com.library.weight.listener.OnViewScrollerListener;
import com.library.weight.recycleview.LayoutManager.LinearLayoutManager;
import com.library.weight.recycleview.PullToLoad.OnLoadListener;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Function:电站详情
 */
public class StationDetailActivity extends BaseActivity<StationDetailActivityPresenter, StationDetailActivityView> implements StationDetailActivityView, OnListItemSubsetClickListener<ChargeDevice> {
    @Bind(R.id.right_iv)
    ImageView rightIv;
    @Bind(R.id.rightLayout)
    LinearLayout rightLayout;
    @Bind(R.id.topView2)
    RelativeLayout topView2;
    @Bind(R.id.pull_recycle_view)
    PullToLoadRecyclerView pullRecycleView;
    /**
     * The header fields below are found with findViewById in getHeadView, because they live in the
     * inflated header rather than in the activity layout.
     */
    private RelativeLayout station_photo_layout;
    private BannerViewPager bannerViewPager;
    private TextView station_name_tv;
    private TextView is_authen_tv;
    private TextView official_description_tv;
    private TextView parking_fee_description_tv;
    private TextView station_address_tv;
    private TextView operator_tv;
    private TextView distance_tv;
    private TextView parking_fee_tv;
    private TextView parking_fee_take_tv;
    private TextView can_use_exchange_device_tv;
    private TextView exchange_device_count_tv;
    private TextView can_use_cocurrent_device_tv;
    private TextView cocurrent_device_count_tv;
    private TextView open_time_tv;
    private TextView station_service_fee_tv;
    private TextView station_exchange_fee_tv;
    private LinearLayout navigation_layout;
    private LinearLayout station_exchange_fee_layout;
    private LinearLayout park_fee_layout;
    private LinearLayout exchange_device_layout;
    private LinearLayout cocurrent_device_layout;
    private LinearLayout ll_names;
    private LinearLayout ll_fee;
    private RelativeLayout rl_car_charged;
    private RecyclerView rv_charged_car;
    private TextView tv_invoice_type;//开票方式
    private TextView tv_invoice_number;//发票联系电话
    private LinearLayout ll_invoice_connect;
    private DeviceListAdapter adapter;//设备列表适配器
    private CarChargedAdapter mCarChargedAdapter;
    /**
     * The timer is started only when type is 1 and is stopped in onDestroy.
     */
    private TimerUtil timerUtil = new TimerUtil();


    @Override
    protected StationDetailActivityPresenter initPresenter() {
        // Logs the detail-open event once, when the presenter is created.
        Manager.tracker().onEvent("GoStationInfoDetailClick");
        return new StationDetailActivityPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_station_detail;
    }

    @Override
    protected void initView() {
       /*车模拟数据*/
        mPresenter.mCarTypeChargedList.clear();
        ArrayList<CarTypeCharged> list = new ArrayList<>();
        list.add(new CarTypeCharged(1,"奥迪","", 20));
        list.add(new CarTypeCharged(2,"宝马","", 19));
        list.add(new CarTypeCharged(3,"上汽","", 18));
        list.add(new CarTypeCharged(4,"上汽","", 17));
        list.add(new CarTypeCharged(5,"保时捷","", 16));
        list.add(new CarTypeCharged(6,"上汽","", 15));
        list.add(new CarTypeCharged(7,"上汽","", 14));
        list.add(new CarTypeCharged(8,"上汽","", 13));
        list.add(new CarTypeCharged(9,"上汽","", 13));
        list.add(new CarTypeCharged(10,"凯迪拉克","", 13));
        list.add(new CarTypeCharged(11,"保时捷","", 13));
        list.add(new CarTypeCharged(12,"凯迪拉克","", 13));
        list.add(new CarTypeCharged(13,"凯迪拉克","", 13));
        list.add(new CarTypeCharged(14,"凯迪拉克","", 13));
        list.add(new CarTypeCharged(15,"凯迪拉克","", 13));
        list.add(new CarTypeCharged(16,"凯迪拉克","", 13));
        list.add(new CarTypeCharged(17,"凯迪拉克","", 13));
        list.add(new CarTypeCharged(18,"凯迪拉克","", 13));
        list.add(new CarTypeCharged(19,"凯迪拉克","", 13));
        mPresenter.mCarTypeChargedList.addAll(list);

        // Both formats are stored before the header is built, since getHeadView and setStationData
        // format the device counts with deviceCountFormat.
        mPresenter.deviceCountFormat = getResources().getString(R.string.device_count);
        mPresenter.charge_fee_unit = getResources().getString(R.string.charge_fee_unit);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing station_id leaves -1, which blocks the detail request below and in the
            // timer.
            mPresenter.stationId = bundle.getInt("station_id", -1);
            // When a station object is passed, initData fills the header from it without waiting
            // for a request.
            mPresenter.station = (Station) bundle.getSerializable("station");
            mPresenter.type = bundle.getInt("type", 0);
        }
        // The top bar starts fully transparent over the photo; setBackgroundBgAlpha raises its
        // alpha as the list scrolls.
        topView2.getBackground().setAlpha(0);
        rightIv.setImageResource(R.drawable.icon_collect_bg);
        rightLayout.setVisibility(View.VISIBLE);
        pullRecycleView.setLayoutManager(new LinearLayoutManager(1));
        // Pull-to-refresh is turned off, so only load-more paging drives further requests.
        pullRecycleView.setRefreshEnable(false);
        showLoading();
        // With type 1 the detail comes from the timer rather than a single request; otherwise one
        // request is made only when an id is known.
        if (mPresenter.type == 1) {
            initTimer();
        } else if (mPresenter.stationId != -1) {
            mPresenter.getStationDetail(mPresenter.stationId);
        }
        // The first device page is requested with the current page whether or not the id is -1.
        mPresenter.getDeviceList(page, mPresenter.stationId);

    }

    @Override
    protected void initListener() {
        // navigation_layout is assigned in getHeadView, so the header must already be inflated
        // when this listener is attached.
        navigation_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation does nothing until a station has been loaded or passed in.
                if (mPresenter.station == null) {
                    return;
                }
                showNavigationDialog(mPresenter.station);
            }
        });
        pullRecycleView.setOnViewScrollerListener(new OnViewScrollerListener() {
            @Override
            public void onScroller(int position, int dy) {
                // The offset is kept on the presenter so onResume can restore the bar's alpha from
                // it.
                mPresenter.scrollDy = dy;
                setBackgroundBgAlpha(dy);

            }
        });
        pullRecycleView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int count) {
                // page is advanced before the request, so setDeviceListData sees a non-zero page
                // and appends rather than replaces.
                page++;
                mPresenter.getDeviceList(page, mPresenter.stationId);
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // The adapter starts with an empty list; setDeviceListData fills it.
        ArrayList<Device> devices = new ArrayList<>();
        adapter = new DeviceListAdapter<>(mContext, devices);
        adapter.setOnListItemSubsetClickListener(this);
        pullRecycleView.setAdapter(adapter);
        // getHeadView finds every header view and sizes the photo area, and setStationData below
        // depends on those views.
        pullRecycleView.addHeaderView(getHeadView());
        pullRecycleView.setLoadViewVisible(false);
        pullRecycleView.setRefreshViewVisible(false);
        // A station passed in the intent is shown at once; a fetched one arrives later through
        // setStationData.
        if (mPresenter.station != null) {
            setStationData(mPresenter.station);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the bar's alpha from the last scroll offset stored on the presenter.
        setBackgroundBgAlpha(mPresenter.scrollDy);
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before super.onDestroy so no further detail requests start for a
        // finished screen.
        timerUtil.stopTimer();
        super.onDestroy();
    }

    @OnClick({R.id.leftLayout, R.id.rightLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftLayout:
                back();
                break;
            case R.id.rightLayout:
                // Favoriting requires login; a logged-out user gets the login prompt instead.
                if (MyApplication.getIsLoginOut()) {
                    showNotLoginDialog();
                    return;
                }
                if (mPresenter.station == null) {
                    return;
                }
                // Toggles by the current favored flag: a favored station is removed from
                // favorites, otherwise it is added.
                if (mPresenter.station.isFavored()) {
                    mPresenter.cancelCollectStation(mPresenter.station.getId());
                } else {
                    mPresenter.collectStation(mPresenter.station.getId());
                }
                break;
        }
    }

    @Override
    public void setStationData(Station station) {
        station_name_tv.setText(station.getName());
        // Only is_authen equal to 1 shows the real-name notice; any other value hides it.
        if (station.getIs_authen() == 1) {
            is_authen_tv.setVisibility(View.VISIBLE);
            is_authen_tv.setText(R.string.need_realnama_auth);
        } else {
            is_authen_tv.setVisibility(View.GONE);
        }
        station_address_tv.setText(station.getAddress());
        distance_tv.setText(station.getRealDistance(MyApplication.mLongitude, MyApplication.mLatitude));
        parking_fee_tv.setText("" + station.getParking_fee());
        if (TextUtils.isEmpty(station.getCharge_fee_type())) {
            // INVISIBLE keeps the label's space when there is no fee type, unlike GONE.
            parking_fee_take_tv.setVisibility(View.INVISIBLE);
        } else {
            parking_fee_take_tv.setVisibility(View.VISIBLE);
            parking_fee_take_tv.setText("(" + station.getCharge_fee_type() + ")");
        }
        can_use_exchange_device_tv.setText("" + station.getUsable_ac_num());
        can_use_cocurrent_device_tv.setText("" + station.getUsable_dc_num());
        open_time_tv.setText(station.getOpen_at());
        operator_tv.setText(station.getProvider_show());
        // MessageFormat fills the device_count string with ac_cnt and dc_cnt, the same format
        // getHeadView fills with 0 before any data arrives.
        exchange_device_count_tv.setText(MessageFormat.format(mPresenter.deviceCountFormat, station.getAc_cnt()));
        cocurrent_device_count_tv.setText(MessageFormat.format(mPresenter.deviceCountFormat, station.getDc_cnt()));
        // Only the current fee detail is shown, as its time text and a fee per kWh, for example
        // fee 1.2 becomes "1.2元/度"; with no current detail the whole fee row is hidden.
        FeeDetail feeDetail = station.getNowFeeDetail();
        if (feeDetail != null) {
            ll_fee.setVisibility(View.VISIBLE);
            String feeText = String.format("%s元/度", feeDetail.getFee());
            station_service_fee_tv.setText(feeDetail.getTime());
            station_exchange_fee_tv.setText(feeText);
        } else {
            ll_fee.setVisibility(View.GONE);
        }
        // Each description is shown only when non-empty; this method never hides it again.
        if (!CommonUtil.isEmpty(station.getOffice_description())) {
            official_description_tv.setVisibility(View.VISIBLE);
            official_description_tv.setText(station.getOffice_description());
        }
        if (!CommonUtil.isEmpty(station.getParking_desc())) {
            parking_fee_description_tv.setVisibility(View.VISIBLE);
            parking_fee_description_tv.setText(station.getParking_desc());
        }
        setCollectStatu(station.isFavored());
        // Each picture URL becomes a banner entry's thumbnail, and a non-empty list is posted to
        // the presenter's handler as message 3 with the list as obj.
        if (station.getPic_urls() != null && station.getPic_urls().size() > 0) {
            ArrayList<BannerViewEntity> list = new ArrayList<>();
            for (int i = 0; i < station.getPic_urls().size(); i++) {
                BannerViewEntity entity = new BannerViewEntity();
                entity.setThumbnail(station.getPic_urls().get(i));
                list.add(entity);
            }
            if (list.size() > 0) {
                Message msg = mPresenter.handler.obtainMessage();
                msg.what = 3;
                msg.obj = list;
                mPresenter.handler.sendMessage(msg);
            }
        }
        // Invoice fields are read from mPresenter.station rather than the argument, so that field
        // must be set whenever this runs.
        String invoiceWay = mPresenter.station.getInvoiceWay();
        tv_invoice_type.setText(TextUtils.isEmpty(invoiceWay) ? "" : invoiceWay);
        String invoiceContact = mPresenter.station.getInvoiceContact();
        // For one fixed invoice way the shown contact is replaced by a fixed number, which is also
        // what the call dialog and dialing use.
        if ("安悦开票".equals(invoiceWay)) {
            invoiceContact = "4000000000";
        }
        tv_invoice_number.setText(TextUtils.isEmpty(invoiceContact) ? "" : invoiceContact);
        // Copied to an effectively final local so the anonymous listener can capture it; each call
        // replaces the row's click listener.
        String finalInvoiceContact = invoiceContact;
        ll_invoice_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog(finalInvoiceContact);
            }
        });
        // Sizes the photo area if getHeadView has not already done so; later calls return at once.
        setPhotoLayoutHeight();
    }


    @Override
    public void setStationPhotoLayout(final ArrayList<BannerViewEntity> rotationList) {
        // A null or empty list leaves the current photo area untouched.
        if (rotationList != null && rotationList.size() > 0) {
            // Removes the default background image added by setPhotoLayoutHeight before the banner
            // view is added.
            station_photo_layout.removeAllViews();
            bannerViewPager = new BannerViewPager(this, rotationList, R.color.transparent, new BannerItemListener() {
                @Override
                public void onClicked(BannerViewEntity data, int index) {
                    // Any tapped index opens the preview with every thumbnail, in list order.
                    ArrayList<String> photos = new ArrayList<>();
                    for (BannerViewEntity entity : rotationList) {
                        photos.add(entity.getThumbnail());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("photos", photos);
                    openActivity(ImagePreviewActivity.class, bundle);
                }
            });
            if (station_photo_layout != null && bannerViewPager.getView() != null) {
                station_photo_layout.addView(bannerViewPager.getView());
            }
        }
    }

    @Override
    public void setDeviceListData(ArrayList<Device> dataList) {
        // Makes sure the photo area is sized even if the device list arrives before the station.
        setPhotoLayoutHeight();
        // Page 0 replaces the rows; later pages from load-more are appended.
        if (page == 0) {
            adapter.setData(dataList);
        } else {
            adapter.addData(dataList);
        }
    }

    public void setPhotoLayoutHeight() {
        // The body runs only once: after the first run the stored height is positive, for example
        // half of a 1080 px wide screen gives 540.
        if (mPresenter.photoLayoutHeight > 0) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) station_photo_layout.getLayoutParams();
        params.height = (int) (DensityUtil.getScreenWidth(this) * 0.50);
        mPresenter.photoLayoutHeight = params.height;
        station_photo_layout.setLayoutParams(params);
        // The navigation button overlaps the bottom of the photo by 20 dp: with height 540 and 20
        // dp at 3 px per dp (60 px), its top margin is 480.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) navigation_layout.getLayoutParams();
        int margin = DensityUtil.dp2px(mContext, 14);
        params2.setMargins(0, mPresenter.photoLayoutHeight - DensityUtil.dp2px(mContext, 20), margin, 0);
        navigation_layout.setLayoutParams(params2);
        // Names and address get a right margin of 14 dp plus the navigation width, so their text
        // stops before the button.
        int navigation_width = ViewUtilsKt.getUnDisplayViewSize(navigation_layout)[0];
        int navigation_right_margin = margin + navigation_width;
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) ll_names.getLayoutParams();
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) station_address_tv.getLayoutParams();
        params3.setMargins(0, 0, navigation_right_margin, 0);
        params4.setMargins(margin, DensityUtil.dp2px(mContext, 6), navigation_right_margin, DensityUtil.dp2px(mContext, 10));
        ll_names.setLayoutParams(params3);
        station_address_tv.setLayoutParams(params4);
        // A default image fills the photo area until a banner replaces it.
        ImageView bgImage = new ImageView(this);
        bgImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bgImage.setImageResource(R.mipmap.bg_station_default2);
        station_photo_layout.addView(bgImage);
        // This is the alpha step per scrolled pixel, for example 255 / 540 ≈ 0.47.
        mPresenter.bgAlphaStep = 255d / (double) mPresenter.photoLayoutHeight;
        // Tapping the default image opens the preview with a one-item list.
        station_photo_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> photos = new ArrayList<>();
                photos.add("");
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("photos", photos);
                openActivity(ImagePreviewActivity.class, bundle);
            }
        });

    }

    @Override
    public void setCollectStatu(boolean isCollect) {
        rightIv.setSelected(isCollect);
    }

    public void showNavigationDialog(final Station station) {
        // Logs the navigation event, then builds a dialog with two map choices and cancel; each
        // choice dismisses the dialog before acting.
        Manager.tracker().onEvent("NavigationClick");
        final MyDialog.Builder alertDialog = new MyDialog.Builder(mContext, viewGroup);
        alertDialog.setTitle(R.string.choose_navigation_type);
        View view = inflater.inflate(R.layout.navigation_type_layout, viewGroup, false);
        TextView gaode_map_nav_tv = (TextView) view.findViewById(R.id.gaode_map_nav_tv);
        TextView baidu_map_nav_tv = (TextView) view.findViewById(R.id.baidu_map_nav_tv);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        gaode_map_nav_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.getDialog().dismiss();
                // If that package is installed, the station's latitude and longitude strings are
                // parsed (Double.valueOf throws on non-numeric text), converted with baiduToGaode
                // whose result is read as [latitude, longitude], and handed to the navigation
                // start.
                if (BMapUtil.checkAPP(MyApplication.getContext(), "com.autonavi.minimap")) {
                    double[] gaode = BMapUtil.baiduToGaode(Double.valueOf(station.getLatitude()),
                            Double.valueOf(station.getLongitude()));
                    double gaode_latitude = gaode[0];
                    double gaode_longitude = gaode[1];
                    BMapUtil.startGaodeMapNavi(StationDetailActivity.this, station.getAddress(),
                            gaode_latitude, gaode_longitude);
                } else {
                    // When the app is not installed, a prompt dialog is shown instead.
                    BMapUtil.showDialog("Gaode",
                            StationDetailActivity.this, StationDetailActivity.this.viewGroup);
                }
            }
        });
        baidu_map_nav_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.getDialog().dismiss();
                // Baidu gets the station coordinates unconverted, with the user's stored location
                // and address as the start point.
                if (BMapUtil.checkAPP(MyApplication.getContext(), "com.baidu.BaiduMap")) {
                    BMapUtil.startBaiDuMapNavi(MyApplication.mLatitude,
                            MyApplication.mLongitude, Double.valueOf(station.getLatitude()),
                            Double.valueOf(station.getLongitude()),
                            MyApplication.mAddress, station.getAddress(), StationDetailActivity.this);
                } else {
                    BMapUtil.showDialog("Baidu",
                            StationDetailActivity.this, StationDetailActivity.this.viewGroup);
                }
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.getDialog().dismiss();

            }
        });
        alertDialog.setContentView(view);
        alertDialog.create().show();
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getHeadView() {
        // Inflated against viewGroup without attaching; the pull list adds it as its header.
        View view = inflater.inflate(R.layout.station_detail_head, viewGroup, false);
        station_photo_layout = (RelativeLayout) view.findViewById(R.id.station_photo_layout);
        station_exchange_fee_layout = (LinearLayout) view.findViewById(R.id.station_exchange_fee_layout);
        park_fee_layout = (LinearLayout) view.findViewById(R.id.park_fee_layout);
        exchange_device_layout = (LinearLayout) view.findViewById(R.id.exchange_device_layout);
        cocurrent_device_layout = (LinearLayout) view.findViewById(R.id.cocurrent_device_layout);
        navigation_layout = (LinearLayout) view.findViewById(R.id.navigation_layout);
        ll_names = (LinearLayout) view.findViewById(R.id.ll_names);

        ll_invoice_connect = (LinearLayout) view.findViewById(R.id.ll_invoice_connect);
        station_name_tv = (TextView) view.findViewById(R.id.station_name_tv);
        is_authen_tv = (TextView) view.findViewById(R.id.is_authen_tv);
        official_description_tv = (TextView) view.findViewById(R.id.official_description_tv);
        parking_fee_description_tv = (TextView) view.findViewById(R.id.parking_fee_description_tv);
        station_address_tv = (TextView) view.findViewById(R.id.station_address_tv);
        distance_tv = (TextView) view.findViewById(R.id.distance_tv);
        parking_fee_tv = (TextView) view.findViewById(R.id.parking_fee_tv);
        parking_fee_take_tv = (TextView) view.findViewById(R.id.parking_fee_take_tv);
        can_use_exchange_device_tv = (TextView) view.findViewById(R.id.can_use_exchange_device_tv);
        exchange_device_count_tv = (TextView) view.findViewById(R.id.exchange_device_count_tv);
        can_use_cocurrent_device_tv = (TextView) view.findViewById(R.id.can_use_cocurrent_device_tv);
        cocurrent_device_count_tv = (TextView) view.findViewById(R.id.cocurrent_device_count_tv);
        open_time_tv = (TextView) view.findViewById(R.id.open_time_tv);
        operator_tv = (TextView) view.findViewById(R.id.operator_tv);
        station_service_fee_tv = (TextView) view.findViewById(R.id.station_service_fee_tv);
        station_exchange_fee_tv = (TextView) view.findViewById(R.id.station_exchange_fee_tv);
        ll_fee = (LinearLayout) view.findViewById(R.id.ll_fee);
        tv_invoice_type = (TextView) view.findViewById(R.id.tv_invoice_type);
        tv_invoice_number = (TextView) view.findViewById(R.id.tv_invoice_number);
        rv_charged_car = (RecyclerView) view.findViewById(R.id.rv_charged_car);
        rl_car_charged = (RelativeLayout) view.findViewById(R.id.rl_car_charged);
        // Counts show 0 until setStationData formats the real totals.
        exchange_device_count_tv.setText(MessageFormat.format(mPresenter.deviceCountFormat, 0));
        cocurrent_device_count_tv.setText(MessageFormat.format(mPresenter.deviceCountFormat, 0));
        // Opens the full fee list only once a station is loaded, with a fade transition.
        station_exchange_fee_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter.station == null) {
                    return;
                }
                Intent intent = new Intent(StationDetailActivity.this, ChargeFeeDetailListActivity.class);
                intent.putExtra("list", mPresenter.station.getFeeDetailList());
                startActivity(intent);
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        });


        //----------车型---------
        ArrayList<CarTypeCharged> list = new ArrayList<>(mPresenter.mCarTypeChargedList.subList(0, 5));
        // The header shows a copy of the first five cars; a tap hands the full list to
        // CarChargedActivity.
        mCarChargedAdapter = new CarChargedAdapter(StationDetailActivity.this, list);
        rv_charged_car.setAdapter(mCarChargedAdapter);
        rv_charged_car.setLayoutManager(new LinearLayoutManager(0));
        rv_charged_car.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finger lift anywhere on the car row forwards a click to its container;
                // returning false lets the list still handle the touch itself.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    rl_car_charged.performClick();
                }
                return false;
            }
        });
        rl_car_charged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarChargedActivity.toMe(StationDetailActivity.this,mPresenter.mCarTypeChargedList);
            }
        });

        // Called here because the photo and navigation views have just been found; later calls
        // return at once.
        setPhotoLayoutHeight();
        return view;
    }

    /**
     * The dialog only shows the number; the positive button asks for call permission, and dialing
     * happens in accessPermissionResult for type 3.
     */
    public void showCallDialog(String phoneNumber) {
        MyDialog.Builder builder = new MyDialog.Builder(mContext, viewGroup);
        builder.setTitle(phoneNumber);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.call_out, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                accessCallPhonePerimission();
            }
        });
        builder.create().show();
    }

    @Override
    protected void accessPermissionResult(int type) {
        super.accessPermissionResult(type);
        if (type == 3) {
            // This dials the invoice contact shown in the header with dashes removed, for example
            // "021-1234" becomes "0211234". It is the same number shown in the dialog.
            String invoiceContact = tv_invoice_number.getText().toString();
            // An empty contact shows a toast and dials nothing.
            if (TextUtils.isEmpty(invoiceContact)) {
                showToast(0, "暂无号码,无法拨打");
                return;
            }
            if (invoiceContact.contains("-")) {
                invoiceContact = invoiceContact.replace("-", "");
            }
            callPhone(invoiceContact);
        }
    }

    @Override
    protected void accessPermissionFailResult(int type) {
        super.accessPermissionFailResult(type);
        if (type == 3) {
            // A refused request of type 3 shows the dialog that points the user to the permission
            // settings.
            showOpenPermissionDialog(R.string.permission_setting_hint, R.string.permission_call_phone_hint);
        }
    }

    @Override
    public void back() {
        // type 1 closes with a fade transition instead of the base back behavior.
        if (mPresenter.type == 1) {
            finish();
            overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in);
        } else {
            super.back();
        }
    }

    @Override
    public void onItemSubClick(ChargeDevice data, int index, int subIndex) {
    }

    @Override
    public void onPullRecycleRefreshComplete() {
        if (pullRecycleView != null) {
            pullRecycleView.completeRefresh();
            pullRecycleView.completeLoad();
        }
    }

    @Override
    public void onPullRecycleViewCanLoad(boolean canLoad) {
        // canLoad switches load-more on or off, so paging stops while it is false.
        if (pullRecycleView != null) {
            pullRecycleView.setLoadEnable(canLoad);
        }
    }

    @Override
    public void showNotLoginDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(mContext, viewGroup);
        builder.setTitle(R.string.dialog_title);
        builder.setMessage(R.string.not_login_message);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.go_login, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                toLoginActivity();
            }
        });
        builder.create().show();
    }

    @Override
    public void toLoginActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("to_activity", 3);
        openActivity(LoginActivity.class, bundle);
    }

    /**
     * Worked values with height 540 and step ≈ 0.47: scrolling under 50 gives 0; 300 gives 141,
     * capped to 100; 541 to 550 gives a product capped to 255; above 550 the alpha is set straight
     * to 255.
     */
    @Override
    public void setBackgroundBgAlpha(int scrollDy) {
        if (scrollDy > (mPresenter.photoLayoutHeight + 10)) {
            topView2.getBackground().setAlpha(255);
        } else {
            // The cast truncates toward zero: with step about 0.47, an offset of 100 gives 47.
            int alpha = (int) (scrollDy * mPresenter.bgAlphaStep);
            // The 0 and 100 limits hold only below the photo height; from the height up to height
            // plus 10 the raw product, about 255, is used.
            if (scrollDy < mPresenter.photoLayoutHeight) {
                if (scrollDy < 50) {
                    alpha = 0;
                } else if (alpha > 100) {
                    alpha = 100;
                }
            }
            if (alpha > 255) {
                alpha = 255;
            }
            topView2.getBackground().setAlpha(alpha);
        }
    }

    private void initTimer() {
        timerUtil.startTimer(new Runnable() {
            @Override
            public void run() {
                // Each run re-requests the detail, but only while an id is known.
                if (mPresenter.stationId != -1) {
                    mPresenter.getStationDetail(mPresenter.stationId);
                }
            }
        }, 1000L);
    }

    @Override
    public void updateDeviceStatus(ZCDevice zcDevice) {
        // Passes the live device state to the adapter so it can update the matching row.
        adapter.updateDeviceStatus(zcDevice);
    }
}
