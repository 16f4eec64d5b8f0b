/*
 * Connects a CarChargedActivity to its layout. bind finds the title text, the title-bar layout and
 * the car-type list by id and stores each in the target's field. It also sends back-button taps to
 * the target's onClick through a debounced listener. unbind sets the three fields back to null.
 */
package com.miroren.charge.app.activity.station;

import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class CarChargedActivity$$ViewBinder<T extends CarChargedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.prl_tittle_layout, "field 'prl_tittle_layout'");
    target.prl_tittle_layout = finder.castView(view, R.id.prl_tittle_layout, "field 'prl_tittle_layout'");
    view = finder.findRequiredView(source, R.id.rv_car_type_charged, "field 'mRvCarType'");
    target.mRvCarType = finder.castView(view, R.id.rv_car_type_charged, "field 'mRvCarType'");
    // Only the back button gets a listener; DebouncingOnClickListener ignores quick repeat taps.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The back-button listener stays attached; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.middleTextTv = null;
    target.prl_tittle_layout = null;
    target.mRvCarType = null;
  }
}
