/*
 * Connects StationMapDetailActivity to its layout. bind looks up four required views from the
 * source and stores them in the activity's fields, wires the back icon to onViewClicked and loads
 * the device_count string into deviceCountFormat. unbind clears only the view fields.
 */
package com.miroren.charge.app.activity.common;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class StationMapDetailActivity$$ViewBinder<T extends com.miroren.charge.app.activity.common.StationMapDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.middleTextTv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middleTextTv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = view;
    // The back icon is not kept in a field; it only gets a listener, and the debouncing base class
    // drops repeated taps that come in quick succession.
    view = finder.findRequiredView(source, R.id.leftImgv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.deviceCountFormat = res.getString(R.string.device_count);
  }

  @Override
  public void unbind(T target) {
    // deviceCountFormat stays set because it is a plain string, not a view reference.
    target.topView = null;
    target.middleTextTv = null;
    target.bmapView = null;
    target.rootView = null;
  }
}
