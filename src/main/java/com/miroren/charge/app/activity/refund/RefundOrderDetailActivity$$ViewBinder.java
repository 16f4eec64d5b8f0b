/*
 * Binds RefundOrderDetailActivity's view fields and click handlers to the inflated layout,
 * following ButterKnife's generated ViewBinder contract. bind looks up each id in source through
 * the Finder, casts the view to the field's declared type and stores it on target. The refund
 * button and the back title view also get a listener that forwards to target.onClick. unbind
 * clears the same fields, so the activity stops holding the views. The layout must already be
 * inflated when bind runs, and no field should be read after unbind.
 */
package com.miroren.charge.app.activity.refund;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class RefundOrderDetailActivity$$ViewBinder<T extends RefundOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. A missing id makes findRequiredView fail with the quoted
   * description, and a view of another type makes castView fail. The layout and the activity's
   * field types therefore have to match for the screen to open at all.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for each lookup, so it only refers to the most recent view, which
    // is what the listener calls below need.
    view = finder.findRequiredView(source, 2131231331, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, 2131231331, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.prl_tittle_layout, "field 'prl_tittle_layout'");
    target.prl_tittle_layout = finder.castView(view, R.id.prl_tittle_layout, "field 'prl_tittle_layout'");
    view = finder.findRequiredView(source, R.id.tv_recharge_order_id, "field 'tv_recharge_order_id'");
    target.tv_recharge_order_id = finder.castView(view, R.id.tv_recharge_order_id, "field 'tv_recharge_order_id'");
    view = finder.findRequiredView(source, 2131231870, "field 'tv_recharge_time'");
    target.tv_recharge_time = finder.castView(view, 2131231870, "field 'tv_recharge_time'");
    view = finder.findRequiredView(source, 2131231871, "field 'tv_recharge_type'");
    target.tv_recharge_type = finder.castView(view, 2131231871, "field 'tv_recharge_type'");
    view = finder.findRequiredView(source, R.id.tv_money_recharged, "field 'tv_money_recharged'");
    target.tv_money_recharged = finder.castView(view, R.id.tv_money_recharged, "field 'tv_money_recharged'");
    view = finder.findRequiredView(source, R.id.tv_money_used, "field 'tv_money_used'");
    target.tv_money_used = finder.castView(view, R.id.tv_money_used, "field 'tv_money_used'");
    view = finder.findRequiredView(source, R.id.tv_tittle_money_can_refund, "field 'tv_tittle_money_can_refund'");
    target.tv_tittle_money_can_refund = finder.castView(view, R.id.tv_tittle_money_can_refund, "field 'tv_tittle_money_can_refund'");
    view = finder.findRequiredView(source, R.id.tv_money_can_refund, "field 'tv_money_can_refund'");
    target.tv_money_can_refund = finder.castView(view, R.id.tv_money_can_refund, "field 'tv_money_can_refund'");
    view = finder.findRequiredView(source, R.id.tv_refund_order_id, "field 'tv_refund_order_id'");
    target.tv_refund_order_id = finder.castView(view, R.id.tv_refund_order_id, "field 'tv_refund_order_id'");
    view = finder.findRequiredView(source, R.id.tv_refund_time, "field 'tv_refund_time'");
    target.tv_refund_time = finder.castView(view, R.id.tv_refund_time, "field 'tv_refund_time'");
    view = finder.findRequiredView(source, R.id.tv_refund_response, "field 'tv_refund_response'");
    target.tv_refund_response = finder.castView(view, R.id.tv_refund_response, "field 'tv_refund_response'");
    view = finder.findRequiredView(source, R.id.tv_refund_desc, "field 'tv_refund_desc'");
    target.tv_refund_desc = finder.castView(view, R.id.tv_refund_desc, "field 'tv_refund_desc'");
    // The description names both the field and the handler because this one view feeds the
    // btn_refund field and the onClick binding.
    view = finder.findRequiredView(source, R.id.btn_refund, "field 'btn_refund' and method 'onClick'");
    target.btn_refund = finder.castView(view, R.id.btn_refund, "field 'btn_refund'");
    // DebouncingOnClickListener drops a click while an earlier one is still pending, so a fast
    // double tap on the refund button reaches onClick once and opens a single confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Both listeners call the same target.onClick, which picks the action by the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refund_tip, "field 'refund_tip'");
    target.refund_tip = finder.castView(view, R.id.refund_tip, "field 'refund_tip'");
    view = finder.findRequiredView(source, R.id.rl_refund_order_id, "field 'rl_refund_order_id'");
    target.rl_refund_order_id = finder.castView(view, R.id.rl_refund_order_id, "field 'rl_refund_order_id'");
    view = finder.findRequiredView(source, R.id.rl_refund_time, "field 'rl_refund_time'");
    target.rl_refund_time = finder.castView(view, R.id.rl_refund_time, "field 'rl_refund_time'");
    view = finder.findRequiredView(source, R.id.rl_refund_response, "field 'rl_refund_response'");
    target.rl_refund_response = finder.castView(view, R.id.rl_refund_response, "field 'rl_refund_response'");
    view = finder.findRequiredView(source, R.id.rl_refund_desc, "field 'rl_refund_desc'");
    target.rl_refund_desc = finder.castView(view, R.id.rl_refund_desc, "field 'rl_refund_desc'");
    view = finder.findRequiredView(source, R.id.ll_line_refund_order_id, "field 'll_line_refund_order_id'");
    target.ll_line_refund_order_id = finder.castView(view, R.id.ll_line_refund_order_id, "field 'll_line_refund_order_id'");
    view = finder.findRequiredView(source, R.id.ll_line_money_can_refund, "field 'll_line_money_can_refund'");
    target.ll_line_money_can_refund = finder.castView(view, R.id.ll_line_money_can_refund, "field 'll_line_money_can_refund'");
    view = finder.findRequiredView(source, R.id.ll_line_refund_time, "field 'll_line_refund_time'");
    target.ll_line_refund_time = finder.castView(view, R.id.ll_line_refund_time, "field 'll_line_refund_time'");
    view = finder.findRequiredView(source, R.id.ll_line_refund_response, "field 'll_line_refund_response'");
    target.ll_line_refund_response = finder.castView(view, R.id.ll_line_refund_response, "field 'll_line_refund_response'");
    // The back view has no field on the target. It is looked up only to attach the listener, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_titleBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields set in bind, in the same order. The click listeners stay attached to
   * the views, so a late click could still reach target.onClick after this call.
   */
  @Override public void unbind(T target) {
    target.middleTextTv = null;
    target.prl_tittle_layout = null;
    target.tv_recharge_order_id = null;
    target.tv_recharge_time = null;
    target.tv_recharge_type = null;
    target.tv_money_recharged = null;
    target.tv_money_used = null;
    target.tv_tittle_money_can_refund = null;
    target.tv_money_can_refund = null;
    target.tv_refund_order_id = null;
    target.tv_refund_time = null;
    target.tv_refund_response = null;
    target.tv_refund_desc = null;
    target.btn_refund = null;
    target.refund_tip = null;
    target.rl_refund_order_id = null;
    target.rl_refund_time = null;
    target.rl_refund_response = null;
    target.rl_refund_desc = null;
    target.ll_line_refund_order_id = null;
    target.ll_line_money_can_refund = null;
    target.ll_line_refund_time = null;
    target.ll_line_refund_response = null;
  }
}
