/*
 * Wires a CollectDeviceActivity's views into its fields and routes two of them to its onClick
 * method. bind asks the Finder for each required view in the source, casts it to the field's type
 * and, for the right layout and the left icon, attaches a DebouncingOnClickListener that calls
 * target.onClick. unbind nulls the same eight fields that bind filled. The fields are null before
 * bind runs and again after unbind.
 */
package com.miroren.charge.app.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class CollectDeviceActivity$$ViewBinder<T extends CollectDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these views fails here, and the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, 2131231331, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, 2131231331, "field 'middleTextTv'");
    view = finder.findRequiredView(source, 2131231561, "field 'rightTv'");
    target.rightTv = finder.castView(view, 2131231561, "field 'rightTv'");
    // The description names both the field and the method, because this one view is stored in
    // rightLayout and also gets a click listener.
    view = finder.findRequiredView(source, 2131231559, "field 'rightLayout' and method 'onClick'");
    target.rightLayout = finder.castView(view, 2131231559, "field 'rightLayout'");
    // The debouncing listener ignores a click that arrives before it has re-enabled after the
    // previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.empty_iv, "field 'emptyIv'");
    target.emptyIv = finder.castView(view, R.id.empty_iv, "field 'emptyIv'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_tv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.pull_recycler_view, "field 'pullRecyclerView'");
    target.pullRecyclerView = finder.castView(view, R.id.pull_recycler_view, "field 'pullRecyclerView'");
    // left_iv gets only a listener and no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.left_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.middleTextTv = null;
    target.rightTv = null;
    target.rightLayout = null;
    target.topView = null;
    target.emptyIv = null;
    target.emptyTv = null;
    target.emptyLayout = null;
    target.pullRecyclerView = null;
  }
}
