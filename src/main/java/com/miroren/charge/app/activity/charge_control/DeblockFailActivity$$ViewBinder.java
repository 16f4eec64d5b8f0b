/*
 * Binds the unlock-failure page's views into a DeblockFailActivity target. bind looks up each
 * required view by id and casts it into its field, and it routes clicks on backLayout and
 * call_phone_layout through debounced listeners to target.onClick. unbind clears the five fields
 * that bind filled.
 */
package com.miroren.charge.app.activity.charge_control;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class DeblockFailActivity$$ViewBinder<T extends DeblockFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain every id listed here or bind fails with
    // the quoted description.
    view = finder.findRequiredView(source, R.id.fail_reason_tv, "field 'failReasonTv'");
    target.failReasonTv = finder.castView(view, R.id.fail_reason_tv, "field 'failReasonTv'");
    view = finder.findRequiredView(source, R.id.fail_reason_tv_2, "field 'failReasonTv2'");
    target.failReasonTv2 = finder.castView(view, R.id.fail_reason_tv_2, "field 'failReasonTv2'");
    view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    // backLayout and call_phone_layout are click-only; they get listeners but no fields, so unbind
    // leaves them untouched.
    view = finder.findRequiredView(source, R.id.backLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_phone_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.failReasonTv = null;
    target.failReasonTv2 = null;
    target.middleTextTv = null;
    target.rightIv = null;
    target.topView = null;
  }
}
