/*
 * Shows a parking order still awaiting payment, lets the user choose to deduct points, and starts
 * payment through ContinuePayActivityPresenter. initView copies the order from the intent extras
 * and the format strings into the presenter. The presenter then holds the shared state
 * (chargeParkOrder, scoreDeduction and the formats) that every later step reads. onResume
 * refreshes the balance and decides whether the points option is shown, and
 * scoreDeductionSelectStatus recomputes the amount due each time the choice changes. The pay
 * button hands the choice to the presenter as 1 or 0, and the callbacks paySuccessHandle and
 * toRechargeActivity open the completion or recharge page.
 */
package com.miroren.charge.app.activity.charge_control;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.personal.ChargeOrderDetailActivity;
import com.miroren.charge.app.activity.personal.RechargeActivity;
import com.miroren.charge.app.activity.personal.SettingActivity;
import com.miroren.charge.app.activity.view.charge_control.ContinuePayActivityView;
import com.miroren.charge.app.mvp.http.entities.ChargeParkOrder;
import com.miroren.charge.app.mvp.presenter.charge_control.ContinuePayActivityPresenter;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.UserInfoUtil;

import java.text.MessageFormat;

/**
 * @description: 续交停车费
 */
public class ContinuePayActivity extends BaseActivity<ContinuePayActivityPresenter, ContinuePayActivityView> implements ContinuePayActivityView {
    // views
    @Bind(R.id.wait_pay_amount_tv)
    TextView waitPayAmountTv;
    @Bind(R.id.total_fee_tv)
    TextView totalFeeTv;
    @Bind(R.id.reduce_fee_tv)
    TextView reduceFeeTv;
    @Bind(R.id.score_deduction_iv)
    ImageView scoreDeductionIv;
    @Bind(R.id.score_deduction_tv)
    TextView scoreDeductionTv;
    @Bind(R.id.pay_btn)
    Button payBtn;
    @Bind(R.id.balance_tv)
    TextView balanceTv;
    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.backLayout)
    LinearLayout backLayout;
    @Bind(R.id.charge_duration_tv)
    TextView chargeDurationTv;
    @Bind(R.id.score_deduction_layout)
    LinearLayout scoreDeductionLayout;


    /**
     * 初始化 presenter
     *
     * @return
     */
    @Override
    protected ContinuePayActivityPresenter initPresenter() {
        // The presenter receives this activity as its view; initView fills in the presenter fields
        // it exposes.
        return new ContinuePayActivityPresenter(this);
    }

    /**
     * 初始化控件布局
     */
    @Override
    protected void initView() {
        // The order arrives serialized under "charge_park_order"; without extras it stays null and
        // the order-dependent views keep their defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPresenter.chargeParkOrder = (ChargeParkOrder) bundle.getSerializable("charge_park_order");
        }

        middleTextTv.setText(R.string.continue_pay);
        backLayout.setVisibility(View.GONE);
        payBtn.setEnabled(true);
        payBtn.setSelected(true);
        // The format strings are stored on the presenter before any formatting below, because
        // every later format call reads them back through mPresenter.
        mPresenter.scoreDeductionFormat = getResources().getString(R.string.score_deduction_format);
        mPresenter.waitPayParkAmountFormat = getResources().getString(R.string.wait_pay_park_amount);
        mPresenter.rmbFormat = getResources().getString(R.string.rmb);

        // Shows a zero amount first so the label is filled even when no order was passed; the
        // order branch overwrites it.
        waitPayAmountTv.setText(MessageFormat.format(mPresenter.waitPayParkAmountFormat, "0.00"));
        if (mPresenter.chargeParkOrder != null) {
            // Restores the icon to the presenter's current scoreDeduction flag; onResume may reset
            // that flag later.
            scoreDeductionIv.setSelected(mPresenter.scoreDeduction);
            waitPayAmountTv.setText(MessageFormat.format(getResources().getString(R.string.wait_pay_park_amount),
                    mPresenter.chargeParkOrder.getRealPayParkPayment()));
            totalFeeTv.setText(MessageFormat.format(mPresenter.rmbFormat, CommonUtil.getRealMoney(mPresenter.chargeParkOrder.getPark_payment())));
            reduceFeeTv.setText(MessageFormat.format(mPresenter.rmbFormat, CommonUtil.getRealMoney(mPresenter.chargeParkOrder.getReduce_park_payment())));
            chargeDurationTv.setText(mPresenter.chargeParkOrder.getParkDuaration());
        }

        //获取用户信息
        mPresenter.getUserInfo();
    }

    /**
     * 初始化控件监听器
     */
    @Override
    protected void initListener() {
    }

    /**
     * 设置布局文件
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_continue_pay;
    }

    @Override
    protected void onResume() {
        // Every step below depends on MyApplication.myConfig; when it is null, nothing on this
        // page is refreshed on resume.
        super.onResume();
        if (MyApplication.myConfig != null) {
            setBalance();
            if (mPresenter.chargeParkOrder != null) {
                //设置积分抵扣包含的文字信息
                scoreDeductionTv.setText(MessageFormat.format(mPresenter.scoreDeductionFormat,
                        mPresenter.chargeParkOrder.getScore_usable(),
                        (double) mPresenter.chargeParkOrder.getScore_pay() / 100));
                // Points are offered only when the order has usable points. Otherwise the row is
                // hidden but keeps its space (INVISIBLE), and the flag is cleared so a hidden
                // option cannot stay selected.
                if (mPresenter.chargeParkOrder.getScore_usable() > 0) {
                    scoreDeductionLayout.setVisibility(View.VISIBLE);
                } else {
                    scoreDeductionLayout.setVisibility(View.INVISIBLE);
                    mPresenter.scoreDeduction = false;
                }

                //如果交易金额=0，不展示积分抵扣，并重置积分抵扣标识
                if (mPresenter.chargeParkOrder.getTotalPayParkPayment() == 0) {
                    scoreDeductionLayout.setVisibility(View.INVISIBLE);
                    mPresenter.scoreDeduction = false;
                }
                // Re-applies the flag, which also recomputes the points text and the amount due
                // for the current order.
                scoreDeductionSelectStatus(mPresenter.scoreDeduction);
            }

            //用户余额为负时，不展示积分抵扣，并重置积分抵扣标识
            if (UserInfoUtil.getUserBalance() < 0) {
                mPresenter.scoreDeduction = false;
                scoreDeductionSelectStatus(false);
                scoreDeductionLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick({R.id.go_order_detail_tv, R.id.set_not_confirm_pay_tv,
            R.id.score_deduction_iv, R.id.pay_btn, R.id.backLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_order_detail_tv:
                //订单详情
                Bundle bundle = new Bundle();
                // Only the order number is passed to the detail page, under the "order_number"
                // key.
                bundle.putString("order_number", mPresenter.chargeParkOrder.getOrder_number());
                openActivity(ChargeOrderDetailActivity.class, bundle);
                break;

            case R.id.set_not_confirm_pay_tv:
                openActivity(SettingActivity.class);
                break;

            case R.id.score_deduction_iv://积分抵扣选中
                // Toggles based on the icon's own selected state, which scoreDeductionSelectStatus
                // keeps equal to mPresenter.scoreDeduction.
                if (view.isSelected()) {
                    scoreDeductionSelectStatus(false);
                } else {
                    scoreDeductionSelectStatus(true);
                }
                break;

            case R.id.pay_btn://继续支付
                // canPay gates the request; the deduction choice is sent as 1 when selected and 0
                // otherwise.
                if (mPresenter.canPay()) {
                    mPresenter.chargeParkOrderPay(mPresenter.scoreDeduction ? 1 : 0);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void paySuccessHandle() {
        // pay_fee_type 2 and the order number go to PayCompleteActivity, and finish() then takes
        // this page off the back stack.
        Bundle bundle = new Bundle();
        bundle.putInt("pay_fee_type", 2);
        bundle.putString("order_number", mPresenter.chargeParkOrder.getOrder_number());
        openActivity(PayCompleteActivity.class, bundle);
        finish();
    }

    @Override
    public void toRechargeActivity() {
        openActivity(RechargeActivity.class);
    }

    /**
     * 设置积分抵扣选中状态
     *
     * @param isSelected
     */
    @Override
    public void scoreDeductionSelectStatus(boolean isSelected) {
        // Without an order there is nothing to compute, so neither the icon nor the flag changes.
        if (mPresenter.chargeParkOrder == null) {
            return;
        }

        // The icon and the presenter flag are set together, so the pay button sends the same
        // choice the user sees.
        scoreDeductionIv.setSelected(isSelected);
        mPresenter.scoreDeduction = isSelected;

        //如果停车费小于积分全部抵扣金额
        if (mPresenter.chargeParkOrder.getTotalPayParkPayment() <
                mPresenter.chargeParkOrder.getScore_pay()) {
            float scoreRule = (float) MyApplication.myConfig.getVlaue("score_rule", 1f);
            int useScore = (int) Math.ceil(mPresenter.chargeParkOrder.getTotalPayParkPayment() / scoreRule);
            scoreDeductionTv.setText(MessageFormat.format(mPresenter.scoreDeductionFormat, useScore,
                    CommonUtil.getRealMoney(mPresenter.chargeParkOrder.getTotalPayParkPayment())));
            if (isSelected) {
                waitPayAmountTv.setText(MessageFormat.format(getResources().getString(R.string.wait_pay_park_amount), CommonUtil.getRealMoney(0)));
            } else {
                waitPayAmountTv.setText(MessageFormat.format(getResources().getString(R.string.wait_pay_park_amount), CommonUtil.getRealMoney(mPresenter.chargeParkOrder.getTotalPayParkPayment())));
            }
        } else {
            // Otherwise all usable points apply: the text shows score_pay divided by 100, and when
            // selected the amount due drops by score_pay. Example: a fee of 1000 and score_pay 300
            // show 3.0 as the deduction and pass 700 to getRealMoney.
            scoreDeductionTv.setText(MessageFormat.format(mPresenter.scoreDeductionFormat,
                    mPresenter.chargeParkOrder.getScore_usable(),
                    (double) mPresenter.chargeParkOrder.getScore_pay() / 100));
            if (isSelected) {
                waitPayAmountTv.setText(MessageFormat.format(getResources().getString(R.string.wait_pay_park_amount),
                        CommonUtil.getRealMoney(mPresenter.chargeParkOrder.getTotalPayParkPayment() - mPresenter.chargeParkOrder.getScore_pay())));
            } else {
                waitPayAmountTv.setText(MessageFormat.format(getResources().getString(R.string.wait_pay_park_amount), CommonUtil.getRealMoney(mPresenter.chargeParkOrder.getTotalPayParkPayment())));
            }
        }
    }

    /**
     * 设置用户余额
     */
    @Override
    public void setBalance() {
        // Reads the balance from myConfig's "user_balance" key, defaulting to 0, and formats it
        // with the rmb string.
        if (MyApplication.myConfig == null) {
            return;
        }
        balanceTv.setText(MessageFormat.format(getResources().getString(R.string.rmb),
                CommonUtil.getUserBalance((int) MyApplication.myConfig.getVlaue("user_balance", 0))));
    }
}
