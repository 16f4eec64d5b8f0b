/*
 * Connects WaitPayParkFeeActivity's widget fields and click handler to the views in its layout,
 * and clears those fields again. bind looks up each id with findRequiredView, casts the view to
 * the field's widget type with castView and stores it on the target. The text passed with each id
 * names the field or method, and ButterKnife puts it in the exception it throws when the view is
 * missing or of the wrong type. Five views send clicks to the target's onClick through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears the eleven fields
 * only.
 */
package com.miroren.charge.app.activity.charge_control;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class WaitPayParkFeeActivity$$ViewBinder<T extends WaitPayParkFeeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because each anonymous listener captures it, and source is the root that
   * finder searches for the ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each lookup must be followed by its own cast and
    // assignment before the next one.
    View view;
    // findRequiredView throws rather than returning null, so the layout must contain every id
    // listed here or binding fails at startup.
    view = (View) finder.findRequiredView(source, R.id.save_carbon_emissions_tv, "field 'saveCarbonEmissionsTv'");
    target.saveCarbonEmissionsTv = (TextView) finder.castView(view, R.id.save_carbon_emissions_tv, "field 'saveCarbonEmissionsTv'");
    view = (View) finder.findRequiredView(source, R.id.had_pay_amount_tv, "field 'hadPayAmountTv'");
    target.hadPayAmountTv = (TextView) finder.castView(view, R.id.had_pay_amount_tv, "field 'hadPayAmountTv'");
    view = (View) finder.findRequiredView(source, R.id.total_fee_tv, "field 'totalFeeTv'");
    target.totalFeeTv = (TextView) finder.castView(view, R.id.total_fee_tv, "field 'totalFeeTv'");
    view = (View) finder.findRequiredView(source, R.id.reduce_fee_tv, "field 'reduceFeeTv'");
    target.reduceFeeTv = (TextView) finder.castView(view, R.id.reduce_fee_tv, "field 'reduceFeeTv'");
    view = (View) finder.findRequiredView(source, R.id.save_amount_tv, "field 'saveAmountTv'");
    target.saveAmountTv = (TextView) finder.castView(view, R.id.save_amount_tv, "field 'saveAmountTv'");
    // pay_btn is both a field and a click source, so its listener is attached to the same view
    // right after the field is set.
    view = (View) finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onClick'");
    target.payBtn = (Button) finder.castView(view, R.id.pay_btn, "field 'payBtn'");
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
    view = (View) finder.findRequiredView(source, R.id.toast_view, "field 'toastView'");
    target.toastView = (RelativeLayout) finder.castView(view, R.id.toast_view, "field 'toastView'");
    view = (View) finder.findRequiredView(source, R.id.backLayout, "field 'backLayout'");
    target.backLayout = (LinearLayout) finder.castView(view, R.id.backLayout, "field 'backLayout'");
    // toast_right_iv is bound for clicks only and has no field, so unbind has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.toast_right_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.go_order_detail_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.had_pay_and_leave_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    // This raw numeric id is the same one listed in the activity's @OnClick, and it is wired to
    // onClick like the named ids.
    view = (View) finder.findRequiredView(source, 2131231559, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are set to null here, while the click listeners stay on the views and keep
   * their reference to target.
   */
  @Override public void unbind(T target) {
    target.saveCarbonEmissionsTv = null;
    target.hadPayAmountTv = null;
    target.totalFeeTv = null;
    target.reduceFeeTv = null;
    target.saveAmountTv = null;
    target.payBtn = null;
    target.balanceTv = null;
    target.middleTextTv = null;
    target.topView = null;
    target.toastView = null;
    target.backLayout = null;
  }
}
