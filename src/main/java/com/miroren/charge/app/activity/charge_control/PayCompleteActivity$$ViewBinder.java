/*
 * Wires the pay-complete screen's views, click handlers and strings into the target activity's
 * fields. bind looks up each required view in the source and casts it into the matching field. It
 * attaches a debounced click listener that forwards to the target's single onClick method. It then
 * reads two strings from the source context's resources. unbind later clears the view fields only.
 */
package com.miroren.charge.app.activity.charge_control;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class PayCompleteActivity$$ViewBinder<T extends com.miroren.charge.app.activity.charge_control
        .PayCompleteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails the bind at once, and the description
   * string names the field or method that needed the view, so the failure message says which
   * binding broke.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.save_carbon_emissions_tv, "field 'saveCarbonEmissionsTv'");
    target.saveCarbonEmissionsTv = finder.castView(view, R.id.save_carbon_emissions_tv, "field 'saveCarbonEmissionsTv'");
    view = finder.findRequiredView(source, R.id.had_pay_amount_tv, "field 'hadPayAmountTv'");
    target.hadPayAmountTv = finder.castView(view, R.id.had_pay_amount_tv, "field 'hadPayAmountTv'");
    view = finder.findRequiredView(source, R.id.total_fee_tv, "field 'totalFeeTv'");
    target.totalFeeTv = finder.castView(view, R.id.total_fee_tv, "field 'totalFeeTv'");
    view = finder.findRequiredView(source, R.id.reduce_fee_tv, "field 'reduceFeeTv'");
    target.reduceFeeTv = finder.castView(view, R.id.reduce_fee_tv, "field 'reduceFeeTv'");
    view = finder.findRequiredView(source, R.id.save_amount_tv, "field 'saveAmountTv'");
    target.saveAmountTv = finder.castView(view, R.id.save_amount_tv, "field 'saveAmountTv'");
    // The description mentions both the field and onClick because this one view serves both
    // purposes: it is stored in goOrderDetailTv and also gets a listener.
    view = finder.findRequiredView(source, R.id.go_order_detail_tv, "field 'goOrderDetailTv' and method 'onClick'");
    target.goOrderDetailTv = finder.castView(view, R.id.go_order_detail_tv, "field 'goOrderDetailTv'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            // Every listener passes the clicked view through unchanged, so onClick tells the
            // buttons apart only by view.getId(); the debouncing base class keeps a quick double
            // tap from running onClick twice.
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.my_wallet_expand_tv, "field 'myWalletExpandTv'");
    target.myWalletExpandTv = finder.castView(view, R.id.my_wallet_expand_tv, "field 'myWalletExpandTv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.total_fee_label, "field 'totalFeeLabel'");
    target.totalFeeLabel = finder.castView(view, R.id.total_fee_label, "field 'totalFeeLabel'");
    // This view is bound by a raw numeric id rather than an R constant and only for its click, so
    // no field holds it and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, 2131231559, "method 'onClick'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    // Like the previous view, share_iv, apply_invoice_layout and my_wallet_layout get listeners
    // but no fields.
    view = finder.findRequiredView(source, R.id.share_iv, "method 'onClick'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.apply_invoice_layout, "method 'onClick'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.my_wallet_layout, "method 'onClick'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    // Strings are resolved once, here, from the source's context; they stay as read at bind time
    // until bind runs again.
    Resources res = finder.getContext(source).getResources();
    target.balance_not_enough_please_recharge = res.getString(R.string.balance_not_enough_please_recharge);
    target.share_success_hint = res.getString(R.string.share_success_hint);
  }

  /**
   * Only the eleven view fields are cleared; the two string fields keep their values, and the
   * listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.saveCarbonEmissionsTv = null;
    target.hadPayAmountTv = null;
    target.totalFeeTv = null;
    target.reduceFeeTv = null;
    target.saveAmountTv = null;
    target.goOrderDetailTv = null;
    target.middleTextTv = null;
    target.myWalletExpandTv = null;
    target.rightTv = null;
    target.backLayout = null;
    target.totalFeeLabel = null;
  }
}
