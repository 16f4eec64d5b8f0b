/*
 * Connects a NewsListActivity to its layout. bind stores the title text, the top bar and the
 * pull-to-load recycler view in the target's fields. It also sends debounced back-icon clicks to
 * the no-argument onClick. unbind nulls the three fields, so the activity stops holding those
 * views.
 */
package com.miroren.charge.app.activity.community;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;

public class NewsListActivity$$ViewBinder<T extends NewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.middleTextTv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middleTextTv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.topView2, "field 'topView2'");
    target.topView2 = finder.castView(view, R.id.topView2, "field 'topView2'");
    view = finder.findRequiredView(source, R.id.pull_recyclerView, "field 'pullRecyclerView'");
    target.pullRecyclerView = finder.castView(view, R.id.pull_recyclerView, "field 'pullRecyclerView'");
    // The back icon is looked up only to attach the listener and is never stored, which is why
    // unbind leaves it out.
    view = finder.findRequiredView(source, R.id.backIv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.middleTextTv = null;
    target.topView2 = null;
    target.pullRecyclerView = null;
  }
}
