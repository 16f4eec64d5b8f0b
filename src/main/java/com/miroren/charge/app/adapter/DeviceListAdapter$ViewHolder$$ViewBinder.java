/*
 * Looks up each view of a device list row by id through the ButterKnife finder and stores it in
 * the matching field of the row's holder. unbind later clears the same seven fields. bind must run
 * before any holder field is read, and after unbind every field it set is null again.
 */
package com.miroren.charge.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.miroren.charge.app.R;

/**
 * The generic bound lets this binder serve DeviceListAdapter.ViewHolder or any subclass of it.
 */
public class DeviceListAdapter$ViewHolder$$ViewBinder<T extends DeviceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the row layout, and its message names the
    // field. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.device_region_tv, "field 'deviceRegionTv'");
    target.deviceRegionTv = finder.castView(view, R.id.device_region_tv, "field 'deviceRegionTv'");
    view = finder.findRequiredView(source, R.id.device_number_tv, "field 'deviceNumberTv'");
    target.deviceNumberTv = finder.castView(view, R.id.device_number_tv, "field 'deviceNumberTv'");
    view = finder.findRequiredView(source, R.id.device_type_tv, "field 'deviceTypeTv'");
    target.deviceTypeTv = finder.castView(view, R.id.device_type_tv, "field 'deviceTypeTv'");
    view = finder.findRequiredView(source, R.id.device_info_layout, "field 'deviceInfoLayout'");
    target.deviceInfoLayout = finder.castView(view, R.id.device_info_layout, "field 'deviceInfoLayout'");
    view = finder.findRequiredView(source, R.id.device_status_iv, "field 'deviceStatusIv'");
    target.deviceStatusIv = finder.castView(view, R.id.device_status_iv, "field 'deviceStatusIv'");
    view = finder.findRequiredView(source, R.id.device_status_tv, "field 'deviceStatusTv'");
    target.deviceStatusTv = finder.castView(view, R.id.device_status_tv, "field 'deviceStatusTv'");
    // The divider is held as a plain View, so it is assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = view;
  }

  /**
   * Dropping the references lets the row's views be released while the holder object lives on; any
   * later read of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.deviceRegionTv = null;
    target.deviceNumberTv = null;
    target.deviceTypeTv = null;
    target.deviceInfoLayout = null;
    target.deviceStatusIv = null;
    target.deviceStatusTv = null;
    target.bottomLine = null;
  }
}
