/*
 * Connects a MainActivity instance to the views of its layout. bind looks up each view by resource
 * id and stores it in the matching field of the target. It also attaches a click listener to
 * twelve of those views, and each listener forwards the click to the target's single onClick
 * method. unbind later clears the same fields, so the activity stops holding references to the
 * views. Calls must come in order: bind once the layout's views exist in source, then unbind when
 * those views are discarded. Neither method keeps state of its own, and everything they touch
 * lives on the target.
 */
package com.miroren.charge.app.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

/**
 * The type parameter lets the binder serve MainActivity or any subclass of it, because it only
 * reaches fields and the onClick method that a MainActivity carries.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws when an id is missing from source, and the description
   * string names the field or method that needed it. So a layout lacking any of these ids fails
   * here at bind time rather than later through a null field. castView casts the view to the
   * field's declared type and reports a wrong view class with the same description. The target is
   * final because every anonymous listener below captures it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each listener is attached right after its own
    // lookup, before the next id overwrites the variable, so moving a setOnClickListener call
    // below a later lookup would put the listener on the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.user_avatar_iv, "field 'userAvatarIv' and method 'onClick'");
    target.userAvatarIv = finder.castView(view, R.id.user_avatar_iv, "field 'userAvatarIv'");
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous debounced
    // click has been released on the main thread, so a quick double tap reaches onClick once. The
    // listener passes the clicked view itself, so onClick has to tell its twelve sources apart
    // through v, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description mentions both the field and the method because either use alone would
    // require this view. The same holds for every lookup below whose description names 'onClick'.
    view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv' and method 'onClick'");
    target.middleTextTv = finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_msg_iv, "field 'userMsgIv' and method 'onClick'");
    target.userMsgIv = finder.castView(view, R.id.user_msg_iv, "field 'userMsgIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onClick'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here several views are bound only to fields and get no listener, so taps on them never
    // reach onClick through this binder.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
    view = finder.findRequiredView(source, R.id.charging_info_layout, "field 'chargingInfoLayout'");
    target.chargingInfoLayout = finder.castView(view, R.id.charging_info_layout, "field 'chargingInfoLayout'");
    // The filter icon returns to the field-plus-listener pattern. The separate red marker bound
    // near the end of bind is a field only.
    view = finder.findRequiredView(source, R.id.filter_iv, "field 'filterIv' and method 'onClick'");
    target.filterIv = finder.castView(view, R.id.filter_iv, "field 'filterIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.waveLoadingView, "field 'waveLoadingView'");
    target.waveLoadingView = finder.castView(view, R.id.waveLoadingView, "field 'waveLoadingView'");
    view = finder.findRequiredView(source, R.id.add_distance_tv, "field 'addDistanceTv'");
    target.addDistanceTv = finder.castView(view, R.id.add_distance_tv, "field 'addDistanceTv'");
    view = finder.findRequiredView(source, R.id.add_charge_quantity_tv, "field 'addChargeQuantityTv'");
    target.addChargeQuantityTv = finder.castView(view, R.id.add_charge_quantity_tv, "field 'addChargeQuantityTv'");
    view = finder.findRequiredView(source, R.id.charge_duration_tv, "field 'chargeDurationTv'");
    target.chargeDurationTv = finder.castView(view, R.id.charge_duration_tv, "field 'chargeDurationTv'");
    // The toast layout gets a field but no listener, so showing or hiding it is up to the target's
    // own code.
    view = finder.findRequiredView(source, R.id.close_auto_scanner_toast_layout, "field 'closeAutoScannerToastLayout'");
    target.closeAutoScannerToastLayout = finder.castView(view, R.id.close_auto_scanner_toast_layout, "field 'closeAutoScannerToastLayout'");
    view = finder.findRequiredView(source, R.id.location_iv, "field 'locationIv' and method 'onClick'");
    target.locationIv = finder.castView(view, R.id.location_iv, "field 'locationIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_service_iv, "field 'customerServiceIv' and method 'onClick'");
    target.customerServiceIv = finder.castView(view, R.id.customer_service_iv, "field 'customerServiceIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Example: a tap on the scanner button calls target.onClick with the view found for
    // R.id.scanner_btn, so v.getId() equals R.id.scanner_btn inside onClick.
    view = finder.findRequiredView(source, R.id.scanner_btn, "field 'scannerBtn' and method 'onClick'");
    target.scannerBtn = finder.castView(view, R.id.scanner_btn, "field 'scannerBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nearby_have_station_toast_layout, "field 'nearbyHaveStationToastLayout'");
    target.nearbyHaveStationToastLayout = finder.castView(view, R.id.nearby_have_station_toast_layout, "field 'nearbyHaveStationToastLayout'");
    // Here the text view inside the home-and-company toast is clickable while the layout around it
    // is field-only. That toast's close control is wired separately, at the last lookup in bind.
    view = finder.findRequiredView(source, R.id.home_and_company_toast_tv, "field 'homeAndCompanyToastTv' and method 'onClick'");
    target.homeAndCompanyToastTv = finder.castView(view, R.id.home_and_company_toast_tv, "field 'homeAndCompanyToastTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.home_and_company_toast_layout, "field 'homeAndCompanyToastLayout'");
    target.homeAndCompanyToastLayout = finder.castView(view, R.id.home_and_company_toast_layout, "field 'homeAndCompanyToastLayout'");
    // The lookup still throws if the id is absent, even though no cast follows.
    view = finder.findRequiredView(source, R.id.test_url_view, "field 'testUrlView'");
    // castView is skipped because this field holds a plain View, so a view of any class with this
    // id is accepted.
    target.testUrlView = view;
    view = finder.findRequiredView(source, R.id.bmap_parent_view, "field 'bmapParentView'");
    target.bmapParentView = finder.castView(view, R.id.bmap_parent_view, "field 'bmapParentView'");
    // The close icon for the wave loading view shares onClick with the charging button below.
    // Their different ids are the only way onClick can tell them apart.
    view = finder.findRequiredView(source, R.id.close_waveloadview_iv, "field 'closeWaveloadviewIv' and method 'onClick'");
    target.closeWaveloadviewIv = finder.castView(view, R.id.close_waveloadview_iv, "field 'closeWaveloadviewIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.charging_btn, "field 'chargingBtn' and method 'onClick'");
    target.chargingBtn = finder.castView(view, R.id.charging_btn, "field 'chargingBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.charge_duration_time_hour_tv, "field 'chargeDurationTimeHourTv'");
    target.chargeDurationTimeHourTv = finder.castView(view, R.id.charge_duration_time_hour_tv, "field 'chargeDurationTimeHourTv'");
    view = finder.findRequiredView(source, R.id.hour_unit_tv, "field 'hourUnitTv'");
    target.hourUnitTv = finder.castView(view, R.id.hour_unit_tv, "field 'hourUnitTv'");
    // Every lookup from here to the permission reminder text is field-only. No listener is
    // attached until the last lookup in bind.
    view = finder.findRequiredView(source, R.id.station_pop_layout, "field 'stationPopLayout'");
    target.stationPopLayout = finder.castView(view, R.id.station_pop_layout, "field 'stationPopLayout'");
    view = finder.findRequiredView(source, R.id.ll_station_name, "field 'll_station_name'");
    target.ll_station_name = finder.castView(view, R.id.ll_station_name, "field 'll_station_name'");
    view = finder.findRequiredView(source, R.id.station_name_tv, "field 'stationNameTv'");
    target.stationNameTv = finder.castView(view, R.id.station_name_tv, "field 'stationNameTv'");
    view = finder.findRequiredView(source, R.id.is_authen_tv, "field 'isAuthenTv'");
    target.isAuthenTv = finder.castView(view, R.id.is_authen_tv, "field 'isAuthenTv'");
    view = finder.findRequiredView(source, R.id.station_address_tv, "field 'stationAddressTv'");
    target.stationAddressTv = finder.castView(view, R.id.station_address_tv, "field 'stationAddressTv'");
    view = finder.findRequiredView(source, R.id.parking_fee_tv, "field 'parkingFeeTv'");
    target.parkingFeeTv = finder.castView(view, R.id.parking_fee_tv, "field 'parkingFeeTv'");
    view = finder.findRequiredView(source, R.id.park_fee_layout, "field 'parkFeeLayout'");
    target.parkFeeLayout = finder.castView(view, R.id.park_fee_layout, "field 'parkFeeLayout'");
    view = finder.findRequiredView(source, R.id.can_use_exchange_device_tv, "field 'canUseExchangeDeviceTv'");
    target.canUseExchangeDeviceTv = finder.castView(view, R.id.can_use_exchange_device_tv, "field 'canUseExchangeDeviceTv'");
    view = finder.findRequiredView(source, R.id.exchange_device_count_tv, "field 'exchangeDeviceCountTv'");
    target.exchangeDeviceCountTv = finder.castView(view, R.id.exchange_device_count_tv, "field 'exchangeDeviceCountTv'");
    view = finder.findRequiredView(source, R.id.exchange_device_layout, "field 'exchangeDeviceLayout'");
    target.exchangeDeviceLayout = finder.castView(view, R.id.exchange_device_layout, "field 'exchangeDeviceLayout'");
    view = finder.findRequiredView(source, R.id.can_use_cocurrent_device_tv, "field 'canUseCocurrentDeviceTv'");
    target.canUseCocurrentDeviceTv = finder.castView(view, R.id.can_use_cocurrent_device_tv, "field 'canUseCocurrentDeviceTv'");
    view = finder.findRequiredView(source, R.id.cocurrent_device_count_tv, "field 'cocurrentDeviceCountTv'");
    target.cocurrentDeviceCountTv = finder.castView(view, R.id.cocurrent_device_count_tv, "field 'cocurrentDeviceCountTv'");
    view = finder.findRequiredView(source, R.id.cocurrent_device_layout, "field 'cocurrentDeviceLayout'");
    target.cocurrentDeviceLayout = finder.castView(view, R.id.cocurrent_device_layout, "field 'cocurrentDeviceLayout'");
    view = finder.findRequiredView(source, R.id.open_time_tv, "field 'openTimeTv'");
    target.openTimeTv = finder.castView(view, R.id.open_time_tv, "field 'openTimeTv'");
    view = finder.findRequiredView(source, R.id.operator_tv, "field 'operatorTv'");
    target.operatorTv = finder.castView(view, R.id.operator_tv, "field 'operatorTv'");
    view = finder.findRequiredView(source, R.id.distance_tv, "field 'distanceTv'");
    target.distanceTv = finder.castView(view, R.id.distance_tv, "field 'distanceTv'");
    view = finder.findRequiredView(source, R.id.navigation_layout, "field 'navigationLayout'");
    target.navigationLayout = finder.castView(view, R.id.navigation_layout, "field 'navigationLayout'");
    view = finder.findRequiredView(source, R.id.station_photo_layout, "field 'stationPhotoLayout'");
    target.stationPhotoLayout = finder.castView(view, R.id.station_photo_layout, "field 'stationPhotoLayout'");
    // Field names from here on keep their underscore form in the descriptions as well, so an error
    // message shows the field exactly as it is declared.
    view = finder.findRequiredView(source, R.id.final_share_red_iv, "field 'final_share_red_iv'");
    target.final_share_red_iv = finder.castView(view, R.id.final_share_red_iv, "field 'final_share_red_iv'");
    view = finder.findRequiredView(source, R.id.iv_center_point, "field 'iv_center_point'");
    target.iv_center_point = finder.castView(view, R.id.iv_center_point, "field 'iv_center_point'");
    view = finder.findRequiredView(source, R.id.ll_unlock, "field 'll_unlock'");
    target.ll_unlock = finder.castView(view, R.id.ll_unlock, "field 'll_unlock'");
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottom_sheet'");
    target.bottom_sheet = finder.castView(view, R.id.bottom_sheet, "field 'bottom_sheet'");
    view = finder.findRequiredView(source, R.id.pll_bottom_sheet, "field 'pll_bottom_sheet'");
    target.pll_bottom_sheet = finder.castView(view, R.id.pll_bottom_sheet, "field 'pll_bottom_sheet'");
    view = finder.findRequiredView(source, R.id.ll_small_station_num, "field 'll_small_station_num'");
    target.ll_small_station_num = finder.castView(view, R.id.ll_small_station_num, "field 'll_small_station_num'");
    view = finder.findRequiredView(source, R.id.tv_small_can_use_exchange_device, "field 'tv_small_can_use_exchange_device'");
    target.tv_small_can_use_exchange_device = finder.castView(view, R.id.tv_small_can_use_exchange_device, "field 'tv_small_can_use_exchange_device'");
    view = finder.findRequiredView(source, R.id.tv_small_can_use_cocurrent_device, "field 'tv_small_can_use_cocurrent_device'");
    target.tv_small_can_use_cocurrent_device = finder.castView(view, R.id.tv_small_can_use_cocurrent_device, "field 'tv_small_can_use_cocurrent_device'");
    // This red filter marker is a different view from filterIv above and receives no listener.
    view = finder.findRequiredView(source, R.id.iv_filter_red, "field 'iv_filter_red'");
    target.iv_filter_red = finder.castView(view, R.id.iv_filter_red, "field 'iv_filter_red'");
    view = finder.findRequiredView(source, R.id.ll_permission_remind, "field 'll_permission_remind'");
    target.ll_permission_remind = finder.castView(view, R.id.ll_permission_remind, "field 'll_permission_remind'");
    view = finder.findRequiredView(source, R.id.tv_permission_remind, "field 'tv_permission_remind'");
    target.tv_permission_remind = finder.castView(view, R.id.tv_permission_remind, "field 'tv_permission_remind'");
    // This id is looked up only for its listener, and no field receives it, so unbind has nothing
    // to clear for it. The layout must still contain the id, or bind throws.
    view = finder.findRequiredView(source, R.id.close_home_and_company_toast_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * unbind nulls the same fields bind assigned, in the same order. A field added to bind therefore
   * needs a matching line here, or the target keeps that view reachable. The click listeners are
   * left on the views. After this call, any read of these fields on the target returns null, so
   * the target must stop using its views first.
   */
  @Override public void unbind(T target) {
    target.userAvatarIv = null;
    target.middleTextTv = null;
    target.userMsgIv = null;
    target.searchIv = null;
    target.topView = null;
    target.bmapView = null;
    target.activityMain = null;
    target.chargingInfoLayout = null;
    target.filterIv = null;
    target.waveLoadingView = null;
    target.addDistanceTv = null;
    target.addChargeQuantityTv = null;
    target.chargeDurationTv = null;
    target.closeAutoScannerToastLayout = null;
    target.locationIv = null;
    target.customerServiceIv = null;
    target.scannerBtn = null;
    target.nearbyHaveStationToastLayout = null;
    target.homeAndCompanyToastTv = null;
    target.homeAndCompanyToastLayout = null;
    // testUrlView is cleared like the cast fields, since only its lookup differed in bind.
    target.testUrlView = null;
    target.bmapParentView = null;
    target.closeWaveloadviewIv = null;
    target.chargingBtn = null;
    target.chargeDurationTimeHourTv = null;
    target.hourUnitTv = null;
    target.stationPopLayout = null;
    target.ll_station_name = null;
    target.stationNameTv = null;
    target.isAuthenTv = null;
    target.stationAddressTv = null;
    target.parkingFeeTv = null;
    target.parkFeeLayout = null;
    target.canUseExchangeDeviceTv = null;
    target.exchangeDeviceCountTv = null;
    target.exchangeDeviceLayout = null;
    target.canUseCocurrentDeviceTv = null;
    target.cocurrentDeviceCountTv = null;
    target.cocurrentDeviceLayout = null;
    target.openTimeTv = null;
    target.operatorTv = null;
    target.distanceTv = null;
    target.navigationLayout = null;
    target.stationPhotoLayout = null;
    target.final_share_red_iv = null;
    target.iv_center_point = null;
    target.ll_unlock = null;
    target.bottom_sheet = null;
    target.pll_bottom_sheet = null;
    target.ll_small_station_num = null;
    target.tv_small_can_use_exchange_device = null;
    target.tv_small_can_use_cocurrent_device = null;
    target.iv_filter_red = null;
    target.ll_permission_remind = null;
    // This is the last field, matching the final field lookup in bind. The listener-only view
    // bound after it has no field to null.
    target.tv_permission_remind = null;
  }
}
