/*
 * Connects WaitRechargeActivity's widget fields and click handler to its layout, and clears those
 * fields again. Each id is found with findRequiredView, which throws if the view is absent, then
 * cast to the field's type and stored on the target. The recharge button and the back layout both
 * send clicks to the target's onClick through DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind clears the five fields only.
 */
package com.miroren.charge.app.activity.charge_control;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class WaitRechargeActivity$$ViewBinder<T extends WaitRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.wait_pay_amount_tv, "field 'waitPayAmountTv'");
    target.waitPayAmountTv = (TextView) finder.castView(view, R.id.wait_pay_amount_tv, "field 'waitPayAmountTv'");
    // recharge_btn is both a field and a click source, so its listener is attached right after the
    // field is set.
    view = (View) finder.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onClick'");
    target.rechargeBtn = (Button) finder.castView(view, R.id.recharge_btn, "field 'rechargeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.balance_tv, "field 'balanceTv'");
    target.balanceTv = (TextView) finder.castView(view, R.id.balance_tv, "field 'balanceTv'");
    view = (View) finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
    target.middleTextTv = (TextView) finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
    view = (View) finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = (RelativeLayout) finder.castView(view, R.id.topView, "field 'topView'");
    // backLayout is bound for clicks only and has no field, so unbind leaves it untouched.
    view = (View) finder.findRequiredView(source, R.id.backLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners stay on the views and still reference target after these fields are cleared.
   */
  @Override public void unbind(T target) {
    target.waitPayAmountTv = null;
    target.rechargeBtn = null;
    target.balanceTv = null;
    target.middleTextTv = null;
    target.topView = null;
  }
}
