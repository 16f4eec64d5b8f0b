/*
 * Puts the views of the scanner dialog screen into its activity's fields and sends their clicks to
 * one handler. bind finds each required view by resource id in the given source, casts it to the
 * field's type and stores it. The three tappable views (close, enlarge, light-up) also get a click
 * listener that forwards to the activity's onClick. unbind nulls the same seven fields, so the
 * activity no longer holds the views.
 */
package com.miroren.charge.app.activity.zxing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class ScannerDialogActivity$$ViewBinder<T extends ScannerDialogActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings given to findRequiredView and castView only appear in the error raised
   * when a view is missing or has the wrong type. Each one names the field, and the method, that
   * depend on that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_auto_scanner_layout, "field 'closeAutoScannerLayout' and method 'onClick'");
    target.closeAutoScannerLayout = finder.castView(view, R.id.close_auto_scanner_layout, "field 'closeAutoScannerLayout'");
    // DebouncingOnClickListener drops rapid repeat clicks. All three listeners call the same
    // target.onClick, which picks its action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.enlarge_iv, "field 'enlargeIv' and method 'onClick'");
    target.enlargeIv = finder.castView(view, R.id.enlarge_iv, "field 'enlargeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.light_up_layout, "field 'lightUpLayout' and method 'onClick'");
    target.lightUpLayout = finder.castView(view, R.id.light_up_layout, "field 'lightUpLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining four views are only stored as fields and get no listener.
    target.surfaceLayout = finder.castView((View) finder.findRequiredView(source, R.id.surface_layout, "field 'surfaceLayout'"), R.id.surface_layout, "field 'surfaceLayout'");
    target.parentView = finder.castView((View) finder.findRequiredView(source, R.id.parent_view, "field 'parentView'"), R.id.parent_view, "field 'parentView'");
    target.light_up_tv = finder.castView((View) finder.findRequiredView(source, R.id.light_up_tv, "field 'light_up_tv'"), R.id.light_up_tv, "field 'light_up_tv'");
    target.zBarScannerView = finder.castView((View) finder.findRequiredView(source, R.id.zbar_scanner_view, "field 'zBarScannerView'"), R.id.zbar_scanner_view, "field 'zBarScannerView'");
  }

  @Override public void unbind(T target) {
    target.closeAutoScannerLayout = null;
    target.enlargeIv = null;
    target.lightUpLayout = null;
    target.surfaceLayout = null;
    target.parentView = null;
    target.light_up_tv = null;
    target.zBarScannerView = null;
  }
}
