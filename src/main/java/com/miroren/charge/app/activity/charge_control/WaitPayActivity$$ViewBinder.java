/*
 * Connects a WaitPayActivity to the views of its inflated layout. bind looks up each id through
 * the ButterKnife Finder and casts it into the matching field. It also attaches click listeners
 * that all forward to the activity's single onClick method, and unbind clears the fields again.
 * Every lookup uses findRequiredView, so bind fails if any listed id is absent from source; the
 * layout and this id list must change together. The quoted description strings appear only in the
 * error text when a lookup or cast fails.
 */
package com.miroren.charge.app.activity.charge_control;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

/**
 * Generic on T, so any subclass of WaitPayActivity is bound by this same code and gets the same
 * field assignments and listeners.
 */
public class WaitPayActivity$$ViewBinder<T extends com.miroren.charge.app.activity.charge_control.WaitPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup; each field assignment must come before the next
    // findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.wait_pay_amount_tv, "field 'waitPayAmountTv'");
    target.waitPayAmountTv = finder.castView(view, R.id.wait_pay_amount_tv, "field 'waitPayAmountTv'");
    view = finder.findRequiredView(source, R.id.total_fee_tv, "field 'totalFeeTv'");
    target.totalFeeTv = finder.castView(view, R.id.total_fee_tv, "field 'totalFeeTv'");
    view = finder.findRequiredView(source, R.id.reduce_fee_tv, "field 'reduceFeeTv'");
    target.reduceFeeTv = finder.castView(view, R.id.reduce_fee_tv, "field 'reduceFeeTv'");
    view = finder.findRequiredView(source, R.id.charge_quantity_tv, "field 'chargeQuantityTv'");
    target.chargeQuantityTv = finder.castView(view, R.id.charge_quantity_tv, "field 'chargeQuantityTv'");
    view = finder.findRequiredView(source, R.id.score_deduction_iv, "field 'scoreDeductionIv' and method 'onClick'");
    target.scoreDeductionIv = finder.castView(view, R.id.score_deduction_iv, "field 'scoreDeductionIv'");
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a fast
    // double tap on the deduction icon reaches onClick once rather than toggling twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.score_deduction_tv, "field 'scoreDeductionTv'");
    target.scoreDeductionTv = finder.castView(view, R.id.score_deduction_tv, "field 'scoreDeductionTv'");
    // The pay button gets the same debounced listener, which keeps a double tap from sending two
    // pay requests through onClick.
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
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.score_deduction_layout, "field 'scoreDeductionLayout'");
    target.scoreDeductionLayout = finder.castView(view, R.id.score_deduction_layout, "field 'scoreDeductionLayout'");
    // These last two views get only a click listener and no field, so unbind has nothing to clear
    // for them.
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

  @Override
  public void unbind(T target) {
    // Only the twelve bound fields are nulled here; the listeners set in bind stay attached to
    // their views and still reference target.
    target.waitPayAmountTv = null;
    target.totalFeeTv = null;
    target.reduceFeeTv = null;
    target.chargeQuantityTv = null;
    target.scoreDeductionIv = null;
    target.scoreDeductionTv = null;
    target.payBtn = null;
    target.balanceTv = null;
    target.middleTextTv = null;
    target.topView = null;
    target.backLayout = null;
    target.scoreDeductionLayout = null;
  }
}
