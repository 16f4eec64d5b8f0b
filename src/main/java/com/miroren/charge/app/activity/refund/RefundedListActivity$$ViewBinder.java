/*
 * Connects a RefundedListActivity to its layout. bind looks up the title text, the top bar and the
 * pull-to-load list by resource id and stores each in the matching field of the target. It then
 * attaches debounced click listeners to the back and right-operate buttons, and both of them
 * forward to the target's onClick. unbind clears the three field references, so the activity may
 * use those views only after bind has run.
 */
package com.miroren.charge.app.activity.refund;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;
import com.library.weight.recycleview.PullToLoad.PullToLoadRecyclerView;

public class RefundedListActivity$$ViewBinder<T extends RefundedListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted description if the id is not in the source, and castView
    // converts the view to the type of the target field.
    view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.rl_top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.rl_top_view, "field 'topView'");
    view = finder.findRequiredView(source, R.id.pull_recycle_view, "field 'pullRecycleView'");
    target.pullRecycleView = finder.castView(view, R.id.pull_recycle_view, "field 'pullRecycleView'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The right-operate button calls the same onClick as back, so the target's switch on the view
    // id decides what a tap does.
    view = finder.findRequiredView(source, R.id.right_operate_btn, "method 'onClick'");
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
   * Listeners attached in bind stay on their views; only the field references are set back to
   * null.
   */
  @Override public void unbind(T target) {
    target.middleTextTv = null;
    target.topView = null;
    target.pullRecycleView = null;
  }
}
