/*
 * Shows the amount still owed and the user's balance, and sends the user to recharge. The activity
 * has no presenter. The amount comes from the "wait_pay" intent extra, and the balance is re-read
 * from app config on every resume. When the recharge screen returns RESULT_OK, this screen passes
 * RESULT_OK to its own caller and closes.
 */
package com.miroren.charge.app.activity.charge_control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.personal.RechargeActivity;
import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.common.CommonRequestCode;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.NumberFormatUtil;

import java.text.MessageFormat;

public class WaitRechargeActivity extends BaseActivity<BasePresenter, BaseView> {
    @Bind(R.id.wait_pay_amount_tv)
    TextView waitPayAmountTv;
    @Bind(R.id.recharge_btn)
    Button rechargeBtn;
    @Bind(R.id.balance_tv)
    TextView balanceTv;
    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.topView)
    RelativeLayout topView;

    @Override
    protected void initView() {
        middleTextTv.setText(R.string.wait_recharge);
        rechargeBtn.setEnabled(true);
        rechargeBtn.setSelected(true);
        // The "0.00" placeholder stays only when the intent carries no extras.
        waitPayAmountTv.setText(MessageFormat.format(getResources().getString(R.string.wait_pay_amount), "0.00"));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra is in hundredths and defaults to 0, so 1250 becomes 12.5 after the
            // division, then is formatted with the "#.##" pattern.
            int payAmount = bundle.getInt("wait_pay", 0);
            waitPayAmountTv.setText(MessageFormat.format(getResources().getString(R.string.wait_pay_amount), NumberFormatUtil.formatFloat(payAmount / 100.0, "#.##")));
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created, so this screen must not rely on mPresenter.
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wait_recharge;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is refreshed on each resume, including the return from RechargeActivity when
        // the recharge did not succeed.
        if (MyApplication.myConfig != null) {
            balanceTv.setText(MessageFormat.format(getResources().getString(R.string.rmb), CommonUtil.getUserBalance(((Integer) MyApplication.myConfig.getVlaue("user_balance", Integer.valueOf(0))).intValue())));
        }
    }

    @OnClick({R.id.recharge_btn, R.id.backLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_btn:
                RechargeActivity.toMeForResult(this);
                break;
            case R.id.backLayout:
                back();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful recharge result closes this screen, and any other result or request
        // code leaves it open for another try.
        if (requestCode == CommonRequestCode.REQUEST_RECHARGE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            back();
        }
    }

    @Override
    public void back() {
        super.back();
    }
}
