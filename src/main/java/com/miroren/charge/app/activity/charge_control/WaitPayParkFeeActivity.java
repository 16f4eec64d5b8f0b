/*
 * Shows an unpaid parking fee screen for one order, filled in by a presenter that this activity
 * also writes state into. initView copies the order number from the intent and the localized
 * format strings into the presenter, shows zero placeholders, then asks the presenter for the
 * order detail and user info. Results come back through the view callbacks: setOrderInfoLayout
 * fills in the fees, and dealPayParkSuccessHandle closes the screen. A local broadcast receiver
 * finishes the activity when a parking code scan succeeds. The pay button opens the scanner with
 * this order's data, and the balance is re-read from app config on every resume.
 */
package com.miroren.charge.app.activity.charge_control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.personal.ChargeOrderDetailActivity;
import com.miroren.charge.app.activity.view.charge_control.WaitPayParkFeeActivityView;
import com.miroren.charge.app.activity.zxing.CaptureActivity;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.presenter.charge_control.WaitPayParkFeeActivityPresenter;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.LocalBroadcastUtils;

import java.text.MessageFormat;

public class WaitPayParkFeeActivity extends BaseActivity<WaitPayParkFeeActivityPresenter, WaitPayParkFeeActivityView> implements WaitPayParkFeeActivityView {
    @Bind(R.id.save_carbon_emissions_tv)
    TextView saveCarbonEmissionsTv;
    @Bind(R.id.had_pay_amount_tv)
    TextView hadPayAmountTv;
    @Bind(R.id.total_fee_tv)
    TextView totalFeeTv;
    @Bind(R.id.reduce_fee_tv)
    TextView reduceFeeTv;
    @Bind(R.id.save_amount_tv)
    TextView saveAmountTv;
    @Bind(R.id.pay_btn)
    Button payBtn;
    @Bind(R.id.balance_tv)
    TextView balanceTv;
    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.toast_view)
    RelativeLayout toastView;
    @Bind(R.id.backLayout)
    LinearLayout backLayout;
    /**
     * Stays null until the first onResume, so the null check keeps the receiver from being
     * registered twice, and onDestroy resets it.
     */
    private MyReceiver myReceiver;

    @Override
    protected WaitPayParkFeeActivityPresenter initPresenter() {
        // The presenter is handed this activity as its view, which is how it reaches
        // setOrderInfoLayout and the other callbacks.
        return new WaitPayParkFeeActivityPresenter(this);
    }


    @Override
    protected void initView() {
        // With no extras, orderNumber is left as the presenter has it, and the pay and order
        // detail clicks then return early if it is empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPresenter.orderNumber = bundle.getString("order_number");
        }
        // The title text is set here but hidden a few steps later, and it is shown again only when
        // the toast is closed.
        middleTextTv.setText(R.string.wait_pay);
        backLayout.setVisibility(View.GONE);
        // The format strings are stored on the presenter before getOrderDetail is requested,
        // because setOrderInfoLayout formats its values with them.
        mPresenter.rmbFormat = getResources().getString(R.string.rmb);
        mPresenter.saveCarbonEmissionsFormat = getResources().getString(R.string.save_carbon_emissions2);
        mPresenter.saveAmountFormat = getResources().getString(R.string.save_amount_than_car);
        // These placeholders fill each pattern's first argument and stay visible until the order
        // detail arrives.
        hadPayAmountTv.setText(MessageFormat.format(getResources().getString(R.string.had_pay_charge_fee_format), "0.00"));
        saveCarbonEmissionsTv.setText(MessageFormat.format(mPresenter.saveCarbonEmissionsFormat, "0.0g"));
        saveAmountTv.setText(MessageFormat.format(mPresenter.saveAmountFormat, "0"));
        payBtn.setSelected(true);
        mPresenter.getOrderDetail();
        middleTextTv.setVisibility(View.GONE);
        mPresenter.getUserInfo();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wait_pay_park_fee;
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and empty actions are ignored, and only the scan success action
            // finishes this screen.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "com.miroren.charge.app.SCANNER_PARKING_CODE_SUCCESS":
                    WaitPayParkFeeActivity.this.finish();
                    break;
            }
        }
    }

    /**
     * setBalance runs on every resume, so the balance is refreshed after the user returns from
     * another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.miroren.charge.app.SCANNER_PARKING_CODE_SUCCESS");
            LocalBroadcastUtils.register(this, myReceiver, intentFilter);
        }
        setBalance();
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy, and the field is cleared so that no
        // stale reference remains.
        if (myReceiver != null) {
            LocalBroadcastUtils.unregister(this, myReceiver);
            myReceiver = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.toast_right_iv, R.id.pay_btn, R.id.go_order_detail_tv, R.id.had_pay_and_leave_tv, 2131231559})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_btn:
                // For example, with order number "A1" the scanner receives type=2, score_deduction
                // as the presenter's current flag, and order_number="A1".
                if (TextUtils.isEmpty(mPresenter.orderNumber)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putBoolean("score_deduction", mPresenter.scoreDeduction);
                bundle.putString("order_number", mPresenter.orderNumber);
                openActivity(CaptureActivity.class, bundle);
                break;
            // Closing the toast hides it and reveals the title text that initView hid.
            case R.id.toast_right_iv:
                toastView.setVisibility(View.GONE);
                middleTextTv.setVisibility(View.VISIBLE);
                break;
            case R.id.had_pay_and_leave_tv:
                // The presenter handles this request, and on success dealPayParkSuccessHandle
                // leaves the screen via back().
                mPresenter.dealPapPark();
                break;
            case R.id.go_order_detail_tv:
                if (TextUtils.isEmpty(mPresenter.orderNumber)) {
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("order_number", mPresenter.orderNumber);
                openActivity(ChargeOrderDetailActivity.class, bundle1);
                break;
        }
    }

    @Override
    public void dealPayParkSuccessHandle() {
        back();
    }

    /**
     * Only the payment amount goes through CommonUtil.getRealMoney before formatting, while the
     * other order values are passed to MessageFormat as returned.
     */
    @Override
    public void setOrderInfoLayout(ChargeOrder chargeOrder) {
        saveCarbonEmissionsTv.setText(MessageFormat.format(mPresenter.saveCarbonEmissionsFormat, chargeOrder.getRealCarbonReduced()));
        hadPayAmountTv.setText(MessageFormat.format(getResources().getString(R.string.had_pay_charge_fee_format), CommonUtil.getRealMoney(chargeOrder.getPayment())));
        totalFeeTv.setText(MessageFormat.format(mPresenter.rmbFormat, chargeOrder.getTotalCost()));
        reduceFeeTv.setText(MessageFormat.format(mPresenter.rmbFormat, chargeOrder.getTotalReduceCost()));
        saveAmountTv.setText(MessageFormat.format(mPresenter.saveAmountFormat, chargeOrder.getRealExpenseReduced()));
    }

    @Override
    public void setBalance() {
        // When the app config is null, the balance text is left as it is. Otherwise "user_balance"
        // is read as an Integer defaulting to 0, converted by CommonUtil.getUserBalance and
        // formatted with the rmb pattern.
        if (MyApplication.myConfig != null) {
            balanceTv.setText(MessageFormat.format(getResources().getString(R.string.rmb), CommonUtil.getUserBalance(((Integer) MyApplication.myConfig.getVlaue("user_balance", Integer.valueOf(0))).intValue())));
        }
    }
}
