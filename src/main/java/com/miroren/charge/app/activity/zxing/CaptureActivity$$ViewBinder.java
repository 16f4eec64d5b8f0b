/*
 * Binds the scan screen's layout views to the fields of a CaptureActivity and wires its click
 * handlers, then clears those fields again. bind looks up each view by resource id through the
 * finder and casts it to the field's type. For four ids it attaches a debounced listener that
 * forwards the click to target.onClick, which dispatches on the view id. unbind nulls the fourteen
 * fields that bind set, but leaves the click listeners on their views.
 */
package com.miroren.charge.app.activity.zxing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

/**
 * T is bound to CaptureActivity so the fields and onClick can be reached directly, without
 * reflection.
 */
public class CaptureActivity$$ViewBinder<T extends com.miroren.charge.app.activity.zxing.CaptureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // view is found.
    View view;
    // findRequiredView fails when the id is absent from source, and uses the description string to
    // name the field in the error.
    view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
    // castView converts the found view to the field's declared type, so a layout widget of another
    // class fails here, not later.
    target.middleTextTv = finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.scanner_layout, "field 'scannerLayout'");
    target.scannerLayout = finder.castView(view, R.id.scanner_layout, "field 'scannerLayout'");
    view = finder.findRequiredView(source, R.id.number_edit, "field 'numberEdit'");
    target.numberEdit = finder.castView(view, R.id.number_edit, "field 'numberEdit'");
    view = finder.findRequiredView(source, R.id.scanning_warn_tv, "field 'scanningWarnTv'");
    target.scanningWarnTv = finder.castView(view, R.id.scanning_warn_tv, "field 'scanningWarnTv'");
    // This description names both the field and the method because the same view gets a field and
    // a click handler.
    view = finder.findRequiredView(source, R.id.input_help_tv, "field 'inputHelpTv' and method 'onClick'");
    target.inputHelpTv = finder.castView(view, R.id.input_help_tv, "field 'inputHelpTv'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.handle_input_toast_layout, "field 'handleInputToastLayout'");
    target.handleInputToastLayout = finder.castView(view, R.id.handle_input_toast_layout, "field 'handleInputToastLayout'");
    view = finder.findRequiredView(source, R.id.viewfinder_view_layout, "field 'viewfinderViewLayout'");
    target.viewfinderViewLayout = finder.castView(view, R.id.viewfinder_view_layout, "field 'viewfinderViewLayout'");
    view = finder.findRequiredView(source, R.id.not_network_warning_tv, "field 'notNetworkWarningTv'");
    target.notNetworkWarningTv = finder.castView(view, R.id.not_network_warning_tv, "field 'notNetworkWarningTv'");
    view = finder.findRequiredView(source, R.id.light_tv, "field 'lightTv'");
    target.lightTv = finder.castView(view, R.id.light_tv, "field 'lightTv'");
    view = finder.findRequiredView(source, R.id.surfaceLayout, "field 'surfaceLayout'");
    target.surfaceLayout = finder.castView(view, R.id.surfaceLayout, "field 'surfaceLayout'");
    view = finder.findRequiredView(source, R.id.zbar_scanner_view, "field 'zBarScannerView'");
    target.zBarScannerView = finder.castView(view, R.id.zbar_scanner_view, "field 'zBarScannerView'");
    view = finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onClick'");
    target.rightLayout = finder.castView(view, R.id.right_layout, "field 'rightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_layout and light_up_layout get only a click handler and no field, which is why unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.light_up_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity release its view references; onClick can still be
    // triggered by the listeners left in place.
    target.middleTextTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.scannerLayout = null;
    target.numberEdit = null;
    target.scanningWarnTv = null;
    target.inputHelpTv = null;
    target.handleInputToastLayout = null;
    target.viewfinderViewLayout = null;
    target.notNetworkWarningTv = null;
    target.lightTv = null;
    target.surfaceLayout = null;
    target.zBarScannerView = null;
    target.rightLayout = null;
  }
}
