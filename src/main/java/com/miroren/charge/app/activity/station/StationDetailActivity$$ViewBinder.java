/*
 * Binds the activity's annotated views from the inflated source: four fields are looked up by id
 * and cast to their declared types. The right and left layouts get debounced click listeners that
 * both forward to target.onClick. unbind clears only the four fields and leaves the listeners on
 * the views.
 */
package com.miroren.charge.app.activity.station;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;

public class StationDetailActivity$$ViewBinder<T extends StationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.rightIv = finder.castView((View) finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'"), R.id.right_iv, "field 'rightIv'");
    // rightLayout is both a field and a click target, so the found view is kept in view and reused
    // for the cast and for the listener.
    view = (View) finder.findRequiredView(source, R.id.rightLayout, "field 'rightLayout' and method 'onClick'");
    target.rightLayout = finder.castView(view, R.id.rightLayout, "field 'rightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.onClick(v); } });
    target.topView2 = finder.castView((View) finder.findRequiredView(source, R.id.topView2, "field 'topView2'"), R.id.topView2, "field 'topView2'");
    target.pullRecycleView = finder.castView((View) finder.findRequiredView(source, R.id.pull_recycle_view, "field 'pullRecycleView'"), R.id.pull_recycle_view, "field 'pullRecycleView'");
    // leftLayout has no field here, only the click binding, so it is looked up just to attach the
    // listener.
    view = (View) finder.findRequiredView(source, R.id.leftLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.onClick(v); } });
  }

  @Override
  public void unbind(T target) {
    target.rightIv = null;
    target.rightLayout = null;
    target.topView2 = null;
    target.pullRecycleView = null;
  }
}
