/*
 * Shows charging stations on a Baidu map around the device's position, and lets the user filter
 * them, open details, navigate to a station, or scan a code to start charging. The first location
 * fix sends a station request. The reply fills stations, the full list, and tempStations, the
 * filtered list that is actually drawn. All map drawing goes through the handler: code 0 hides the
 * loading view, 1 draws one marker per station, 2 closes the station popup, and 3 draws cluster
 * markers for the current zoom. The map status listener switches between single and cluster
 * markers around zoom 12, and hadCombine records which set is on the map. The filter popup
 * rebuilds tempStations from stations, and onDestroy recycles the preloaded marker icons.
 */
package com.miroren.charge.app.fragement;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.TabMenu2Activity;
import com.miroren.charge.app.activity.home.NearByActivity;
import com.miroren.charge.app.activity.main.SearchActivity;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.personal.StateDetailActivity;
import com.miroren.charge.app.callback.IBottomDialogListener;
import com.miroren.charge.app.callback.IGetLocationListener;
import com.miroren.charge.app.entitiy.ChargeRecord;
import com.miroren.charge.app.entitiy.CombineStation;
import com.miroren.charge.app.entitiy.CurMarker;
import com.miroren.charge.app.entitiy.Device;
import com.miroren.charge.app.entitiy.Station;
import com.miroren.charge.app.invokeitems.home.GetStationListInvokeItem;
import com.miroren.charge.app.thirdPart.map.BaiduLoacationUtil;
import com.miroren.charge.app.thirdPart.map.BMapUtil;
import com.miroren.charge.app.utils.CombineStationUtil;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.widget.view.RoundProgressBar;
import com.miroren.charge.app.widget.view.SelectNavigationTypeDialog;
import com.miroren.charge.app.activity.zxing.CaptureActivity;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the header buttons and the locate button. Its onClick starts at
 * most one activity per click and hands any other click to the helpers.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class HomeFragement extends Fragment implements OnClickListener {

    /**
     * The root view is inflated once and reused when the fragment's view is created again, so map
     * state and markers survive.
     */
    private View view, loading;
    /**
     * A value of 0.0 means there is no fix yet. location() and the request in getLocation both run
     * only when both coordinates are nonzero.
     */
    private double mLatitude = 0.0, mLongitude = 0.0;
    /**
     * Set to null in onDestroy, which is why most map calls check it first.
     */
    private BaiduMap mBaiduMap;// 声明BaiduMap对象的引用
    private LayoutInflater inflater;
    private MapView mMapView;
    private InfoWindow mInfoWindow;
    private UiSettings mUiSettings;
    /**
     * Rebuilt by each overlay pass so that entry i is the position of item i in the list being
     * drawn.
     */
    private List<LatLng> latLngs = new ArrayList<LatLng>();
    private int page = 1;
    /**
     * Stays null until the first successful response. getLocation treats null as "not loaded yet",
     * both to recenter the map and to send the first request.
     */
    private ArrayList<Station> stations = null;
    /**
     * The filtered subset that is drawn and clustered. The handler receives this same list object
     * in messages 1 and 3.
     */
    private ArrayList<Station> tempStations = new ArrayList<Station>();
    /**
     * The zoom seen when the last map movement finished. filtrateStateType reuses it to rebuild
     * clusters at the current zoom.
     */
    private float lastZoom = 0;
    private int[] VORDIPLOM_COLORS = new int[]{Color.rgb(255, 203, 59), Color.rgb(111, 203, 224), Color.rgb(131, 132, 138),};
    private View combineStationBitmapView;
    /**
     * True while cluster markers are on the map. initCombineOverlay sets it and initOverlay clears
     * it.
     */
    private boolean hadCombine = false;
    /**
     * Holds the options for the marker being added, so the Runnable posted in initOverlay reads
     * this field when it runs.
     */
    private OverlayOptions tempoOtion = null;
    /**
     * Reused for every station request. getData(int, int) replaces its position and paging keys
     * each time.
     */
    private JSONObject searchDataJson = new JSONObject();
    /**
     * Each list of BitmapDescriptor is passed to Marker.setIcons. The animation lists hold 35
     * frames each, and the normal lists hold one frame that restores a still icon.
     */
    private ArrayList<BitmapDescriptor> hasAuthAndCtrlableAnimationIcons = new ArrayList<BitmapDescriptor>();
    private ArrayList<BitmapDescriptor> hasAuthAndCtrlableNormalIcons = new ArrayList<BitmapDescriptor>();
    private ArrayList<BitmapDescriptor> notAuthAnimationIcons = new ArrayList<BitmapDescriptor>();
    private ArrayList<BitmapDescriptor> notAuthNormalIcons = new ArrayList<BitmapDescriptor>();
    private ArrayList<BitmapDescriptor> daTongNormalIcons = new ArrayList<BitmapDescriptor>();
    /**
     * Remembers the marker and station whose popup was last opened, so the popup's dismiss
     * listener can put back that marker's still icon.
     */
    private CurMarker curMarker = new CurMarker();
    /**
     * The last address from a location fix. It is used as the start label for Baidu navigation.
     */
    private String mAddress = "";
    private View locationLayout, parentView;
    private TextView leftTitleTv;
    private TextView righttTitleTv;

    // popupWindow
    private View popView, detail_layout;
    private PopupWindow popupWindow;
    private TextView stateNameTv, distanceTv, charge_type_tv, deviceTypeTv, curStatusTv, state_address_tv;
    private ImageView book_btn;
    private LinearLayout state_status_bg_layout;
    private TextView device_type_circle_tv, fast_charge_count_tv, slow_charge_count_tv, device_provider_tv;
    private ImageView fastChargeDeviceIv, slow_charge_device_iv, charge_type_iv, navigationIv, freeChargeDeviceIv, publicChargeCeviceIv, privateChargeDeviceIv;
    private ImageView device_provider_iv;
    private RatingBar ratingBar;

    // 筛选
    private PopupWindow filtratePopupWindow;
    private Station curShowStation;
    /**
     * fastState, slowState and freeStation are the flags filtrateStateType reads.
     * changeFilterStatus resets them after each new station list.
     */
    private boolean publicState = false, privateState = false, fastState = true, slowState = true, freeStation = false;
    private View popFiltrateView;
    private boolean filtratePopupWindowIsShow = false;
    private boolean hasFiltrate = false;

    /**
     * Inflates and wires the view only on the first call. Every call asks for a location, and the
     * guide dialog appears while the app is still flagged as first run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.fragement_home, null);
            this.inflater = inflater;
            initView();
            initListener();
            initData();
        }

        // The cached view may still be attached to the previous container. Adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parents = (ViewGroup) view.getParent();
        if (parents != null) {
            parents.removeView(view);
        }

        // Called on every view creation. It only recenters and loads stations while stations is
        // still null.
        getLocation();
        if (ChargeMirorenApplication.getIsFirstTimeConfig()) {
            showGuidDialog();
        }
        return view;
    }

    /**
     * The header shows icons on both sides instead of title text.
     */
    private void initView() {

        parentView = view.findViewById(R.id.parent_view);
        leftTitleTv = (TextView) view.findViewById(R.id.left_title_tv);
        righttTitleTv = (TextView) view.findViewById(R.id.right_title_tv);
        leftTitleTv.setVisibility(View.GONE);
        righttTitleTv.setVisibility(View.GONE);
        view.findViewById(R.id.left_iv).setVisibility(View.VISIBLE);
        view.findViewById(R.id.right_iv).setVisibility(View.VISIBLE);

        loading = view.findViewById(R.id.loading);
        locationLayout = view.findViewById(R.id.location_layout);

        initMapView();
    }

    /**
     * Starts at zoom 14, above the cluster threshold of 12, so the first load shows single station
     * markers.
     */
    private void initMapView() {

        mMapView = (MapView) view.findViewById(R.id.map_view);
        mBaiduMap = mMapView.getMap();
        mUiSettings = mBaiduMap.getUiSettings();
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setCompassEnabled(false);
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.setMapStatus(msu);
    }

    private void initListener() {

        view.findViewById(R.id.back_layout).setOnClickListener(this);
        view.findViewById(R.id.right_layout).setOnClickListener(this);
        view.findViewById(R.id.search_layout).setOnClickListener(this);
        view.findViewById(R.id.show_guid_layout).setOnClickListener(this);
        locationLayout.setOnClickListener(this);

        // The bundle attached to each marker says what kind it is: "station" for a single station,
        // "combine_station" for a cluster.
        mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {

                if (marker.getExtraInfo() != null) {
                    if (marker.getExtraInfo().containsKey("station")) {

                        // Station coordinates are strings parsed with Double.valueOf, so a
                        // non-numeric value throws NumberFormatException.
                        final Station station = (Station) marker.getExtraInfo().get("station");
                        if (station != null) {
                            curMarker.marker = marker;
                            curMarker.station = station;
                            LatLng ll = new LatLng(Double.valueOf(station.latitude), Double.valueOf(station.longitude));
                            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
                            mBaiduMap.animateMapStatus(msu);

                            // Category 2 gets the blue frames, and categories 1 and 3 get the gray
                            // frames. Any other category keeps its current icon.
                            if (station.category == 2) {//有权限,有控制
                                marker.setIcons(hasAuthAndCtrlableAnimationIcons);
                                marker.setPeriod(3);
                            } else if (station.category == 3) {//无权限
                                marker.setIcons(notAuthAnimationIcons);
                                marker.setPeriod(3);
                            } else if (station.category == 1) {
                                marker.setIcons(notAuthAnimationIcons);
                                marker.setPeriod(3);
                            }

                            // Acts as a toggle. While a station popup is open, a click on any
                            // station marker closes it, and the next click opens it for that
                            // station.
                            if (popupWindow == null) {
                                showBottomPop(station);
                            } else {
                                if (popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                } else {
                                    showBottomPop(station);
                                }
                            }
                        }
                    } else if (marker.getExtraInfo().containsKey("combine_station")) {

                        // Clicking a cluster redraws single markers from the full stations list.
                        // It then zooms to 14, above the threshold of 12, so the status listener
                        // does not cluster again before centering on the cluster.
                        CombineStation comStation = (CombineStation) marker.getExtraInfo().get("combine_station");
                        if (comStation != null) {
                            if (stations != null) {
                                Message message = handler.obtainMessage();
                                message.obj = stations;
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                            LatLng ll = new LatLng(Double.valueOf(comStation.latitude), Double.valueOf(comStation.longitude));
                            MapStatusUpdate msu2 = MapStatusUpdateFactory.zoomTo(14.0f);
                            mBaiduMap.setMapStatus(msu2);
                            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
                            mBaiduMap.animateMapStatus(msu);
                        }
                    }
                }
                return true;
            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus ms) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus ms) {
                // zoomChanged is taken before lastZoom is updated, so it compares against the
                // previous movement.
                float zoom = ms.zoom;
                boolean zoomChanged = lastZoom != zoom;
                if (lastZoom != zoom) {
                    lastZoom = zoom;
                }
                // At zoom 12 or below, clusters are built. When they are already shown, only a
                // zoom change rebuilds them. Example: moving from 14 to 12 clusters at 12, panning
                // at 12 sends nothing, and zooming to 11 rebuilds for 11.
                if (zoom <= 12) {
                    if (hadCombine) {
                        if (zoomChanged) {
                            Message msg = handler.obtainMessage();
                            msg.what = 3;
                            msg.obj = zoom;
                            handler.sendMessage(msg);
                        }
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = 3;
                        msg.obj = zoom;
                        handler.sendMessage(msg);
                    }
                } else {
                    // Above 12, a clustered map switches back to single markers for the filtered
                    // list. An unclustered map keeps its markers when panned or zoomed.
                    if (hadCombine) {
                        if (tempStations != null && tempStations.size() > 0) {
                            Message message = handler.obtainMessage();
                            message.obj = tempStations;
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }
                }
            }

            @Override
            public void onMapStatusChange(MapStatus arg0) {
            }
        });

        // The filter button toggles its popup: a tap hides it when showing and shows it otherwise.
        view.findViewById(R.id.filtrate_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filtratePopupWindow == null) {
                    showFileterPop(v);
                } else {
                    if (filtratePopupWindow.isShowing()) {
                        filtratePopupWindow.dismiss();
                    } else {
                        showFileterPop(v);
                    }
                }
            }
        });
    }

    /**
     * Creates the popup window once with a fixed width of 600 pixels. The background drawable
     * together with outside-touchable lets a tap outside close it.
     */
    private void showFileterPop(View v) {

        if (filtratePopupWindow == null) {
            filtratePopupWindow = new PopupWindow(600, ViewGroup.LayoutParams.WRAP_CONTENT);
            filtratePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            filtratePopupWindow.setFocusable(false);
            filtratePopupWindow.setOutsideTouchable(true);
        }

        // The content view and its listeners are built only once. Icon selection states therefore
        // carry over between openings until changeFilterStatus resets them.
        if (popFiltrateView == null) {
            popFiltrateView = inflater.inflate(R.layout.home_fragement_pop_filtrate_layout, null);

            RelativeLayout layout = (RelativeLayout) popFiltrateView.findViewById(R.id.public_charge_device_layout);
            RelativeLayout layout1 = (RelativeLayout) popFiltrateView.findViewById(R.id.private_charge_device_layout);
            View fastChargeDeviceLayout = (RelativeLayout) popFiltrateView.findViewById(R.id.fast_charge_device_layout);
            View slow_charge_device_layout = (RelativeLayout) popFiltrateView.findViewById(R.id.slow_charge_device_layout);
            publicChargeCeviceIv = (ImageView) popFiltrateView.findViewById(R.id.public_charge_device_iv);
            privateChargeDeviceIv = (ImageView) popFiltrateView.findViewById(R.id.private_charge_device_iv);
            fastChargeDeviceIv = (ImageView) popFiltrateView.findViewById(R.id.fast_charge_device_iv);
            freeChargeDeviceIv = (ImageView) popFiltrateView.findViewById(R.id.free_charge_device_iv);
            slow_charge_device_iv = (ImageView) popFiltrateView.findViewById(R.id.slow_charge_device_iv);

            // The public, private, fast and slow icons start selected. The free icon starts
            // unselected, matching freeStation = false.
            publicChargeCeviceIv.setSelected(true);
            privateChargeDeviceIv.setSelected(true);
            fastChargeDeviceIv.setSelected(true);
            slow_charge_device_iv.setSelected(true);
            Button confirmFiltrateBtn = (Button) popFiltrateView.findViewById(R.id.confirm_filtrate_btn);

            layout.setOnClickListener(deviceTypeClickListener);
            layout1.setOnClickListener(deviceTypeClickListener);
            fastChargeDeviceLayout.setOnClickListener(deviceTypeClickListener);
            slow_charge_device_layout.setOnClickListener(deviceTypeClickListener);

            confirmFiltrateBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // The popup closes before filtering, so the redraw that filtrateStateType
                    // queues happens with the popup gone.
                    filtratePopupWindow.dismiss();
                    filtrateStateType();
                }
            });

            // The free toggle sits on the icon itself, while public, private, fast and slow are
            // toggled through their whole rows.
            freeChargeDeviceIv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // The icon's own selected state decides the toggle, and freeStation mirrors
                    // it.
                    if (freeChargeDeviceIv.isSelected()) {
                        freeChargeDeviceIv.setSelected(false);
                        freeStation = false;
                    } else {
                        freeChargeDeviceIv.setSelected(true);
                        freeStation = true;
                    }
                }
            });

            filtratePopupWindow.setContentView(popFiltrateView);
        }

        // Drops the popup just below the filter button.
        filtratePopupWindow.showAsDropDown(v, 0, 0);
        filtratePopupWindow.update();
        filtratePopupWindowIsShow = true;
    }

    /**
     * Each row flips its icon's selected state and copies the new state into the matching flag.
     * The icon, not the flag, decides which way the next tap goes.
     */
    OnClickListener deviceTypeClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.public_charge_device_layout:
                    if (publicChargeCeviceIv.isSelected()) {
                        publicChargeCeviceIv.setSelected(false);
                        publicState = false;
                    } else {
                        publicChargeCeviceIv.setSelected(true);
                        publicState = true;
                    }
                    break;

                case R.id.private_charge_device_layout:
                    if (privateChargeDeviceIv.isSelected()) {
                        privateChargeDeviceIv.setSelected(false);
                        privateState = false;
                    } else {
                        privateChargeDeviceIv.setSelected(true);
                        privateState = true;
                    }
                    break;

                case R.id.fast_charge_device_layout:
                    if (fastChargeDeviceIv.isSelected()) {
                        fastChargeDeviceIv.setSelected(false);
                        fastState = false;
                    } else {
                        fastChargeDeviceIv.setSelected(true);
                        fastState = true;
                    }
                    break;

                case R.id.slow_charge_device_layout:
                    if (slow_charge_device_iv.isSelected()) {
                        slow_charge_device_iv.setSelected(false);
                        slowState = false;
                    } else {
                        slow_charge_device_iv.setSelected(true);
                        slowState = true;
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Looks up the animation frames by resource name. Numbers below 10 get a leading zero, so i =
     * 7 gives "blue_07" and i = 12 gives "blue_12", covering blue_00 to blue_34 and gray_00 to
     * gray_34.
     */
    private void initData() {
        for (int i = 0; i < 35; i++) {
            String hasAuthIconName;
            if (i < 10) {
                hasAuthIconName = "blue_0" + i;
            } else {
                hasAuthIconName = "blue_" + i;
            }
            // getIdentifier searches the named package's drawables and returns 0 when no resource
            // has that name.
            int resID = getActivity().getResources().getIdentifier(hasAuthIconName, "drawable", "com.miroren.charge.app");
            new BitmapDescriptorFactory();
            BitmapDescriptor db = BitmapDescriptorFactory.fromResource(resID);
            hasAuthAndCtrlableAnimationIcons.add(db);
        }

        for (int i = 0; i < 35; i++) {
            String hasAuthIconName;
            if (i < 10) {
                hasAuthIconName = "gray_0" + i;
            } else {
                hasAuthIconName = "gray_" + i;
            }
            int resID = getActivity().getResources().getIdentifier(hasAuthIconName, "drawable", "com.miroren.charge.app");
            new BitmapDescriptorFactory();
            BitmapDescriptor db = BitmapDescriptorFactory.fromResource(resID);
            notAuthAnimationIcons.add(db);
        }

        // The single still icons go into lists because Marker.setIcons takes a list. The dismiss
        // listener uses them to stop a marker's animation.
        new BitmapDescriptorFactory();
        BitmapDescriptor db1 = BitmapDescriptorFactory.fromResource(R.drawable.icon_has_auth_and_ctrlable);
        new BitmapDescriptorFactory();
        BitmapDescriptor db3 = BitmapDescriptorFactory.fromResource(R.drawable.icon_not_auth);

        hasAuthAndCtrlableNormalIcons.add(db1);
        notAuthNormalIcons.add(db3);

        new BitmapDescriptorFactory();
        BitmapDescriptor datong = BitmapDescriptorFactory.fromResource(R.drawable.icon_station_datong);
        daTongNormalIcons.add(datong);
    }

    /**
     * Builds tempStations from stations. Fast-capable stations come first, then slow-capable ones
     * not already added, and "both" counts for either. The free option then removes every station
     * whose category is not 2. Example: A fast_type category 3, B slow_type, C both category 2.
     * With fast only, the result is [A, C]; adding free gives [C].
     */
    private void filtrateStateType() {

        // With both fast and slow off, only a toast is shown, and the drawn list and map stay
        // unchanged.
        if (!fastState && !slowState) {
            ChargeMirorenApplication.showToast(R.string.must_select_a_state);
        } else if (stations != null) {

            tempStations.clear();
            int count = stations.size();
            if (fastState) {
                for (int i = 0; i < count; i++) {
                    Station station = stations.get(i);

                    if (station != null) {
                        if ("both".equals(station.station_type) || "fast_type".equals(station.station_type)) {
                            tempStations.add(station);
                        }
                    }
                }
            }

            if (slowState) {
                for (int i = 0; i < count; i++) {
                    Station station = stations.get(i);

                    if (station != null && !tempStations.contains(station)) {
                        if ("both".equals(station.station_type) || "slow_type".equals(station.station_type)) {
                            tempStations.add(station);
                        }
                    }
                }
            }

            // Removal goes through the full list, so every non-category-2 station is taken out of
            // tempStations if it is there.
            if (freeStation) {
                for (int i = 0; i < count; i++) {
                    Station station = stations.get(i);

                    if (station != null) {
                        if (!(station.category == 2)) {
                            tempStations.remove(station);
                        }
                    }
                }
            }

            hasFiltrate = true;
            // Redraws in the mode already on screen: clusters at the last zoom, or single markers.
            if (hadCombine) {
                Message msg = handler.obtainMessage();
                msg.what = 3;
                msg.obj = lastZoom;
                handler.sendMessage(msg);
            } else {
                if (tempStations != null) {
                    Message message = handler.obtainMessage();
                    message.obj = tempStations;
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Queues the station list request. Success and failure both send message 0 first, which hides
     * the loading view.
     */
    private void getData(String data) {
        GetStationListInvokeItem item = new GetStationListInvokeItem(data);
        HttpRequestAsyncTaskQueue.getInstance().AddTask(new HttpTextAsyncTask(item).SetRequestType(0), new OnHttpRequestTextListener() {

            @Override
            public void OnSuccess(HttpInvokeItem item, boolean isCache, String cacheFilePath) {

                handler.sendEmptyMessage(0);
                GetStationListInvokeItem.GetStationListResult result = ((GetStationListInvokeItem) item).getOutput();
                if (result != null) {
                    // The list is accepted only for code 0 with a non-null list. Any other reply
                    // leaves the current stations and markers as they are.
                    if (result.code == 0) {
                        if (result.list != null) {
                            stations = result.list;
                            // tempStations is replaced with the full response, matching the
                            // default filter state restored below.
                            tempStations.clear();
                            tempStations.addAll(result.list);
                            // The filter flags and icons are reset to show everything, because
                            // tempStations now holds the unfiltered list.
                            changeFilterStatus();

                            // Always draws single markers after a load. If the map is at zoom 12
                            // or below, the next finished movement switches to clusters.
                            Message message = handler.obtainMessage();
                            message.what = 1;
                            message.obj = tempStations;
                            handler.sendMessage(message);
                        }
                    }
                }
            }

            @Override
            public void OnProgress(long total_bytes, long downloaded_bytes) {
            }

            @Override
            public void OnFail(boolean isCache, String reason) {
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Each case either starts an activity itself or leaves an intent for the shared launch code at
     * the end.
     */
    @Override
    public void onClick(View v) {

        Intent intent = null;
        switch (v.getId()) {

            case R.id.show_guid_layout:
                showGuidDialog();
                break;

            case R.id.location_layout:
                // The locate button reloads stations for the stored coordinates and recenters the
                // map on them.
                getData(0, 0);
                location();
                break;

            case R.id.back_layout:
                // A signed-in user goes to the scanner with request code 116, which
                // onActivityResult handles. A signed-out user goes to the login screen.
                if (!ChargeMirorenApplication.getIsLogoutConfig()) {
                    intent = new Intent(getActivity(), CaptureActivity.class);
                    intent.putExtra("from", "from_home");
                    startActivityForResult(intent, 116);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    // Cleared so the shared launch code below does not start a second activity.
                    intent = null;
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                    intent = null;
                }
                break;

            case R.id.search_layout:
                // Search and nearby open only once stations have loaded, and both receive the full
                // unfiltered list.
                if (stations != null && stations.size() > 0) {
                    intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("stations", stations);
                    intent.putExtra("from", "from_home_map");
                }
                break;

            case R.id.right_layout:
                if (stations != null && stations.size() > 0) {
                    intent = new Intent(getActivity(), NearByActivity.class);
                    intent.putExtra("stations", stations);
                }
                break;

            default:
                break;
        }

        if (intent != null) {
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Asks the location helper for one fix. Only before any stations have loaded does the fix set
     * the my-location point and center the map.
     */
    private void getLocation() {
        BaiduLoacationUtil.getInstance(getActivity().getApplicationContext()).getLoaction(new IGetLocationListener() {

            @Override
            public void onSuccess(BDLocation location) {

                if (stations == null) {
                    MyLocationData locData = new MyLocationData.Builder().latitude(location.getLatitude()).longitude(location.getLongitude()).build();
                    if (mBaiduMap != null) {
                        mBaiduMap.setMyLocationData(locData);
                    }

                    // 设置中心点
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                    if (u != null) {
                        if (mBaiduMap != null) {
                            mBaiduMap.animateMapStatus(u);
                        }
                    }
                }

                // Copies the city, the address when it has one, and the coordinates into both the
                // fragment and the application's static fields for other screens.
                if (!TextUtils.isEmpty(location.getCity())) {
                    ChargeMirorenApplication.myLocation = location.getCity();
                }
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
                if (location.getAddress() != null) {
                    if (!TextUtils.isEmpty(location.getAddress().address)) {
                        mAddress = location.getAddress().address;
                        if (!TextUtils.isEmpty(mAddress)) {
                            ChargeMirorenApplication.mAddress = mAddress;
                        }
                    }
                }
                ChargeMirorenApplication.mLatitude = location.getLatitude();
                ChargeMirorenApplication.mLongitude = location.getLongitude();
                // The first request goes out only when both coordinates are nonzero and nothing
                // has loaded yet. Later fixes just update the stored position.
                if (mLongitude != 0.0 && mLatitude != 0.0) {
                    if (stations == null) {
                        getData(0, 0);
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * The Baidu MapView must receive the host's onResume and onPause calls to pause and resume its
     * rendering.
     */
    @Override
    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    public void clearOverlay(View view) {
        mBaiduMap.clear();
    }

    /**
     * Recycles the preloaded icons, clears overlays, turns off the location layer and drops
     * references. After this, the map and curMarker fields are null.
     */
    @Override
    public void onDestroy() {
        recysleBitmapDescriptor();
        if (mBaiduMap != null) {
            mBaiduMap.clear(); // 清除所有图层
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap = null;
        }
        if (mMapView != null) {
            mMapView = null;
        }
        curMarker = null;
        super.onDestroy();
    }

    /**
     * Handles the message codes: 0 hides loading, 1 draws a station list, 2 closes the station
     * popup, and 3 clusters tempStations for the zoom in obj.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            if (msg.what == 0) {

                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
            } else if (msg.what == 1) {
                ArrayList<Station> list = (ArrayList<Station>) msg.obj;
                initOverlay(list);
            } else if (msg.what == 2) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            } else if (msg.what == 3) {
                // obj is unboxed from Float. Both senders put a float value, which autoboxes to
                // Float, so the cast holds.
                float zoom = (float) msg.obj;
                if (tempStations != null) {
                    ArrayList<CombineStation> combineStations = CombineStationUtil.combinesData(tempStations, zoom);
                    initCombineOverlay(combineStations);
                }
            }
        }
    };

    /**
     * Clears the map, then adds one marker per station. Category 2 uses the blue icon and category
     * 3 the gray icon, and sign_number 1 replaces either with a third icon. A category 1 station
     * gets a marker only when sign_number is 1, and other categories get none.
     */
    private void initOverlay(final ArrayList<Station> stations) {

        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
        if (latLngs != null) {
            latLngs.clear();
        }

        // Coordinates are collected first so that latLngs.get(i) and stations.get(i) refer to the
        // same station below.
        for (int i = 0; i < stations.size(); i++) {
            final Station station = stations.get(i);
            LatLng ll = new LatLng(Double.valueOf(station.latitude), Double.valueOf(station.longitude));
            latLngs.add(ll);
        }
        for (int i = 0; i < latLngs.size(); i++) {

            Station station = stations.get(i);
            BitmapDescriptor bd = null;
            if (station.category == 2) {
                bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_has_auth_and_ctrlable);
            } else if (station.category == 3) {
                bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_not_auth);
            }
            if (station.sign_number == 1) {
                bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_station_datong);
            }

            if (bd != null) {

                OverlayOptions option = null;
                // The z-index orders overlapping markers: category 2 at 5, category 1 at 4,
                // category 3 at 3, above clusters at 2.
                if (station.category == 1) {
                    option = new MarkerOptions().position(latLngs.get(i)).icon(bd).zIndex(4);
                } else if (station.category == 2) {
                    option = new MarkerOptions().position(latLngs.get(i)).icon(bd).zIndex(5);
                } else if (station.category == 3) {
                    option = new MarkerOptions().position(latLngs.get(i)).icon(bd).zIndex(3);
                }

                if (option != null) {

                    if (mBaiduMap != null) {
                        tempoOtion = option;
                        // The station is captured per iteration for the marker's "station" extra,
                        // which the marker click listener reads back.
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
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
            }
        }

        // Marks single markers as shown, so the status listener clusters again when the map
        // reaches zoom 12 or below.
        hadCombine = false;
    }

    /**
     * Clears the map and adds one marker per cluster from CombineStationUtil. Each icon is
     * rendered from a view showing counts against totalCount, and each marker carries its cluster
     * under "combine_station".
     */
    private void initCombineOverlay(final ArrayList<CombineStation> combineStations) {

        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
        if (latLngs != null) {
            latLngs.clear();
        }

        for (int i = 0; i < combineStations.size(); i++) {
            CombineStation combineStation = combineStations.get(i);
            if (combineStation != null) {
                LatLng ll = new LatLng(Double.valueOf(combineStation.latitude), Double.valueOf(combineStation.longitude));
                latLngs.add(ll);
            }
        }

        for (int i = 0; i < latLngs.size(); i++) {
            CombineStation combineStation = combineStations.get(i);
            // fromView takes a bitmap of the view at call time. This lets one shared view be
            // refilled and snapshotted for every cluster.
            BitmapDescriptor bd = BitmapDescriptorFactory.fromView(getCombineStationBitmap(combineStation));
            if (bd != null) {
                OverlayOptions option = new MarkerOptions().position(latLngs.get(i)).icon(bd).zIndex(2);
                if (option != null) {
                    Marker marker = null;
                    if (mBaiduMap != null) {
                        marker = (Marker) mBaiduMap.addOverlay(option);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("combine_station", combineStation);
                    if (marker != null) {
                        marker.setExtraInfo(bundle);
                    }
                }

            }
        }

        // Marks clusters as shown, so zooming above 12 switches back to single markers.
        hadCombine = true;
    }

    /**
     * Inflates the cluster view once and keeps its progress bar in the view's tag. Each call only
     * refills the bar and returns the same view.
     */
    private View getCombineStationBitmap(CombineStation combineStation) {

        ViewHolder holder = null;
        if (combineStationBitmapView == null) {
            holder = new ViewHolder();
            combineStationBitmapView = inflater.inflate(R.layout.combine_station_bitmap_layout, null);
            holder.roundProgressBar = (RoundProgressBar) combineStationBitmapView.findViewById(R.id.roundProgressBar);
            combineStationBitmapView.setTag(holder);
        } else {
            holder = (ViewHolder) combineStationBitmapView.getTag();
        }
        holder.roundProgressBar.setData(combineStation.counts, combineStation.totalCount, "");
        return combineStationBitmapView;
    }

    private class ViewHolder {
        RoundProgressBar roundProgressBar;
    }

    /**
     * Without a stored fix this does nothing. Otherwise it shows the my-location point, sets zoom
     * 16 and animates to the position.
     */
    private void location() {
        if (mLatitude != 0.0 && mLongitude != 0.0) {
            MyLocationData locData = new MyLocationData.Builder().latitude(mLatitude).longitude(mLongitude).build();
            mBaiduMap.setMyLocationData(locData);
            LatLng ll = new LatLng(mLatitude, mLongitude);
            MapStatusUpdate msu2 = MapStatusUpdateFactory.zoomTo(16.0f);
            mBaiduMap.setMapStatus(msu2);
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(msu);
        }
    }

    /**
     * Handles only request 116 with RESULT_OK and data. It hands the scanned device and charge
     * record to the tab activity, then rebroadcasts the same intent under a new action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode == activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == 116) {
                    Device device = (Device) data.getSerializableExtra("device");
                    ChargeRecord chargeRecord = (ChargeRecord) data.getSerializableExtra("charge_record");
                    TabMenu2Activity.getInstance().toChargeFragement(device, chargeRecord);
                    data.setAction("com.chargedot.lianzhuang.SCANNING_CODE_SUCCESS_ACTION_FROM_CONTROL");
                    getActivity().sendBroadcast(data);
                }
            }
        }
    }

    /**
     * 显示设备popipWindowView station 站对象
     */
    private void showBottomPop(final Station station) {

        if (popupWindow == null) {
            popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss() {
                    if (curMarker.marker != null) {

                        if (curMarker.station.category == 2) {
                            curMarker.marker.setIcons(hasAuthAndCtrlableNormalIcons);
                        } else if (curMarker.station.category == 3) {//无权限
                            curMarker.marker.setIcons(notAuthNormalIcons);
                        } else if (curMarker.station.category == 1) {
                            curMarker.marker.setIcons(notAuthNormalIcons);
                        }
                        if (curMarker.station.sign_number == 1) {
                            curMarker.marker.setIcons(daTongNormalIcons);
                        }
                    }
                }
            });
        }
        // Views in the popup are looked up once and kept in fields. Every call then rebinds them
        // to the given station.
        if (popView == null) {
            popView = inflater.inflate(R.layout.pop_station_info, null);
            stateNameTv = (TextView) popView.findViewById(R.id.state_name_tv);
            distanceTv = (TextView) popView.findViewById(R.id.distance_tv);
            navigationIv = (ImageView) popView.findViewById(R.id.navigation_iv);
            book_btn = (ImageView) popView.findViewById(R.id.book_btn);
            charge_type_iv = (ImageView) popView.findViewById(R.id.charge_type_iv);
            device_provider_iv = (ImageView) popView.findViewById(R.id.device_provider_iv);
            device_provider_tv = (TextView) popView.findViewById(R.id.device_provider_tv);
            charge_type_tv = (TextView) popView.findViewById(R.id.charge_type_tv);
            fast_charge_count_tv = (TextView) popView.findViewById(R.id.fast_charge_count_tv);
            slow_charge_count_tv = (TextView) popView.findViewById(R.id.slow_charge_count_tv);
            device_type_circle_tv = (TextView) popView.findViewById(R.id.device_type_circle_tv);
            deviceTypeTv = (TextView) popView.findViewById(R.id.device_type_tv);
            curStatusTv = (TextView) popView.findViewById(R.id.cur_status_tv);
            state_address_tv = (TextView) popView.findViewById(R.id.state_address_tv);
            ratingBar = (RatingBar) popView.findViewById(R.id.device_ratingBar);
            state_status_bg_layout = (LinearLayout) popView.findViewById(R.id.state_status_bg_layout);
            detail_layout = popView.findViewById(R.id.detail_layout);

            book_btn.setOnClickListener(this);
        }

        if (station != null) {

            stateNameTv.setText(station.name);
            // realDistance is shown exactly as its string form, with no unit or formatting.
            distanceTv.setText(("" + station.realDistance));

            device_provider_tv.setText(station.provider);
            // One specific provider name selects the provider's own icon. Any other name, and an
            // empty provider, selects the shared icon.
            if (!TextUtils.isEmpty(station.provider)) {
                if ("安悦充电".equals(station.provider)) {
                    device_provider_iv.setBackgroundResource(R.drawable.icon_device_provider);
                } else {
                    device_provider_iv.setBackgroundResource(R.drawable.icon_device_provider_share);
                }
            } else {
                device_provider_iv.setBackgroundResource(R.drawable.icon_device_provider_share);
            }

            if (!TextUtils.isEmpty(station.address)) {
                state_address_tv.setText(station.address);
                state_address_tv.setVisibility(View.VISIBLE);
            } else {
                state_address_tv.setVisibility(View.GONE);
            }

            // Free or unknown fees unselect the fee icon, and a charged fee selects it. Any other
            // value keeps the selection left from the previous station, since the views are
            // reused.
            if ("免费".equals(station.fee_type) || "未知".equals(station.fee_type)) {
                charge_type_iv.setSelected(false);
            } else if ("收费".equals(station.fee_type)) {
                charge_type_iv.setSelected(true);
            }
            charge_type_tv.setText(station.fee_type);
            fast_charge_count_tv.setText(station.fastCnt + "");
            slow_charge_count_tv.setText(station.slowCnt + "");
            // The parking fee line joins the fee number, the yuan sign and a slash with
            // parking_fee_st.
            deviceTypeTv.setText(station.parking_fee_num + "元/" + station.parking_fee_st);
            // A ctrlable station is shown as available on a green background, otherwise
            // unavailable on gray. The shared provider value then overrides this with unknown on
            // gray.
            if (station.ctrlable) {
                curStatusTv.setText("可用");
                state_status_bg_layout.setBackgroundResource(R.drawable.shape_semicircle_green_bg);
            } else {
                curStatusTv.setText("不可用");
                state_status_bg_layout.setBackgroundResource(R.drawable.shape_circle_gray_bg);
            }

            if ("共享".equals(station.provider)) {
                curStatusTv.setText("未知");
                state_status_bg_layout.setBackgroundResource(R.drawable.shape_circle_gray_bg);
            }

            // The click listeners are replaced on each call so that they capture the station
            // currently shown.
            popView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(getActivity(), StateDetailActivity.class);
                    intent.putExtra("id", station.id);
                    HomeFragement.this.startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

            navigationIv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    locationNavigation(station);
                }
            });

            book_btn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    ChargeMirorenApplication.showToast(R.string.reservation_funcation_will_open);
                }
            });

            popupWindow.setContentView(popView);
            // Shows the popup across the bottom of parentView, raised by 55 dp converted to pixels
            // for the screen density.
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, DensityUtil.dp2px(getActivity().getApplicationContext(), 55));
            popupWindow.update();
        }
    }

    /**
     * 选择导航应用，导航到充电站
     */
    private void locationNavigation(final Station station) {
        SelectNavigationTypeDialog.showSelectNavigationTypeDialog(getActivity(), new IBottomDialogListener() {
            @Override
            public void onClicked() {
                // 百度地图
                if (BMapUtil.checkAPP(ChargeMirorenApplication.getAppContext(), "com.baidu.BaiduMap")) {
                    // Baidu navigation gets the stored start position and address plus the
                    // station's position and address.
                    BMapUtil.startBaiDuMapNavi(mLatitude, mLongitude, Double.valueOf(station.latitude), Double.valueOf(station.longitude), mAddress, station.address, getActivity());
                } else {
                    BMapUtil.showDialog("Baidu", getActivity());
                }
            }
        }, new IBottomDialogListener() {

            @Override
            public void onClicked() {

                if (BMapUtil.checkAPP(ChargeMirorenApplication.getAppContext(), "com.autonavi.minimap")) {
                    double endLatitude = Double.valueOf(station.latitude);
                    double endLongitude = Double.valueOf(station.longitude);
                    // Gaode takes its own coordinate system, so the station's position is
                    // converted with baiduToGaode; the result array holds latitude then longitude.
                    double[] end = BMapUtil.baiduToGaode(endLatitude, endLongitude);
                    endLatitude = end[0];
                    endLongitude = end[1];
                    // 高德地图
                    BMapUtil.startGaodeMapNavi(getActivity(), endLatitude, endLongitude);
                } else {
                    BMapUtil.showDialog("Gaode", getActivity());
                }
            }
        }, new IBottomDialogListener() {
            @Override
            public void onClicked() {
            }
        });
    }

    /**
     * Rebuilds the shared request JSON with offset, limit and the stored coordinates, then sends
     * it. Every caller here passes 0 for both offset and limit.
     */
    private void getData(int offset, int limit) {
        if (searchDataJson.has("longitude")) {
            searchDataJson.remove("longitude");
        }
        if (searchDataJson.has("latitude")) {
            searchDataJson.remove("latitude");
        }
        if (searchDataJson.has("offset")) {
            searchDataJson.remove("offset");
        }
        if (searchDataJson.has("limit")) {
            searchDataJson.remove("limit");
        }
        try {
            searchDataJson.put("offset", offset);
            searchDataJson.put("limit", limit);
            searchDataJson.put("latitude", mLatitude);
            searchDataJson.put("longitude", mLongitude);
            getData(searchDataJson.toString());
        } catch (JSONException e) {
            // JSONObject.put throws JSONException for NaN or infinite doubles. In that case no
            // request is sent and the trace is printed.
            e.printStackTrace();
        }
    }

    /**
     * Shows the marker legend in a centered, full-width dialog that a tap outside does not close.
     * Only the button closes it.
     */
    @SuppressLint("NewApi")
    private void showGuidDialog() {

        View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.state_icon_status_guid_layout, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        view.findViewById(R.id.i_know_btn).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialog.dismiss();

                // Clearing the first-run flag stops onCreateView from showing the guide
                // automatically again.
                ChargeMirorenApplication.setIsFirstTimeConfig(false);
            }
        });
    }

    /**
     * Resets the fast, slow and free flags to their starting values. It resets their icons only
     * once the filter popup has been built, because the icon fields are null until then.
     */
    private void changeFilterStatus() {
        fastState = true;
        slowState = true;
        freeStation = false;
        if (fastChargeDeviceIv != null) {
            fastChargeDeviceIv.setSelected(true);
        }
        if (slow_charge_device_iv != null) {
            slow_charge_device_iv.setSelected(true);
        }
        if (freeChargeDeviceIv != null) {
            freeChargeDeviceIv.setSelected(false);
        }
    }

    /**
     * Recycles every preloaded icon. onDestroy calls it before the map is cleared, and the lists
     * are not emptied afterwards.
     */
    private void recysleBitmapDescriptor() {

        for (final BitmapDescriptor bd : hasAuthAndCtrlableAnimationIcons) {
            if (bd != null) {
                bd.recycle();
            }
        }

        for (final BitmapDescriptor bd : hasAuthAndCtrlableNormalIcons) {
            if (bd != null) {
                bd.recycle();

            }
        }

        for (final BitmapDescriptor bd : notAuthAnimationIcons) {
            if (bd != null) {
                bd.recycle();
            }
        }

        for (final BitmapDescriptor bd : notAuthNormalIcons) {
            if (bd != null) {
                bd.recycle();
            }
        }

        for (final BitmapDescriptor bd : daTongNormalIcons) {
            if (bd != null) {
                bd.recycle();
            }
        }
    }
}
