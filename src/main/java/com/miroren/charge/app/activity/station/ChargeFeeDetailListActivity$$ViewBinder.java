/*
 * Connects a ChargeFeeDetailListActivity to its layout. bind looks up the unit label, the content
 * container and the confirmation text by id and stores them in the target's fields. It also makes
 * the confirmation text call onViewClicked through a debounced listener. unbind sets all three
 * fields back to null.
 */
package com.miroren.charge.app.activity.station;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class ChargeFeeDetailListActivity$$ViewBinder<T extends ChargeFeeDetailListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.unit_tv, "field 'unitTv'");
    target.unitTv = finder.castView(view, R.id.unit_tv, "field 'unitTv'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    // i_know_tv is both a bound field and the click source, so the one view that was looked up
    // gets both the field and the listener.
    view = finder.findRequiredView(source, R.id.i_know_tv, "field 'iKnowTv' and method 'onViewClicked'");
    target.iKnowTv = finder.castView(view, R.id.i_know_tv, "field 'iKnowTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * The listener on the confirmation view is left in place.
   */
  @Override public void unbind(T target) {
    target.unitTv = null;
    target.contentLayout = null;
    target.iKnowTv = null;
  }
}
