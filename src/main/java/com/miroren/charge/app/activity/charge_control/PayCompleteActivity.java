/*
 * Shows the result of a finished payment for one order and links onward to order detail, invoices,
 * the wallet and sharing. initView copies format strings into the presenter, reads the fee type
 * and order number from the launching intent, fills zero placeholders, then asks the presenter for
 * the order. The presenter answers through setLayoutInfo, which overwrites the placeholders with
 * the order's figures. A fee type of 1 uses the ordinary amount formats and 2 the park-fee
 * formats. Leaving through the completion button or Back posts a PayCompleteEvent on RxBus, and a
 * local broadcast receiver held from onResume to onDestroy reports share success to the presenter.
 */
package com.miroren.charge.app.activity.charge_control;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseShareActivity;
import com.miroren.charge.app.activity.personal.ChargeOrderDetailActivity;
import com.miroren.charge.app.activity.personal.MyWalletActivity;
import com.miroren.charge.app.activity.view.charge_control.PayCompleteActivityView;
import com.miroren.charge.app.activity.wallet.ChooseInvoiceOrderActivity;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.event.pay.PayCompleteEvent;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.presenter.charge_control.PayCompleteActivityPresenter;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.LocalBroadcastUtils;
import com.miroren.charge.app.utils.NumberFormatUtil;
import com.miroren.charge.app.utils.UserInfoUtil;
import com.miroren.charge.app.utils.rx.RxBus;

import java.text.MessageFormat;

/**
 * Implements its own view interface so the presenter built in initPresenter can call
 * showShareSuccessToast and setLayoutInfo back on this instance.
 */
public class PayCompleteActivity extends BaseShareActivity<PayCompleteActivityPresenter, PayCompleteActivityView>
        implements PayCompleteActivityView {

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

    @Bind(R.id.go_order_detail_tv)
    TextView goOrderDetailTv;

    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;
    @Bind(R.id.my_wallet_expand_tv)
    TextView myWalletExpandTv;
    @Bind(R.id.right_tv)
    TextView rightTv;//完成
    @Bind(R.id.back_layout)
    LinearLayout backLayout;
    @Bind(R.id.total_fee_label)
    TextView totalFeeLabel;

    /**
     * Filled by the view binder at bind time; used by onResume for the low-balance hint and by
     * showShareSuccessToast as a MessageFormat pattern.
     */
    @BindString(R.string.balance_not_enough_please_recharge)
    String balance_not_enough_please_recharge;
    @BindString(R.string.share_success_hint)
    String share_success_hint;

    /**
     * The bundle becomes the intent extras read by initView ("pay_fee_type", "order_number"); the
     * calling activity is finished after the start, so it drops out of the back stack.
     */
    public static void toMe(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, PayCompleteActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected PayCompleteActivityPresenter initPresenter() {
        return new PayCompleteActivityPresenter(this);
    }

    @Override
    protected void initView() {
        // The presenter's format fields must be set before the placeholder texts below and before
        // getOrderDetail, since both format with them.
        mPresenter.saveCarbonEmissionsFormat = this.getResources().getString(R.string.save_carbon_emissions2);
        mPresenter.saveAmountFormat = this.getResources().getString(R.string.save_amount_than_car);
        mPresenter.rmbFormat = this.getResources().getString(R.string.rmb);
        mPresenter.hadPayAmountFormat = this.getResources().getString(R.string.had_pay_amount_format);
        mPresenter.hadPayParkAmountFormat = this.getResources().getString(R.string.had_pay_park_fee_format);

        // A missing "pay_fee_type" key falls back to 1, the ordinary charge layout.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mPresenter.pay_fee_type = extras.getInt("pay_fee_type", 1);
            mPresenter.orderNumber = extras.getString("order_number");
        }

        // The shared title bar is repurposed: the back area is hidden and the right text, the
        // completion action, is shown instead.
        middleTextTv.setText(R.string.pay_complete);
        rightTv.setText(R.string.complete);
        backLayout.setVisibility(View.GONE);
        rightTv.setVisibility(View.VISIBLE);

        // Zero placeholders stay visible until setLayoutInfo replaces them; a fee type other than
        // 1 or 2 skips both branches below and leaves the amount views as laid out.
        saveCarbonEmissionsTv.setText(MessageFormat.format(mPresenter.saveCarbonEmissionsFormat, "0.0g"));
        if (mPresenter.pay_fee_type == 1) {
            saveAmountTv.setText(MessageFormat.format(mPresenter.saveAmountFormat, "0.00"));

            hadPayAmountTv.setText(MessageFormat.format(mPresenter.hadPayAmountFormat, "0.00"));
        } else if (mPresenter.pay_fee_type == 2) {
            saveAmountTv.setText(MessageFormat.format(mPresenter.saveAmountFormat, "0.00"));

            hadPayAmountTv.setText(MessageFormat.format(mPresenter.hadPayParkAmountFormat, "0.00"));
            totalFeeLabel.setText(MessageFormat.format(mPresenter.rmbFormat, "0.00"));
            totalFeeLabel.setText(R.string.park_fee);
            // Park payments hide the savings line with INVISIBLE, so it still takes its space in
            // the layout.
            saveAmountTv.setVisibility(View.INVISIBLE);
        }

        // Requested last, so the answer lands on views that already hold the placeholder text.
        mPresenter.getOrderDetail();
    }

    @Override
    protected void initListener() {

    }

    /**
     * back_layout is listed but has no case below, so a click on it does nothing here (it is also
     * hidden in initView).
     */
    @OnClick({R.id.back_layout, 2131231559, R.id.share_iv, R.id.apply_invoice_layout,
            R.id.go_order_detail_tv, R.id.my_wallet_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            // The event is posted before back(), so subscribers hear about completion even though
            // the screen is going away.
            case 2131231559://完成
                postPayCompleteEvent();
                back();
                break;
            case R.id.share_iv:
                // Without an order number no share link can be built, so the tap is silently
                // ignored.
                if (TextUtils.isEmpty(mPresenter.orderNumber)) {
                    return;
                }

                // description and share_url are inherited fields read by showShareDialog; the text
                // embeds mPresenter.expense_reduced, which holds the fetched saving only after
                // setLayoutInfo has run.
                description = null;
                share_url = null;

                //模块分享内容
                description = "我用安悦充电桩完成了一次车辆充电,比汽油车节省了" + mPresenter.expense_reduced + "元! 安悦" +
                        "充电, 越充越来电!";

                // The share link is the base URL plus the share path plus the order number
                // appended directly.
                share_url = ApiUrlConfig.BaseUrl() + ApiUrlConfig.URL_SHARE_CHARGE_ORDER_URL + mPresenter
                        .orderNumber;
                showShareDialog();

                break;
            case R.id.apply_invoice_layout://申请发票
                openActivity(ChooseInvoiceOrderActivity.class);
                break;
            case R.id.go_order_detail_tv://前往订单详情
                if (TextUtils.isEmpty(mPresenter.orderNumber)) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("order_number", mPresenter.orderNumber);
                openActivity(ChargeOrderDetailActivity.class, bundle);
                break;
            case R.id.my_wallet_layout://我的钱包
                openActivity(MyWalletActivity.class);
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pay_complete;
    }

    private MyReceiver myReceiver;

    @Override
    protected void onResume() {
        // onResume runs on every return to the screen; the null check registers the receiver only
        // once, and it is released only in onDestroy.
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.miroren.charge.app.SHARE_SUCCESS");
            LocalBroadcastUtils.register(this, myReceiver, intentFilter);
        }
        // The balance is checked again on each resume, but only once the app config exists; for
        // example a balance of 999 shows the recharge hint, while 1000 hides the line.
        if (MyApplication.myConfig != null) {
            if (UserInfoUtil.getUserBalance() < 1000) {//1000分
                myWalletExpandTv.setVisibility(View.VISIBLE);
                myWalletExpandTv.setText(balance_not_enough_please_recharge);
            } else {
                myWalletExpandTv.setVisibility(View.GONE);
            }
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (myReceiver != null) {
            LocalBroadcastUtils.unregister(this, myReceiver);
            myReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void showShareSuccessToast(int scorePoint) {
        // The points value fills the {0} slot of share_success_hint; MessageFormat formats the int
        // by locale, so 1500 may appear as "1,500".
        showToastNoPause(R.mipmap.icon_integral, MessageFormat.format(share_success_hint, scorePoint));
    }

    @Override
    public void setLayoutInfo(ChargeOrder chargeOrder) {
        // Kept on the presenter so a later share tap can put the real saving into the share text.
        mPresenter.expense_reduced = chargeOrder.getRealExpenseReduced();
        saveAmountTv.setText(MessageFormat.format(mPresenter.saveAmountFormat, mPresenter
                .expense_reduced));

        // Values below 1 are multiplied by 1000 and given a "g" suffix, otherwise they keep their
        // size with "kg"; for example 0.25 becomes 250 before formatting with the pattern "#.#".
        if (chargeOrder.getCarbon_reduced() < 1) {
            saveCarbonEmissionsTv.setText(MessageFormat.format(mPresenter.saveCarbonEmissionsFormat, NumberFormatUtil
                    .formatFloat(chargeOrder.getCarbon_reduced() * 1000, "#.#") + "g"));
        } else {
            saveCarbonEmissionsTv.setText(MessageFormat.format(mPresenter.saveCarbonEmissionsFormat, NumberFormatUtil
                    .formatFloat(chargeOrder.getCarbon_reduced() * 1.0, "#.#") + "kg"));
        }

        // For type 1 only the paid amount goes through CommonUtil.getRealMoney, and the total and
        // reduction are formatted as returned; for type 2 the park total and reduction go through
        // getRealMoney, and the paid park amount comes from getRealPayParkPayment.
        if (mPresenter.pay_fee_type == 1) {
            hadPayAmountTv.setText(MessageFormat.format(mPresenter.hadPayAmountFormat, CommonUtil.getRealMoney
                    (chargeOrder.getPayment())));
            totalFeeTv.setText(MessageFormat.format(mPresenter.rmbFormat, chargeOrder.getTotalCost()));
            reduceFeeTv.setText(MessageFormat.format(mPresenter.rmbFormat, chargeOrder.getTotalReduceCost()));
        } else if (mPresenter.pay_fee_type == 2) {
            hadPayAmountTv.setText(MessageFormat.format(mPresenter.hadPayParkAmountFormat, chargeOrder
                    .getRealPayParkPayment()));
            totalFeeTv.setText(MessageFormat.format(mPresenter.rmbFormat, CommonUtil.getRealMoney
                    (chargeOrder.getPark_payment())));
            reduceFeeTv.setText(MessageFormat.format(mPresenter.rmbFormat, CommonUtil.getRealMoney
                    (chargeOrder.getTotalReduceParkPayment())));
        }
    }

    /**
     * The event is posted after super.onBackPressed(), so the Back exit informs the same
     * subscribers that the completion button does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        postPayCompleteEvent();
    }

    /**
     * The event carries no data; subscribers react only to its arrival.
     */
    private void postPayCompleteEvent() {
        RxBus.get().post(new PayCompleteEvent());
    }

    /**
     * An inner class so it can reach mPresenter; the intent filter lets through only the
     * share-success action, and the checks below drop null or empty actions.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent == null) {
                return;
            }

            String act = intent.getAction();
            if (TextUtils.isEmpty(act)) {
                return;
            }

            if ("com.miroren.charge.app.SHARE_SUCCESS".equals(act)) {
                mPresenter.shareCallback(1, mPresenter.orderNumber);
            }
        }
    }

}
