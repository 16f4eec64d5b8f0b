/*
 * Connects CarTypeChooseActivity's four view fields to views in the inflated layout and routes
 * back-icon taps to the activity's onClick. bind runs each lookup in turn, and unbind later clears
 * the fields.
 */
package com.miroren.charge.app.activity.personal.car_info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class CarTypeChooseActivity$$ViewBinder<T extends com.miroren.charge.app.activity.personal.car_info.CarTypeChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails loudly if the id is absent from the layout. The quoted description
    // only names the field in that error. castView then casts the found view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.middleTextTv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middleTextTv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.rv_car_type, "field 'mRvCarType'");
    target.mRvCarType = finder.castView(view, R.id.rv_car_type, "field 'mRvCarType'");
    view = finder.findRequiredView(source, R.id.index_bar, "field 'mIndexBar'");
    target.mIndexBar = finder.castView(view, R.id.index_bar, "field 'mIndexBar'");
    view = finder.findRequiredView(source, R.id.tv_sidebar_hint, "field 'mTvSidebarHint'");
    target.mTvSidebarHint = finder.castView(view, R.id.tv_sidebar_hint, "field 'mTvSidebarHint'");
    view = finder.findRequiredView(source, R.id.leftImageView, "method 'onClick'");
    // DebouncingOnClickListener drops a second tap that arrives before the first is handled, so a
    // double tap cannot trigger back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four field references are cleared here. The click listener set in bind stays
    // attached to the view.
    target.middleTextTv = null;
    target.mRvCarType = null;
    target.mIndexBar = null;
    target.mTvSidebarHint = null;
  }
}
