/*
 * Wires MyWalletActivity's fields and its one click handler to the inflated wallet layout. bind
 * looks up each required view by id and stores five of them in fields; the recharge button is both
 * stored and made clickable. Listeners go on eight views: recharge, balance row, card management,
 * promotion code, invoice, invoice history, back and refund apply. Each listener forwards to
 * target.onClick, which picks the action by view id. unbind clears the five view fields only, so
 * the fields are valid just between the two calls.
 */
package com.miroren.charge.app.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.miroren.charge.app.R;

public class MyWalletActivity$$ViewBinder<T extends com.miroren.charge.app.activity.personal.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description in the message, so each
    // layout id listed here must exist in the wallet layout.
    view = finder.findRequiredView(source, R.id.account_balance_tv, "field 'accountBalanceTv'");
    target.accountBalanceTv = finder.castView(view, R.id.account_balance_tv, "field 'accountBalanceTv'");
    view = finder.findRequiredView(source, R.id.middleTextTv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middleTextTv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    // The description names both the field and the method because this one lookup serves both.
    view = finder.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onClick'");
    target.rechargeBtn = finder.castView(view, R.id.recharge_btn, "field 'rechargeBtn'");
    // The debouncing listener drops repeat taps that land before the previous click has finished
    // dispatching, so one quick double tap starts the recharge flow once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recharge_guide_tv, "field 'rechargeGuideTv'");
    target.rechargeGuideTv = finder.castView(view, R.id.recharge_guide_tv, "field 'rechargeGuideTv'");
    // From here on the views get only listeners, with no fields, because the activity reacts to
    // their taps but never reads or changes them.
    view = finder.findRequiredView(source, R.id.account_balance_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.charge_card_manage_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.promotion_code_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The invoice row's handler checks the stored balance before opening the order chooser.
    view = finder.findRequiredView(source, R.id.invoice_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.history_invoice_layout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Back and refund apply share the same onClick and are told apart inside it by id.
    view = finder.findRequiredView(source, R.id.left_back_iv, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_refund_apply, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Listeners set in bind stay attached; only the five stored references are released.
   */
  @Override
  public void unbind(T target) {
    target.accountBalanceTv = null;
    target.middleTextTv = null;
    target.topView = null;
    target.rechargeBtn = null;
    target.rechargeGuideTv = null;
  }
}
