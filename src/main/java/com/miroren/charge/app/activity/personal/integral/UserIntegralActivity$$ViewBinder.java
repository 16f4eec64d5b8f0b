/*
 * Binds the integral activity's layout into its fields. bind finds each required view in the
 * source by resource id, casts it to the field's declared type and stores it on the target. It
 * then attaches debounced click listeners to three views and copies six string resources into the
 * target's string fields. Every listener forwards to the target's single onClick, which switches
 * on the clicked view's id. unbind clears only the view fields. The ids and field names here must
 * match the annotations in UserIntegralActivity.
 */
package com.miroren.charge.app.activity.personal.integral;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

/**
 * T may be UserIntegralActivity or a subclass of it. The binder writes the fields directly, so
 * they must stay non-private and in this package.
 */
public class UserIntegralActivity$$ViewBinder<T extends UserIntegralActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches, such as the activity itself. A missing id or a view of
   * the wrong type stops binding at that field with an exception. The exception message carries
   * the quoted description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A scratch holder reused for every lookup; only the typed target field keeps each result.
    View view;
    // Each lookup-and-cast pair follows the activity's field order. The quoted text only feeds
    // error messages, so renaming a field means editing both the description and the assignment.
    view = finder.findRequiredView(source, R.id.member_bg_layout, "field 'memberBgLayout'");
    target.memberBgLayout = finder.castView(view, R.id.member_bg_layout, "field 'memberBgLayout'");
    view = finder.findRequiredView(source, R.id.icon_tree_iv, "field 'iconTreeIv'");
    target.iconTreeIv = finder.castView(view, R.id.icon_tree_iv, "field 'iconTreeIv'");
    view = finder.findRequiredView(source, R.id.save_amount_tv, "field 'saveAmountTv'");
    target.saveAmountTv = finder.castView(view, R.id.save_amount_tv, "field 'saveAmountTv'");
    view = finder.findRequiredView(source, R.id.tree_list_layout, "field 'treeListLayout'");
    target.treeListLayout = finder.castView(view, R.id.tree_list_layout, "field 'treeListLayout'");
    view = finder.findRequiredView(source, R.id.had_tree_count_tv, "field 'hadTreeCountTv'");
    target.hadTreeCountTv = finder.castView(view, R.id.had_tree_count_tv, "field 'hadTreeCountTv'");
    view = finder.findRequiredView(source, R.id.save_carbon_count_tv, "field 'saveCarbonCountTv'");
    target.saveCarbonCountTv = finder.castView(view, R.id.save_carbon_count_tv, "field 'saveCarbonCountTv'");
    view = finder.findRequiredView(source, R.id.save_carbon_rule_tv, "field 'saveCarbonRuleTv'");
    target.saveCarbonRuleTv = finder.castView(view, R.id.save_carbon_rule_tv, "field 'saveCarbonRuleTv'");
    view = finder.findRequiredView(source, R.id.login_toast_layout, "field 'loginToastLayout'");
    target.loginToastLayout = finder.castView(view, R.id.login_toast_layout, "field 'loginToastLayout'");
    view = finder.findRequiredView(source, R.id.total_integral_tv, "field 'totalIntegralTv'");
    target.totalIntegralTv = finder.castView(view, R.id.total_integral_tv, "field 'totalIntegralTv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    // Cast to RelativeLayout; the activity later changes the alpha of this view's background as
    // the page scrolls.
    view = finder.findRequiredView(source, R.id.topView2, "field 'topView2'");
    target.topView2 = finder.castView(view, R.id.topView2, "field 'topView2'");
    // Must be a MyScrollView, because the activity registers that class's scroll listener on it;
    // castView fails if the layout holds another view class.
    view = finder.findRequiredView(source, R.id.my_scrollview, "field 'myScrollview'");
    target.myScrollview = finder.castView(view, R.id.my_scrollview, "field 'myScrollview'");
    view = finder.findRequiredView(source, R.id.unit_tv, "field 'unitTv'");
    target.unitTv = finder.castView(view, R.id.unit_tv, "field 'unitTv'");
    view = finder.findRequiredView(source, R.id.register_time_tv, "field 'registerTimeTv'");
    target.registerTimeTv = finder.castView(view, R.id.register_time_tv, "field 'registerTimeTv'");
    view = finder.findRequiredView(source, R.id.register_add_integral_tv, "field 'registerAddIntegralTv'");
    target.registerAddIntegralTv = finder.castView(view, R.id.register_add_integral_tv, "field 'registerAddIntegralTv'");
    view = finder.findRequiredView(source, R.id.sign_in_time_tv, "field 'signInTimeTv'");
    target.signInTimeTv = finder.castView(view, R.id.sign_in_time_tv, "field 'signInTimeTv'");
    view = finder.findRequiredView(source, R.id.sign_in_add_integral_tv, "field 'signInAddIntegralTv'");
    target.signInAddIntegralTv = finder.castView(view, R.id.sign_in_add_integral_tv, "field 'signInAddIntegralTv'");
    view = finder.findRequiredView(source, R.id.share_time_tv, "field 'shareTimeTv'");
    target.shareTimeTv = finder.castView(view, R.id.share_time_tv, "field 'shareTimeTv'");
    view = finder.findRequiredView(source, R.id.share_add_integral_tv, "field 'shareAddIntegralTv'");
    target.shareAddIntegralTv = finder.castView(view, R.id.share_add_integral_tv, "field 'shareAddIntegralTv'");
    view = finder.findRequiredView(source, R.id.complete_approve_time_tv, "field 'completeApproveTimeTv'");
    target.completeApproveTimeTv = finder.castView(view, R.id.complete_approve_time_tv, "field 'completeApproveTimeTv'");
    view = finder.findRequiredView(source, R.id.complete_approve_add_integral_tv, "field 'completeApproveAddIntegralTv'");
    target.completeApproveAddIntegralTv = finder.castView(view, R.id.complete_approve_add_integral_tv, "field 'completeApproveAddIntegralTv'");
    view = finder.findRequiredView(source, R.id.recharge_time_tv, "field 'rechargeTimeTv'");
    target.rechargeTimeTv = finder.castView(view, R.id.recharge_time_tv, "field 'rechargeTimeTv'");
    view = finder.findRequiredView(source, R.id.recharge_add_integral_tv, "field 'rechargeAddIntegralTv'");
    target.rechargeAddIntegralTv = finder.castView(view, R.id.recharge_add_integral_tv, "field 'rechargeAddIntegralTv'");
    view = finder.findRequiredView(source, R.id.deduction_time_tv, "field 'deductionTimeTv'");
    target.deductionTimeTv = finder.castView(view, R.id.deduction_time_tv, "field 'deductionTimeTv'");
    view = finder.findRequiredView(source, R.id.deduction_add_integral_tv, "field 'deductionAddIntegralTv'");
    target.deductionAddIntegralTv = finder.castView(view, R.id.deduction_add_integral_tv, "field 'deductionAddIntegralTv'");
    view = finder.findRequiredView(source, R.id.share_news_time_tv, "field 'shareNewsTimeTv'");
    target.shareNewsTimeTv = finder.castView(view, R.id.share_news_time_tv, "field 'shareNewsTimeTv'");
    view = finder.findRequiredView(source, R.id.share_news_add_integral_tv, "field 'shareNewsAddIntegralTv'");
    target.shareNewsAddIntegralTv = finder.castView(view, R.id.share_news_add_integral_tv, "field 'shareNewsAddIntegralTv'");
    // The exchange-pay text views are bound as a group, one per records row plus the total, and
    // each receives a formatted amount.
    view = finder.findRequiredView(source, R.id.total_integral_exchange_pay_tv, "field 'totalIntegralExchangePayTv'");
    target.totalIntegralExchangePayTv = finder.castView(view, R.id.total_integral_exchange_pay_tv, "field 'totalIntegralExchangePayTv'");
    view = finder.findRequiredView(source, R.id.register_integral_exchange_pay_tv, "field 'registerIntegralExchangePayTv'");
    target.registerIntegralExchangePayTv = finder.castView(view, R.id.register_integral_exchange_pay_tv, "field 'registerIntegralExchangePayTv'");
    view = finder.findRequiredView(source, R.id.sign_integral_exchange_pay_tv, "field 'signIntegralExchangePayTv'");
    target.signIntegralExchangePayTv = finder.castView(view, R.id.sign_integral_exchange_pay_tv, "field 'signIntegralExchangePayTv'");
    view = finder.findRequiredView(source, R.id.share_integral_exchange_pay_tv, "field 'shareIntegralExchangePayTv'");
    target.shareIntegralExchangePayTv = finder.castView(view, R.id.share_integral_exchange_pay_tv, "field 'shareIntegralExchangePayTv'");
    view = finder.findRequiredView(source, R.id.share_news_integral_exchange_pay_tv, "field 'shareNewsIntegralExchangePayTv'");
    target.shareNewsIntegralExchangePayTv = finder.castView(view, R.id.share_news_integral_exchange_pay_tv, "field 'shareNewsIntegralExchangePayTv'");
    view = finder.findRequiredView(source, R.id.complete_approve_integral_exchange_pay_tv, "field 'completeApproveIntegralExchangePayTv'");
    target.completeApproveIntegralExchangePayTv = finder.castView(view, R.id.complete_approve_integral_exchange_pay_tv, "field 'completeApproveIntegralExchangePayTv'");
    view = finder.findRequiredView(source, R.id.recharge_integral_exchange_pay_tv, "field 'rechargeIntegralExchangePayTv'");
    target.rechargeIntegralExchangePayTv = finder.castView(view, R.id.recharge_integral_exchange_pay_tv, "field 'rechargeIntegralExchangePayTv'");
    view = finder.findRequiredView(source, R.id.deduction_integral_exchange_pay_tv, "field 'deductionIntegralExchangePayTv'");
    target.deductionIntegralExchangePayTv = finder.castView(view, R.id.deduction_integral_exchange_pay_tv, "field 'deductionIntegralExchangePayTv'");
    view = finder.findRequiredView(source, R.id.integral_progress_iv, "field 'integralProgressIv'");
    target.integralProgressIv = finder.castView(view, R.id.integral_progress_iv, "field 'integralProgressIv'");
    // Row containers and their divider views (lin1, line2 to line7) are bound as pairs, so
    // setIntegralLayout can reveal each row together with its divider.
    view = finder.findRequiredView(source, R.id.register_integral_layout, "field 'registerIntegralLayout'");
    target.registerIntegralLayout = finder.castView(view, R.id.register_integral_layout, "field 'registerIntegralLayout'");
    view = finder.findRequiredView(source, R.id.lin1, "field 'lin1'");
    target.lin1 = finder.castView(view, R.id.lin1, "field 'lin1'");
    view = finder.findRequiredView(source, R.id.sign_in_layout, "field 'signInLayout'");
    target.signInLayout = finder.castView(view, R.id.sign_in_layout, "field 'signInLayout'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = finder.castView(view, R.id.line2, "field 'line2'");
    view = finder.findRequiredView(source, R.id.share_charge_record_layout, "field 'shareChargeRecordLayout'");
    target.shareChargeRecordLayout = finder.castView(view, R.id.share_charge_record_layout, "field 'shareChargeRecordLayout'");
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = finder.castView(view, R.id.line3, "field 'line3'");
    view = finder.findRequiredView(source, R.id.share_news_layout, "field 'shareNewsLayout'");
    target.shareNewsLayout = finder.castView(view, R.id.share_news_layout, "field 'shareNewsLayout'");
    view = finder.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line4 = finder.castView(view, R.id.line4, "field 'line4'");
    view = finder.findRequiredView(source, R.id.complete_approve_layout, "field 'completeApproveLayout'");
    target.completeApproveLayout = finder.castView(view, R.id.complete_approve_layout, "field 'completeApproveLayout'");
    view = finder.findRequiredView(source, R.id.line5, "field 'line5'");
    target.line5 = finder.castView(view, R.id.line5, "field 'line5'");
    view = finder.findRequiredView(source, R.id.recharge_layout, "field 'rechargeLayout'");
    target.rechargeLayout = finder.castView(view, R.id.recharge_layout, "field 'rechargeLayout'");
    view = finder.findRequiredView(source, R.id.line6, "field 'line6'");
    target.line6 = finder.castView(view, R.id.line6, "field 'line6'");
    view = finder.findRequiredView(source, R.id.deduction_layout, "field 'deductionLayout'");
    target.deductionLayout = finder.castView(view, R.id.deduction_layout, "field 'deductionLayout'");
    view = finder.findRequiredView(source, R.id.line7, "field 'line7'");
    target.line7 = finder.castView(view, R.id.line7, "field 'line7'");
    // The web-grant trio is bound last among the views, and its row has no divider field.
    view = finder.findRequiredView(source, R.id.score_web_layout, "field 'scoreWebLayout'");
    target.scoreWebLayout = finder.castView(view, R.id.score_web_layout, "field 'scoreWebLayout'");
    view = finder.findRequiredView(source, R.id.score_web_time_tv, "field 'scoreWebTimeTv'");
    target.scoreWebTimeTv = finder.castView(view, R.id.score_web_time_tv, "field 'scoreWebTimeTv'");
    view = finder.findRequiredView(source, R.id.score_web_add_integral_tv, "field 'scoreWebAddIntegralTv'");
    target.scoreWebAddIntegralTv = finder.castView(view, R.id.score_web_add_integral_tv, "field 'scoreWebAddIntegralTv'");
    view = finder.findRequiredView(source, R.id.score_web_integral_exchange_pay_tv, "field 'scoreWebIntegralExchangePayTv'");
    target.scoreWebIntegralExchangePayTv = finder.castView(view, R.id.score_web_integral_exchange_pay_tv, "field 'scoreWebIntegralExchangePayTv'");
    // Each of the three clickable views gets its own DebouncingOnClickListener. After a click,
    // that listener drops further clicks until the main thread runs the re-enable step it posts.
    // All three forward to target.onClick.
    view = finder.findRequiredView(source, R.id.integral_detail_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back button shares onClick with the other two, so its handling depends on the case for
    // back_layout in that switch.
    view = finder.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound by a bare number rather than an R.id name; the activity's onClick switch matches the
    // same number, so both must change together.
    view = finder.findRequiredView(source, 2131231559, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Strings are read from the Context's resources once, at bind time. They fill the fields the
    // activity later passes to MessageFormat and DateTimeUtil.
    Resources res = finder.getContext(source).getResources();
    // mouth_day and year_mouth_day are always handed to DateTimeUtil as a pair for every record
    // timestamp.
    target.mouth_day = res.getString(R.string.mouth_day);
    target.year_mouth_day = res.getString(R.string.year_mouth_day);
    target.total_integral_format = res.getString(R.string.total_integral_format);
    target.add_integral = res.getString(R.string.add_integral);
    target.can_exchange_pay_amount_format = res.getString(R.string.can_exchange_pay_amount_format);
    target.had_exchange_pay_amount_format = res.getString(R.string.had_exchange_pay_amount_format);
  }

  /**
   * Nulls exactly the view fields that bind assigned, so the target holds no views after teardown.
   * The six strings and the click listeners stay in place. Any later use of a view field meets
   * null.
   */
  @Override public void unbind(T target) {
    target.memberBgLayout = null;
    target.iconTreeIv = null;
    target.saveAmountTv = null;
    target.treeListLayout = null;
    target.hadTreeCountTv = null;
    target.saveCarbonCountTv = null;
    target.saveCarbonRuleTv = null;
    target.loginToastLayout = null;
    target.totalIntegralTv = null;
    target.rightTv = null;
    target.topView2 = null;
    target.myScrollview = null;
    target.unitTv = null;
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
    target.totalIntegralExchangePayTv = null;
    target.registerIntegralExchangePayTv = null;
    target.signIntegralExchangePayTv = null;
    target.shareIntegralExchangePayTv = null;
    target.shareNewsIntegralExchangePayTv = null;
    target.completeApproveIntegralExchangePayTv = null;
    target.rechargeIntegralExchangePayTv = null;
    target.deductionIntegralExchangePayTv = null;
    target.integralProgressIv = null;
    target.registerIntegralLayout = null;
    target.lin1 = null;
    target.signInLayout = null;
    target.line2 = null;
    target.shareChargeRecordLayout = null;
    target.line3 = null;
    target.shareNewsLayout = null;
    target.line4 = null;
    target.completeApproveLayout = null;
    target.line5 = null;
    target.rechargeLayout = null;
    target.line6 = null;
    target.deductionLayout = null;
    target.line7 = null;
    target.scoreWebLayout = null;
    target.scoreWebTimeTv = null;
    target.scoreWebAddIntegralTv = null;
    target.scoreWebIntegralExchangePayTv = null;
  }
}
