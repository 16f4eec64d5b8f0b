/*
 * Shows the user's wallet balance and links to recharge, billing, cards, promo codes, invoices and
 * refunds. initView shows a loading indicator and asks the presenter for user info.
 * getUserInfoSuccess then stores the balance in mBalance, displays it and saves it back to
 * UserInfoUtil. onResume re-reads the saved balance each time the screen returns. Each tap logs a
 * tracking event before navigating, and the invoice and refund entries refuse to open while the
 * balance is negative. A returning activity result of 1024/1025 triggers a fresh fetch.
 */
package com.miroren.charge.app.activity.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.refund.RefundApplyActivity;
import com.miroren.charge.app.activity.view.personal.MyWalletActivityView;
import com.miroren.charge.app.activity.wallet.ChooseInvoiceOrderActivity;
import com.miroren.charge.app.activity.wallet.HistoryInvoiceActivity;
import com.miroren.charge.app.mvp.http.entities.UserEntity;
import com.miroren.charge.app.mvp.presenter.personal.MyWalletActivityPresenter;
import com.miroren.charge.app.thirdPart.eventTrack.Manager;
import com.miroren.charge.app.utils.StringUtil;
import com.miroren.charge.app.utils.UserInfoUtil;
import com.miroren.charge.app.weight.MyDialog;

public class MyWalletActivity extends BaseActivity<MyWalletActivityPresenter, MyWalletActivityView> implements MyWalletActivityView {

    // 余额
    @Bind(R.id.account_balance_tv)
    TextView accountBalanceTv;
    @Bind(R.id.middleTextTv)
    TextView middleTextTv;
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.recharge_btn)
    Button rechargeBtn;
    @Bind(R.id.recharge_guide_tv)
    TextView rechargeGuideTv;

    /**
     * Latest known balance, set from stored user info in onResume and from the server in
     * getUserInfoSuccess; only the refund check reads it.
     */
    private int mBalance;

    @Override
    protected void initView() {
        middleTextTv.setText(R.string.my_wallet);
        // The loading indicator goes up before the request so the user sees progress until the
        // presenter calls back.
        showLoading(R.string.loading);
        mPresenter.getUserInfo();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected MyWalletActivityPresenter initPresenter() {
        return new MyWalletActivityPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @OnClick({R.id.left_back_iv, R.id.recharge_btn, R.id.account_balance_layout, R.id.charge_card_manage_layout,
            R.id.promotion_code_layout, R.id.invoice_layout, R.id.history_invoice_layout, R.id.tv_refund_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_iv:
                back();
                break;
            case R.id.recharge_btn:
                // 用户充值
                Manager.tracker().onEvent("UserRechargeClick");
                RechargeActivity.toMeForResult(this);
                break;
            case R.id.account_balance_layout:
                // 账单列表
                Manager.tracker().onEvent("BillListClick");
                openActivity(AccountBillDetailActivity.class);
                break;
            case R.id.charge_card_manage_layout:
                // 充电卡管理
                Manager.tracker().onEvent("ChargingCardClick");
                openActivity(CardManageActivity.class);
                break;
            case R.id.promotion_code_layout:
                // 促销码管理
                Manager.tracker().onEvent("EnterPromoCodeClick");
                openActivity(PromotionCodeActivity.class);
                break;
            case R.id.invoice_layout:
                // 开具发票
                Manager.tracker().onEvent("InvoiceClick");
                // This gate reads the saved balance through UserInfoUtil, not mBalance. A balance
                // of -1 shows the not-enough-balance dialog, while exactly 0 still opens the
                // invoice order chooser.
                if (UserInfoUtil.getUserBalance() < 0) {
                    showDialog();
                } else {
                    openActivity(ChooseInvoiceOrderActivity.class);
                }
                break;
            case R.id.history_invoice_layout:
                // 历史发票
                Manager.tracker().onEvent("HistoryInvoiceClick");
                openActivity(HistoryInvoiceActivity.class);
                break;
            case R.id.tv_refund_apply: // 申请退款
                Manager.tracker().onEvent("EnterRefundPageClick");
                showRefundCheckDialog();
                break;
        }
    }

    // 检测是否可以申请退款
    private void showRefundCheckDialog() {
        // The test is strictly negative, so a zero balance may still apply for a refund. Otherwise
        // the dialog offers only a dismiss button.
        if (mBalance < 0) {
            MyDialog.Builder builder = new MyDialog.Builder(mContext, viewGroup);
            builder.setTitle(R.string.dialog_title).setMessage(R.string.can_not_go_in_refund_page);
            builder.setNeutralButton(R.string.get_it, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            RefundApplyActivity.toMeFroResult(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != MyApplication.myConfig) {
            // Re-reading the saved balance on every resume shows a value updated by another screen
            // without a network call. Without config, the field and text keep their previous
            // values.
            mBalance = UserInfoUtil.getUserBalance();
            accountBalanceTv.setText(UserInfoUtil.getUserBalanceFormat1());
        }
    }

    @Override
    public void getUserInfoSuccess(UserEntity user) {
        // A null user leaves both the displayed balance and mBalance unchanged.
        if (null != user) {
            mBalance = user.getBalance();
            accountBalanceTv.setText(StringUtil.balanceFormat(mBalance));
            if (null != MyApplication.myConfig) {
                // Writing back keeps the saved balance, used by onResume and the invoice gate, in
                // step with the server value.
                UserInfoUtil.setUserBalance(mBalance);
            }
        }
    }

    /**
     * Only the invoice gate uses this dialog; unlike the refund dialog it has no title.
     */
    private void showDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(mContext, viewGroup);
        builder.setMessage(R.string.open_invoice_not_enough_balance);
        builder.setNeutralButton(R.string.sure,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request and result pair refreshes the balance; any other result is
        // ignored.
        if (1024 == requestCode && 1025 == resultCode) {
            mPresenter.getUserInfo();
        }
    }

}
