/*
 * Wires the continue-pay screen's views into a ContinuePayActivity target. bind looks up each view
 * by id in source and casts it into the matching target field. It also attaches debounced click
 * listeners, and every listener forwards to the target's single onClick(View). unbind clears only
 * the twelve view fields that bind set; the two click-only views have no field, and the listeners
 * stay on the views. Every lookup is a required one, so bind must run after a layout holding all
 * these ids is in place.
 */
package com.miroren.charge.app.activity.charge_control;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class ContinuePayActivity$$ViewBinder<T extends ContinuePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these ids fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.wait_pay_amount_tv, "field 'waitPayAmountTv'");
    target.waitPayAmountTv = finder.castView(view, R.id.wait_pay_amount_tv, "field 'waitPayAmountTv'");
    view = finder.findRequiredView(source, R.id.total_fee_tv, "field 'totalFeeTv'");
    target.totalFeeTv = finder.castView(view, R.id.total_fee_tv, "field 'totalFeeTv'");
    view = finder.findRequiredView(source, R.id.reduce_fee_tv, "field 'reduceFeeTv'");
    target.reduceFeeTv = finder.castView(view, R.id.reduce_fee_tv, "field 'reduceFeeTv'");
    // This view is both a field and a click source: the same looked-up view receives the field
    // assignment and the listener.
    view = finder.findRequiredView(source, R.id.score_deduction_iv, "field 'scoreDeductionIv' and method 'onClick'");
    target.scoreDeductionIv = finder.castView(view, R.id.score_deduction_iv, "field 'scoreDeductionIv'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // reaches onClick once; the activity tells the views apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.score_deduction_tv, "field 'scoreDeductionTv'");
    target.scoreDeductionTv = finder.castView(view, R.id.score_deduction_tv, "field 'scoreDeductionTv'");
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onClick'");
    target.payBtn = finder.castView(view, R.id.pay_btn, "field 'payBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.balance_tv, "field 'balanceTv'");
    target.balanceTv = finder.castView(view, R.id.balance_tv, "field 'balanceTv'");
    view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = finder.castView(view, R.id.backLayout, "field 'backLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.charge_duration_tv, "field 'chargeDurationTv'");
    target.chargeDurationTv = finder.castView(view, R.id.charge_duration_tv, "field 'chargeDurationTv'");
    view = finder.findRequiredView(source, R.id.score_deduction_layout, "field 'scoreDeductionLayout'");
    target.scoreDeductionLayout = finder.castView(view, R.id.score_deduction_layout, "field 'scoreDeductionLayout'");
    // This is a click-only binding: the view is looked up and given a listener but stored in no
    // field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.go_order_detail_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_not_confirm_pay_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fields so the target no longer holds the views after unbinding; listeners set in
   * bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.waitPayAmountTv = null;
    target.totalFeeTv = null;
    target.reduceFeeTv = null;
    target.scoreDeductionIv = null;
    target.scoreDeductionTv = null;
    target.payBtn = null;
    target.balanceTv = null;
    target.middleTextTv = null;
    target.topView = null;
    target.backLayout = null;
    target.chargeDurationTv = null;
    target.scoreDeductionLayout = null;
  }
}
