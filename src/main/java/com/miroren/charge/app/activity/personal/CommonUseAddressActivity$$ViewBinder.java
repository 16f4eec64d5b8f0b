/*
 * Wires a CommonUseAddressActivity's views into its fields and routes three of them to its onClick
 * method. bind asks the Finder for each required view in the source, casts it to the field's type
 * and attaches DebouncingOnClickListeners to the add-address layout, the right layout and the left
 * icon, each calling target.onClick. unbind nulls the six fields that bind filled. The fields are
 * null before bind runs and again after unbind.
 */
package com.miroren.charge.app.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class CommonUseAddressActivity$$ViewBinder<T extends CommonUseAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these views fails here, and the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.common_use_address_list_layout, "field 'commonUseAddressListLayout'");
    target.commonUseAddressListLayout = finder.castView(view, R.id.common_use_address_list_layout, "field 'commonUseAddressListLayout'");
    // The add-address layout is both stored in a field and given a click listener, so its
    // description names both uses.
    view = finder.findRequiredView(source, R.id.add_address_layout, "field 'addAddressLayout' and method 'onClick'");
    target.addAddressLayout = finder.castView(view, R.id.add_address_layout, "field 'addAddressLayout'");
    // The debouncing listener ignores a click that comes before it has re-enabled, so a double tap
    // does not start the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131231331, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, 2131231331, "field 'middleTextTv'");
    view = finder.findRequiredView(source, 2131231561, "field 'rightTv'");
    target.rightTv = finder.castView(view, 2131231561, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, 2131231559, "field 'rightLayout' and method 'onClick'");
    target.rightLayout = finder.castView(view, 2131231559, "field 'rightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // left_iv gets a listener only, so no field for it is cleared in unbind.
    view = finder.findRequiredView(source, R.id.left_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.commonUseAddressListLayout = null;
    target.addAddressLayout = null;
    target.middleTextTv = null;
    target.rightTv = null;
    target.topView = null;
    target.rightLayout = null;
  }
}
