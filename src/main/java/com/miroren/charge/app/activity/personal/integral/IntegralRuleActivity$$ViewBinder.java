/*
 * Binds IntegralRuleActivity to its layout: each view field is looked up by id, cast to its
 * declared type and stored on the activity, the back button gets a click listener, and five format
 * strings are read from resources. bind fills every field that setIntegralLayout later reads, so
 * it has to run before that method touches any view or pattern. unbind clears the view fields
 * again but leaves the string fields and the listener on left_btn in place.
 */
package com.miroren.charge.app.activity.personal.integral;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

/**
 * The type parameter lets one binder serve IntegralRuleActivity and any subclass; it writes the
 * activity's fields directly, so those fields cannot be private and this class shares the
 * activity's package.
 */
public class IntegralRuleActivity$$ViewBinder<T extends IntegralRuleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout lacking any of these ids makes bind
   * throw instead of leaving a null field. The quoted description, such as "field
   * 'integralRuleTv'", only names the field in that error. castView then casts to the field's
   * declared type, so an id that points at a different widget class also fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The text views bound from here to deductionIntegralExchangePayTv receive the per-category
    // points, timestamps and amounts written in setIntegralLayout.
    target.integralRuleTv = finder.castView((View) finder.findRequiredView(source, R.id.integral_rule_tv, "field 'integralRuleTv'"), R.id.integral_rule_tv, "field 'integralRuleTv'");
    target.integralRuleUseTv = finder.castView((View) finder.findRequiredView(source, R.id.integral_rule_use_tv, "field 'integralRuleUseTv'"), R.id.integral_rule_use_tv, "field 'integralRuleUseTv'");
    target.middleTextTv = finder.castView((View) finder.findRequiredView(source, R.id.middleTextTv, "field 'middleTextTv'"), R.id.middleTextTv, "field 'middleTextTv'");
    target.topView = finder.castView((View) finder.findRequiredView(source, R.id.topView, "field 'topView'"), R.id.topView, "field 'topView'");
    target.registerTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.register_time_tv, "field 'registerTimeTv'"), R.id.register_time_tv, "field 'registerTimeTv'");
    target.registerAddIntegralTv = finder.castView((View) finder.findRequiredView(source, R.id.register_add_integral_tv, "field 'registerAddIntegralTv'"), R.id.register_add_integral_tv, "field 'registerAddIntegralTv'");
    target.signInTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.sign_in_time_tv, "field 'signInTimeTv'"), R.id.sign_in_time_tv, "field 'signInTimeTv'");
    target.signInAddIntegralTv = finder.castView((View) finder.findRequiredView(source, R.id.sign_in_add_integral_tv, "field 'signInAddIntegralTv'"), R.id.sign_in_add_integral_tv, "field 'signInAddIntegralTv'");
    target.shareTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.share_time_tv, "field 'shareTimeTv'"), R.id.share_time_tv, "field 'shareTimeTv'");
    target.shareAddIntegralTv = finder.castView((View) finder.findRequiredView(source, R.id.share_add_integral_tv, "field 'shareAddIntegralTv'"), R.id.share_add_integral_tv, "field 'shareAddIntegralTv'");
    target.completeApproveTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.complete_approve_time_tv, "field 'completeApproveTimeTv'"), R.id.complete_approve_time_tv, "field 'completeApproveTimeTv'");
    target.completeApproveAddIntegralTv = finder.castView((View) finder.findRequiredView(source, R.id.complete_approve_add_integral_tv, "field 'completeApproveAddIntegralTv'"), R.id.complete_approve_add_integral_tv, "field 'completeApproveAddIntegralTv'");
    target.rechargeTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.recharge_time_tv, "field 'rechargeTimeTv'"), R.id.recharge_time_tv, "field 'rechargeTimeTv'");
    target.rechargeAddIntegralTv = finder.castView((View) finder.findRequiredView(source, R.id.recharge_add_integral_tv, "field 'rechargeAddIntegralTv'"), R.id.recharge_add_integral_tv, "field 'rechargeAddIntegralTv'");
    target.deductionTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.deduction_time_tv, "field 'deductionTimeTv'"), R.id.deduction_time_tv, "field 'deductionTimeTv'");
    target.deductionAddIntegralTv = finder.castView((View) finder.findRequiredView(source, R.id.deduction_add_integral_tv, "field 'deductionAddIntegralTv'"), R.id.deduction_add_integral_tv, "field 'deductionAddIntegralTv'");
    target.shareNewsTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.share_news_time_tv, "field 'shareNewsTimeTv'"), R.id.share_news_time_tv, "field 'shareNewsTimeTv'");
    target.shareNewsAddIntegralTv = finder.castView((View) finder.findRequiredView(source, R.id.share_news_add_integral_tv, "field 'shareNewsAddIntegralTv'"), R.id.share_news_add_integral_tv, "field 'shareNewsAddIntegralTv'");
    target.registerIntegralExchangePayTv = finder.castView((View) finder.findRequiredView(source, R.id.register_integral_exchange_pay_tv, "field 'registerIntegralExchangePayTv'"), R.id.register_integral_exchange_pay_tv, "field 'registerIntegralExchangePayTv'");
    target.signIntegralExchangePayTv = finder.castView((View) finder.findRequiredView(source, R.id.sign_integral_exchange_pay_tv, "field 'signIntegralExchangePayTv'"), R.id.sign_integral_exchange_pay_tv, "field 'signIntegralExchangePayTv'");
    target.shareIntegralExchangePayTv = finder.castView((View) finder.findRequiredView(source, R.id.share_integral_exchange_pay_tv, "field 'shareIntegralExchangePayTv'"), R.id.share_integral_exchange_pay_tv, "field 'shareIntegralExchangePayTv'");
    target.shareNewsIntegralExchangePayTv = finder.castView((View) finder.findRequiredView(source, R.id.share_news_integral_exchange_pay_tv, "field 'shareNewsIntegralExchangePayTv'"), R.id.share_news_integral_exchange_pay_tv, "field 'shareNewsIntegralExchangePayTv'");
    target.completeApproveIntegralExchangePayTv = finder.castView((View) finder.findRequiredView(source, R.id.complete_approve_integral_exchange_pay_tv, "field 'completeApproveIntegralExchangePayTv'"), R.id.complete_approve_integral_exchange_pay_tv, "field 'completeApproveIntegralExchangePayTv'");
    target.rechargeIntegralExchangePayTv = finder.castView((View) finder.findRequiredView(source, R.id.recharge_integral_exchange_pay_tv, "field 'rechargeIntegralExchangePayTv'"), R.id.recharge_integral_exchange_pay_tv, "field 'rechargeIntegralExchangePayTv'");
    target.deductionIntegralExchangePayTv = finder.castView((View) finder.findRequiredView(source, R.id.deduction_integral_exchange_pay_tv, "field 'deductionIntegralExchangePayTv'"), R.id.deduction_integral_exchange_pay_tv, "field 'deductionIntegralExchangePayTv'");
    // Rows and separator lines are bound as containers only because setIntegralLayout switches
    // their visibility; their children are reached through the fields bound above.
    target.registerIntegralLayout = finder.castView((View) finder.findRequiredView(source, R.id.register_integral_layout, "field 'registerIntegralLayout'"), R.id.register_integral_layout, "field 'registerIntegralLayout'");
    // The line fields hold LinearLayout separators that sit between the rows.
    target.line1 = finder.castView((View) finder.findRequiredView(source, R.id.line1, "field 'line1'"), R.id.line1, "field 'line1'");
    target.signInLayout = finder.castView((View) finder.findRequiredView(source, R.id.sign_in_layout, "field 'signInLayout'"), R.id.sign_in_layout, "field 'signInLayout'");
    target.line2 = finder.castView((View) finder.findRequiredView(source, R.id.line2, "field 'line2'"), R.id.line2, "field 'line2'");
    target.shareChargeRecordLayout = finder.castView((View) finder.findRequiredView(source, R.id.share_charge_record_layout, "field 'shareChargeRecordLayout'"), R.id.share_charge_record_layout, "field 'shareChargeRecordLayout'");
    target.line3 = finder.castView((View) finder.findRequiredView(source, R.id.line3, "field 'line3'"), R.id.line3, "field 'line3'");
    target.shareNewsLayout = finder.castView((View) finder.findRequiredView(source, R.id.share_news_layout, "field 'shareNewsLayout'"), R.id.share_news_layout, "field 'shareNewsLayout'");
    target.line4 = finder.castView((View) finder.findRequiredView(source, R.id.line4, "field 'line4'"), R.id.line4, "field 'line4'");
    target.completeApproveLayout = finder.castView((View) finder.findRequiredView(source, R.id.complete_approve_layout, "field 'completeApproveLayout'"), R.id.complete_approve_layout, "field 'completeApproveLayout'");
    target.line5 = finder.castView((View) finder.findRequiredView(source, R.id.line5, "field 'line5'"), R.id.line5, "field 'line5'");
    target.rechargeLayout = finder.castView((View) finder.findRequiredView(source, R.id.recharge_layout, "field 'rechargeLayout'"), R.id.recharge_layout, "field 'rechargeLayout'");
    // The button is looked up as a required view too, but it is kept only in a local variable,
    // because the activity never holds a reference to it.
    View view = finder.findRequiredView(source, R.id.left_btn, "method 'onClick'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap on back runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // The activity's onClick takes no argument, so the clicked view v is discarded here.
        target.onClick();
      }
    });
    // The strings come from the Resources of the context behind source, so they match the locale
    // and configuration in effect when bind runs.
    Resources res = finder.getContext(source).getResources();
    // These values are MessageFormat patterns with placeholders such as {0}; setIntegralLayout
    // fills them with rule values and amounts.
    target.add_integral = res.getString(R.string.add_integral);
    target.integral_use_rule_format = res.getString(R.string.integral_use_rule_format);
    target.can_exchange_pay_amount_format = res.getString(R.string.can_exchange_pay_amount_format);
    target.had_exchange_pay_amount_format = res.getString(R.string.had_exchange_pay_amount_format);
    // This pattern takes two arguments, filled from the first two entries of the deposit rule
    // array.
    target.recharge_send_integral_format = res.getString(R.string.recharge_send_integral_format);
  }

  /**
   * Setting every bound view field to null releases the activity's references to the view tree, so
   * any read of those fields after this point finds null. The string fields are not cleared, and
   * the listener attached to left_btn is not removed.
   */
  @Override public void unbind(T target) {
    target.integralRuleTv = null;
    target.integralRuleUseTv = null;
    target.middleTextTv = null;
    target.topView = null;
    target.registerTimeTv = null;
    target.registerAddIntegralTv = null;
    target.signInTimeTv = null;
    target.signInAddIntegralTv = null;
    target.shareTimeTv = null;
    target.shareAddIntegralTv = null;
    target.completeApproveTimeTv = null;
    target.completeApproveAddIntegralTv = null;
    target.rechargeTimeTv = null;
    target.rechargeAddIntegralTv = null;
    target.deductionTimeTv = null;
    target.deductionAddIntegralTv = null;
    target.shareNewsTimeTv = null;
    target.shareNewsAddIntegralTv = null;
    target.registerIntegralExchangePayTv = null;
    target.signIntegralExchangePayTv = null;
    target.shareIntegralExchangePayTv = null;
    target.shareNewsIntegralExchangePayTv = null;
    target.completeApproveIntegralExchangePayTv = null;
    target.rechargeIntegralExchangePayTv = null;
    target.deductionIntegralExchangePayTv = null;
    target.registerIntegralLayout = null;
    target.line1 = null;
    target.signInLayout = null;
    target.line2 = null;
    target.shareChargeRecordLayout = null;
    target.line3 = null;
    target.shareNewsLayout = null;
    target.line4 = null;
    target.completeApproveLayout = null;
    target.line5 = null;
    target.rechargeLayout = null;
  }
}
