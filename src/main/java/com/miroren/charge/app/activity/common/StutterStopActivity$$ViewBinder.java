/*
 * Connects a StutterStopActivity to its layout. bind finds the dismiss and customer-service image
 * views in the source and stores the first in dismissDialogIv. Clicks on both views go to the
 * target's onClick(View). unbind clears that field.
 */
package com.miroren.charge.app.activity.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class StutterStopActivity$$ViewBinder<T extends StutterStopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dismiss_dialog_iv, "field 'dismissDialogIv' and method 'onClick'");
    target.dismissDialogIv = finder.castView(view, R.id.dismiss_dialog_iv, "field 'dismissDialogIv'");
    // DebouncingOnClickListener merges rapid repeat taps, so a double tap usually reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is not stored in a field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.custome_service_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.dismissDialogIv = null;
  }
}
