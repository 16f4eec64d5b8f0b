/*
 * Connects a RechargeActivity to its inflated layout. bind looks up each view id in the given
 * source, casts it and stores it in the matching field of the target, and wires the views that
 * react to taps to the target's single onClick method. unbind later clears those same fields. bind
 * must run after the layout exists and before the target uses any of these fields; unbind reverses
 * the field assignments but leaves the click listeners attached to the views.
 */
package com.miroren.charge.app.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class RechargeActivity$$ViewBinder<T extends com.miroren.charge.app.activity.personal.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn, since each view is needed only long enough to
    // cast it and, for the clickable ones, to attach a listener.
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted text names the field
    // in that failure. Renaming a field or removing a view from the layout therefore breaks here
    // at bind time, rather than later through a null field.
    view = finder.findRequiredView(source, R.id.recharge_account_tv1, "field 'rechargeAccountTv1'");
    target.rechargeAccountTv1 = finder.castView(view, R.id.recharge_account_tv1, "field 'rechargeAccountTv1'");
    view = finder.findRequiredView(source, R.id.recharge_account_tv2, "field 'rechargeAccountTv2'");
    target.rechargeAccountTv2 = finder.castView(view, R.id.recharge_account_tv2, "field 'rechargeAccountTv2'");
    view = finder.findRequiredView(source, R.id.recharge_account_tv3, "field 'rechargeAccountTv3'");
    target.rechargeAccountTv3 = finder.castView(view, R.id.recharge_account_tv3, "field 'rechargeAccountTv3'");
    view = finder.findRequiredView(source, R.id.recharge_account_tv4, "field 'rechargeAccountTv4'");
    target.rechargeAccountTv4 = finder.castView(view, R.id.recharge_account_tv4, "field 'rechargeAccountTv4'");
    view = finder.findRequiredView(source, R.id.recharge_account_tv5, "field 'rechargeAccountTv5'");
    target.rechargeAccountTv5 = finder.castView(view, R.id.recharge_account_tv5, "field 'rechargeAccountTv5'");
    view = finder.findRequiredView(source, R.id.recharge_account_tv6, "field 'rechargeAccountTv6'");
    target.rechargeAccountTv6 = finder.castView(view, R.id.recharge_account_tv6, "field 'rechargeAccountTv6'");
    view = finder.findRequiredView(source, R.id.pay_type_select_iv, "field 'payTypeSelectIv'");
    target.payTypeSelectIv = finder.castView(view, R.id.pay_type_select_iv, "field 'payTypeSelectIv'");
    view = finder.findRequiredView(source, R.id.pay_type_select_iv_wechat, "field 'payTypeSelectIvWechat'");
    target.payTypeSelectIvWechat = finder.castView(view, R.id.pay_type_select_iv_wechat, "field 'payTypeSelectIvWechat'");
    view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.castView(view, R.id.topView, "field 'topView'");
    // The description names both the field and onClick because this view feeds both; the listener
    // goes on the same view object that was just cast into goPayBtn.
    view = finder.findRequiredView(source, R.id.go_pay_btn, "field 'goPayBtn' and method 'onClick'");
    target.goPayBtn = finder.castView(view, R.id.go_pay_btn, "field 'goPayBtn'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
    // double tap on the pay button reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Passes the tapped view through so that onClick can tell the sources apart by id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recharge_account_edit, "field 'rechargeAccountEdit'");
    target.rechargeAccountEdit = finder.castView(view, R.id.recharge_account_edit, "field 'rechargeAccountEdit'");
    view = finder.findRequiredView(source, R.id.pay_type_iv, "field 'payTypeIv'");
    target.payTypeIv = finder.castView(view, R.id.pay_type_iv, "field 'payTypeIv'");
    view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.middle_right_text_tv, "field 'middleRightTextTv'");
    target.middleRightTextTv = finder.castView(view, R.id.middle_right_text_tv, "field 'middleRightTextTv'");
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.rightLayout, "field 'rightLayout'");
    target.rightLayout = finder.castView(view, R.id.rightLayout, "field 'rightLayout'");
    view = finder.findRequiredView(source, R.id.recharge_protocol_tv, "field 'rechargeProtocolTv' and method 'onClick'");
    target.rechargeProtocolTv = finder.castView(view, R.id.recharge_protocol_tv, "field 'rechargeProtocolTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The two payment rows are bound for clicks only and have no field on the target, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.prl_type_alipay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.prl_type_wechat, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets every bound field back to null so the activity no longer references the views once its
   * layout is torn down. The listeners attached in bind still reference the target and are not
   * removed here.
   */
  @Override
  public void unbind(
      T target
  ) {
    target.rechargeAccountTv1 = null;
    target.rechargeAccountTv2 = null;
    target.rechargeAccountTv3 = null;
    target.rechargeAccountTv4 = null;
    target.rechargeAccountTv5 = null;
    target.rechargeAccountTv6 = null;
    target.payTypeSelectIv = null;
    target.payTypeSelectIvWechat = null;
    target.middleTextTv = null;
    target.topView = null;
    target.goPayBtn = null;
    target.rechargeAccountEdit = null;
    target.payTypeIv = null;
    target.backLayout = null;
    target.middleRightTextTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.rightLayout = null;
    target.rechargeProtocolTv = null;
  }
}
