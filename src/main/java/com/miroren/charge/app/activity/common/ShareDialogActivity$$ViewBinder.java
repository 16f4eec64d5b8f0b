/*
 * Binds ShareDialogActivity's header layout to its field and routes clicks on the QR-code, link
 * and close buttons to onViewClicked, which picks the action by view id; bind throws if any of
 * these ids is missing.
 */
package com.miroren.charge.app.activity.common;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class ShareDialogActivity$$ViewBinder<T extends ShareDialogActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_bg_layout, "field 'headBgLayout'");
    target.headBgLayout = finder.<RelativeLayout>castView(view, R.id.head_bg_layout, "field 'headBgLayout'");
    view = finder.findRequiredView(source, R.id.share_code_btn, "method 'onViewClicked'");
    // Each listener is debounced, so quick repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_link_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only headBgLayout is stored, so it is the only field cleared; the three buttons keep their
   * listeners.
   */
  @Override public void unbind(T target) {
    target.headBgLayout = null;
  }
}
