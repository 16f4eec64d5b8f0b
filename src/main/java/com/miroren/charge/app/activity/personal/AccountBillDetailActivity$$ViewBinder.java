/*
 * Connects AccountBillDetailActivity's six fields, including the pull-to-load list, to their
 * views, and wires the back view to the activity's no-argument onClick. unbind nulls the same six
 * fields. The activity's setOnRecycleviewComplete checks pullRecyclerView for null, which covers a
 * call that arrives after this point.
 */
package com.miroren.charge.app.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class AccountBillDetailActivity$$ViewBinder<T extends AccountBillDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.middleTextTv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middleTextTv, "field 'middleTextTv'");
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
    // back gets only a listener, with no field.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // Debouncing ignores a second tap that follows too closely, so back runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * The back view's listener is not removed.
   */
  @Override public void unbind(T target) {
    target.middleTextTv = null;
    target.topView = null;
    target.emptyIv = null;
    target.emptyTv = null;
    target.emptyLayout = null;
    target.pullRecyclerView = null;
  }
}
