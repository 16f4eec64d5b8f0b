/*
 * Binds the address-edit screen's views and clicks from a layout root. bind finds each required
 * view by id in source, casts it into the matching field of target, and gives four views
 * debouncing listeners that all forward to target.onClick, which tells them apart by view id.
 * unbind clears the nine view fields. bind has to run before the activity reads any bound field.
 */
package com.miroren.charge.app.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class AddSendInfoActivity$$ViewBinder<T extends com.miroren.charge.app.activity.wallet.AddSendInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; findRequiredView fails with the given description when the
    // layout lacks the id, so the layout must contain every id listed here.
    View view;
    view = finder.findRequiredView(source, R.id.middleTextTv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middleTextTv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.rightTv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.rightTv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.contact_edit, "field 'contactEdit'");
    target.contactEdit = finder.castView(view, R.id.contact_edit, "field 'contactEdit'");
    view = finder.findRequiredView(source, R.id.contact_phone_edit, "field 'contactPhoneEdit'");
    target.contactPhoneEdit = finder.castView(view, R.id.contact_phone_edit, "field 'contactPhoneEdit'");
    view = finder.findRequiredView(source, R.id.detail_address_edit, "field 'detailAddressEdit'");
    target.detailAddressEdit = finder.castView(view, R.id.detail_address_edit, "field 'detailAddressEdit'");
    view = finder.findRequiredView(source, R.id.region_at_tv, "field 'regionAtTv'");
    target.regionAtTv = finder.castView(view, R.id.region_at_tv, "field 'regionAtTv'");
    // setting_default_iv is both stored in a field and made clickable, so its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.setting_default_iv, "field 'setting_default_iv' and method 'onClick'");
    target.setting_default_iv = finder.castView(view, R.id.setting_default_iv, "field 'setting_default_iv'");
    // The debouncing listener suppresses rapid repeat clicks before calling doClick, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.selectRegionTv, "field 'selectRegionTv'");
    target.selectRegionTv = finder.castView(view, R.id.selectRegionTv, "field 'selectRegionTv'");
    view = finder.findRequiredView(source, R.id.backTv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This view is looked up by a numeric literal rather than an R.id constant, and onClick must
    // use the same literal as a case label for its clicks to be handled.
    view = finder.findRequiredView(source, 2131231559, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.selectRegionLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only fields are nulled; backTv, the literal-id view and selectRegionLayout have no field, and
   * the listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.middleTextTv = null;
    target.rightTv = null;
    target.topView = null;
    target.contactEdit = null;
    target.contactPhoneEdit = null;
    target.detailAddressEdit = null;
    target.regionAtTv = null;
    target.setting_default_iv = null;
    target.selectRegionTv = null;
  }
}
