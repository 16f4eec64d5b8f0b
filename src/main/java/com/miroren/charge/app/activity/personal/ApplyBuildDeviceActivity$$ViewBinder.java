/*
 * Connects the activity's layout to its fields and its single click handler. bind looks up each
 * required view by resource id from the given source and stores nine of them in fields of the
 * target. It attaches debounced click listeners to eight views, all forwarding to target.onClick,
 * which tells them apart by view id. unbind clears only the nine fields, so it belongs after bind
 * and leaves the click listeners on the views.
 */
package com.miroren.charge.app.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;
import com.miroren.charge.app.weight.ClearEditText;

/**
 * Typed to the activity or a subclass, so the fields it assigns are reachable; they have no access
 * modifier and this class shares their package.
 */
public class ApplyBuildDeviceActivity$$ViewBinder<T extends com.miroren.charge.app.activity.personal.ApplyBuildDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn, so every listener must be attached right after
    // its own lookup, before the next lookup overwrites it.
    View view;
    // findRequiredView fails with an error quoting this text if the id is missing from the layout,
    // so the text is only for that message; castView converts to the field's declared type.
    view = finder.findRequiredView(source, R.id.region_at_tv, "field 'regionAtTv' and method 'onClick'");
    target.regionAtTv = finder.castView(view, R.id.region_at_tv, "field 'regionAtTv'");
    // DebouncingOnClickListener drops rapid repeat clicks, then calls doClick, which passes the
    // clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.navigation_tv, "field 'navigationTv' and method 'onClick'");
    target.navigationTv = finder.castView(view, R.id.navigation_tv, "field 'navigationTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These six views are kept in fields for reading and editing but get no click listener.
    view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.contact_edit, "field 'contactEdit'");
    target.contactEdit = finder.castView(view, R.id.contact_edit, "field 'contactEdit'");
    view = finder.findRequiredView(source, R.id.contact_phone_edit, "field 'contactPhoneEdit'");
    target.contactPhoneEdit = finder.castView(view, R.id.contact_phone_edit, "field 'contactPhoneEdit'");
    view = finder.findRequiredView(source, R.id.detail_address_edit, "field 'detailAddressEdit'");
    target.detailAddressEdit = finder.castView(view, R.id.detail_address_edit, "field 'detailAddressEdit'");
    // The next five views are only clickable: no field keeps them, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.applier_desc1_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.applier_desc2_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.applier_desc3_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.how_to_apply_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field bind set, so the activity no longer refers to those views.
   */
  @Override
  public void unbind(T target) {
    target.regionAtTv = null;
    target.navigationTv = null;
    target.submitBtn = null;
    target.middleTextTv = null;
    target.rightTv = null;
    target.topView = null;
    target.contactEdit = null;
    target.contactPhoneEdit = null;
    target.detailAddressEdit = null;
  }
}
