/*
 * Shows the points (integral) rules for the user: an Integral object arrives in the launching
 * intent, is stored on the presenter, and drives one row for each rule category. setIntegralLayout
 * checks each category object, and for every one that is present it writes the points value, an
 * exchange amount and a time, often making the row visible. The presenter's integral field is the
 * state the activity and presenter share. The views and MessageFormat patterns used here are
 * injected by the generated binder.
 */
package com.miroren.charge.app.activity.personal.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.personal.integral.IntegralRuleActivityView;
import com.miroren.charge.app.mvp.http.entities.Integral;
import com.miroren.charge.app.mvp.presenter.personal.integral.IntegralRuleActivityPresenter;
import com.miroren.charge.app.utils.DateTimeUtil;
import com.miroren.charge.app.utils.NumberFormatUtil;

import java.text.MessageFormat;

/**
 * The class implements IntegralRuleActivityView, so a presenter holding this view can also call
 * setIntegralLayout to refresh the screen.
 */
public class IntegralRuleActivity extends BaseActivity<IntegralRuleActivityPresenter, IntegralRuleActivityView> implements IntegralRuleActivityView {
    @Bind(R.id.integral_rule_tv)
    TextView integralRuleTv;
    @Bind(R.id.integral_rule_use_tv)
    TextView integralRuleUseTv;
    @Bind(R.id.middleTextTv)
    TextView middleTextTv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.register_time_tv)
    TextView registerTimeTv;
    @Bind(R.id.register_add_integral_tv)
    TextView registerAddIntegralTv;
    @Bind(R.id.sign_in_time_tv)
    TextView signInTimeTv;
    @Bind(R.id.sign_in_add_integral_tv)
    TextView signInAddIntegralTv;
    @Bind(R.id.share_time_tv)
    TextView shareTimeTv;
    @Bind(R.id.share_add_integral_tv)
    TextView shareAddIntegralTv;
    @Bind(R.id.complete_approve_time_tv)
    TextView completeApproveTimeTv;
    @Bind(R.id.complete_approve_add_integral_tv)
    TextView completeApproveAddIntegralTv;
    @Bind(R.id.recharge_time_tv)
    TextView rechargeTimeTv;
    @Bind(R.id.recharge_add_integral_tv)
    TextView rechargeAddIntegralTv;
    @Bind(R.id.deduction_time_tv)
    TextView deductionTimeTv;
    @Bind(R.id.deduction_add_integral_tv)
    TextView deductionAddIntegralTv;
    @Bind(R.id.share_news_time_tv)
    TextView shareNewsTimeTv;
    @Bind(R.id.share_news_add_integral_tv)
    TextView shareNewsAddIntegralTv;
    @Bind(R.id.register_integral_exchange_pay_tv)
    TextView registerIntegralExchangePayTv;
    @Bind(R.id.sign_integral_exchange_pay_tv)
    TextView signIntegralExchangePayTv;
    @Bind(R.id.share_integral_exchange_pay_tv)
    TextView shareIntegralExchangePayTv;
    @Bind(R.id.share_news_integral_exchange_pay_tv)
    TextView shareNewsIntegralExchangePayTv;
    @Bind(R.id.complete_approve_integral_exchange_pay_tv)
    TextView completeApproveIntegralExchangePayTv;
    @Bind(R.id.recharge_integral_exchange_pay_tv)
    TextView rechargeIntegralExchangePayTv;
    @Bind(R.id.deduction_integral_exchange_pay_tv)
    TextView deductionIntegralExchangePayTv;
    /**
     * Row containers and line separators: setIntegralLayout only ever sets these to VISIBLE and
     * never hides them, so a row whose data is missing keeps whatever visibility the layout gives
     * it.
     */
    @Bind(R.id.register_integral_layout)
    RelativeLayout registerIntegralLayout;
    @Bind(R.id.line1)
    LinearLayout line1;
    @Bind(R.id.sign_in_layout)
    RelativeLayout signInLayout;
    @Bind(R.id.line2)
    LinearLayout line2;
    @Bind(R.id.share_charge_record_layout)
    RelativeLayout shareChargeRecordLayout;
    @Bind(R.id.line3)
    LinearLayout line3;
    @Bind(R.id.share_news_layout)
    RelativeLayout shareNewsLayout;
    @Bind(R.id.line4)
    LinearLayout line4;
    @Bind(R.id.complete_approve_layout)
    RelativeLayout completeApproveLayout;
    @Bind(R.id.line5)
    LinearLayout line5;
    @Bind(R.id.recharge_layout)
    RelativeLayout rechargeLayout;

    @BindString(R.string.add_integral)
    String add_integral;
    @BindString(R.string.integral_use_rule_format)
    String integral_use_rule_format;
    @BindString(R.string.can_exchange_pay_amount_format)
    String can_exchange_pay_amount_format;
    @BindString(R.string.had_exchange_pay_amount_format)
    String had_exchange_pay_amount_format;
    @BindString(R.string.recharge_send_integral_format)
    String recharge_send_integral_format;

    @Override
    protected IntegralRuleActivityPresenter initPresenter() {
        // The activity passes itself as the view, which is how the presenter reaches
        // setIntegralLayout.
        return new IntegralRuleActivityPresenter(this);
    }

    @Override
    protected void initView() {
        // Drawable alpha runs from 0 to 255, so 255 makes the top bar background fully opaque.
        topView.getBackground().setAlpha(255);
        middleTextTv.setText(R.string.integral_rule);
        // Extras are null when the activity is started without any; the presenter's integral is
        // then not overwritten, and setIntegralLayout returns early if it is still null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The cast expects the "integral" extra to be a serialized Integral; an extra of any
            // other type throws ClassCastException here.
            mPresenter.integral = (Integral) bundle.getSerializable("integral");
        }
        setIntegralLayout(mPresenter.integral);
    }

    @Override
    protected void initListener() {

    }

    /**
     * The generated binder connects this method to left_btn through a debouncing listener.
     */
    @OnClick(R.id.left_btn)
    public void onClick() {
        back();
    }

    @Override
    public void setIntegralLayout(Integral integral) {
        // A null argument leaves every view exactly as it is.
        if (integral == null) {
            return;
        }
        // Dividing by 100D forces floating-point division: a score_rule of 150 gives 1.5, which is
        // formatted with the pattern "#.##" before it fills the use-rule text. Integer division
        // would have produced 1.
        integralRuleTv.setText(MessageFormat.format(integral_use_rule_format,
                NumberFormatUtil.formatFloat(integral.getScore_rule() / 100D, "#.##")));
        // The categories from here on follow one pattern: a present object shows its row, writes
        // its rule value through add_integral, writes the matching amount from getExchangeAmount,
        // and writes a time.
        if (integral.getUser_register() != null) {
            registerIntegralLayout.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            registerAddIntegralTv.setText(MessageFormat.format(add_integral,
                    integral.getUser_register().getRule()));
            registerIntegralExchangePayTv.setText(MessageFormat.format(can_exchange_pay_amount_format,
                    integral.getExchangeAmount(integral.getUser_register().getRule())));
            // A last_time of 0 means no time is recorded, so the current time is shown in its
            // place. Any other value is passed to the formatter as it is.
            if (integral.getUser_register().getLast_time() == 0) {
                registerTimeTv.setText(DateTimeUtil.generateDateTimeString2(System.currentTimeMillis()));
            } else registerTimeTv.setText(DateTimeUtil.generateDateTimeString2(integral.getUser_register().getLast_time()));
        }
        if (integral.getUser_sign() != null) {
            signInLayout.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            signInAddIntegralTv.setText(MessageFormat.format(add_integral,
                    integral.getUser_sign().getRule()));
            signIntegralExchangePayTv.setText(MessageFormat.format(can_exchange_pay_amount_format,
                    integral.getExchangeAmount(integral.getUser_sign().getRule())));
            if (integral.getUser_sign().getLast_time() == 0) {
                signInTimeTv.setText(DateTimeUtil.generateDateTimeString2(System.currentTimeMillis()));
            } else signInTimeTv.setText(DateTimeUtil.generateDateTimeString2(integral.getUser_sign().getLast_time()));
        }
        if (integral.getShare_charge() != null) {
            shareChargeRecordLayout.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            shareAddIntegralTv.setText(MessageFormat.format(add_integral,
                    integral.getShare_charge().getRule()));
            shareIntegralExchangePayTv.setText(MessageFormat.format(can_exchange_pay_amount_format,
                    integral.getExchangeAmount(integral.getShare_charge().getRule())));
            if (integral.getShare_charge().getLast_time() == 0) {
                shareTimeTv.setText(DateTimeUtil.generateDateTimeString2(System.currentTimeMillis()));
            } else shareTimeTv.setText(DateTimeUtil.generateDateTimeString2(integral.getShare_charge().getLast_time()));
        }
        if (integral.getShare_consult() != null) {
            shareNewsLayout.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);
            shareNewsAddIntegralTv.setText(MessageFormat.format(add_integral,
                    integral.getShare_consult().getRule()));
            shareNewsIntegralExchangePayTv.setText(MessageFormat.format(can_exchange_pay_amount_format,
                    integral.getExchangeAmount(integral.getShare_consult().getRule())));
            if (integral.getShare_consult().getLast_time() == 0) {
                shareNewsTimeTv.setText(DateTimeUtil.generateDateTimeString2(System.currentTimeMillis()));
            } else shareNewsTimeTv.setText(DateTimeUtil.generateDateTimeString2(integral.getShare_consult().getLast_time()));
        }
        // Unlike the blocks above, this one fills the texts but never changes the visibility of
        // completeApproveLayout or line5.
        if (integral.getUser_approve() != null) {
            completeApproveAddIntegralTv.setText(MessageFormat.format(add_integral,
                    integral.getUser_approve().getRule()));
            completeApproveIntegralExchangePayTv.setText(
                    MessageFormat.format(can_exchange_pay_amount_format,
                            integral.getExchangeAmount(integral.getUser_approve().getRule())));
            if (integral.getUser_approve().getLast_time() == 0) {
                completeApproveTimeTv.setText(DateTimeUtil.generateDateTimeString2(System.currentTimeMillis()));
            } else completeApproveTimeTv.setText(DateTimeUtil.generateDateTimeString2(integral.getUser_approve().getLast_time()));
        }
        // getRule() here returns an array whose entries 0 and 1 fill placeholders {0} and {1} of
        // recharge_send_integral_format. An array with fewer than two entries throws
        // ArrayIndexOutOfBoundsException. No exchange amount is written for this row.
        if (integral.getDeposit_full_add() != null) {
            rechargeLayout.setVisibility(View.VISIBLE);
            rechargeAddIntegralTv.setText(MessageFormat.format(recharge_send_integral_format,
                    integral.getDeposit_full_add().getRule()[0],
                    integral.getDeposit_full_add().getRule()[1]
            ));
            if (integral.getDeposit_full_add().getLast_time() == 0) {
                rechargeTimeTv.setText(DateTimeUtil.generateDateTimeString2(System.currentTimeMillis()));
            } else rechargeTimeTv.setText(DateTimeUtil.generateDateTimeString2(integral.getDeposit_full_add().getLast_time()));
        }
        // Deduction shows the spent count with a minus sign: a cnt of 30 becomes "-30", while 0
        // stays "0" so no "-0" appears. Its amount uses had_exchange_pay_amount_format, the
        // already-exchanged wording, rather than can_exchange_pay_amount_format.
        if (integral.getScore_deduction() != null) {
            if (integral.getScore_deduction().getCnt() != 0)
                deductionAddIntegralTv.setText("-" + integral.getScore_deduction().getCnt());
            else deductionAddIntegralTv.setText("" + integral.getScore_deduction().getCnt());
            deductionIntegralExchangePayTv.setText(MessageFormat.format(had_exchange_pay_amount_format,
                    integral.getExchangeAmount(integral.getScore_deduction().getCnt())));
            if (integral.getScore_deduction().getLast_time() == 0) {
                deductionTimeTv.setText(DateTimeUtil.generateDateTimeString2(System.currentTimeMillis()));
            } else deductionTimeTv.setText(DateTimeUtil.generateDateTimeString2(integral.getScore_deduction().getLast_time()));
        }
    }

    @Override
    protected int setLayoutId() {
        // The ids the binder looks up must all exist in this layout, or bind throws.
        return R.layout.activity_integral_rule;
    }
}
