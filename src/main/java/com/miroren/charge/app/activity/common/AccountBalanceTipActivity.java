/*
 * Shows an insufficient-balance message with two choices: continue unlocking, which goes to a
 * scanner screen, or recharge, which opens the recharge screen. initView sizes the header and
 * reads the message and a type flag from the intent extras. The shared click handler then routes
 * to one of two private navigation methods. Every exit finishes this activity with a fade
 * transition.
 */
package com.miroren.charge.app.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.personal.RechargeActivity;
import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.activity.zxing.ScannerActivity;
import com.miroren.charge.app.activity.zxing.ScannerDialogActivity;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.utils.DensityUtil;

/**
 * 常用功能--账户余额不足提示
 */
public class AccountBalanceTipActivity extends BaseActivity<BasePresenter, BaseView> {

    @Bind(R.id.head_bg_layout)
    RelativeLayout headBgLayout;
    @Bind(R.id.content_tv)
    TextView contentTv;
    @Bind(R.id.coutinue_unlock_tv)
    TextView coutinueUnlockTv;
    @Bind(R.id.recharge_tv)
    TextView rechargeTv;
    private String msg;
    /**
     * 1：点击继续解锁按钮跳转到弹出的扫码页（ScannerDialogActivity）；
     * 其他：点击继续解锁按钮跳转到扫码页（ScannerActivity）
     */
    private int type;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_account_balance_tip;
    }

    @Override
    protected void initView() {
        // The cast assumes the header's parent is a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams headBgLayoutParams = (LinearLayout.LayoutParams) headBgLayout.getLayoutParams();
        // The header width is taken as 84% of the screen width, and its height is 41.5% of that.
        // On a 1080-pixel-wide screen, 1080 × 0.84 × 0.415 ≈ 376.5, which truncates to 376.
        headBgLayoutParams.height = (int) (DensityUtil.getScreenWidth(this) * 0.84 * 0.415);//高是宽的 41.5%
        headBgLayout.setLayoutParams(headBgLayoutParams);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            msg = bundle.getString("msg", "");
            // If extras exist but lack "type", the default is 1, the dialog scanner. If there are
            // no extras at all, type stays 0 and the full scanner page is used instead.
            type = bundle.getInt("type", 1);
        }
        contentTv.setText(msg);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.coutinue_unlock_tv, R.id.recharge_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coutinue_unlock_tv:
                toScannerActivity();
                break;
            case R.id.recharge_tv:
                toRechargeActivity();
                break;
        }
    }

    @Override
    public void back() {
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    private void toRechargeActivity() {
        startActivity(new Intent(this, RechargeActivity.class));
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    private void toScannerActivity() {
        Intent intent = null;
        switch (type) {
            // Type 1 brings an existing ScannerDialogActivity forward by clearing the activities
            // above it. Any other type opens ScannerActivity and hands it type 1.
            case 1:
                intent = new Intent(this, ScannerDialogActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            default:
                intent = new Intent(this, ScannerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                break;
        }
        // Finishing right after starting removes this tip from the back stack, and the fade
        // replaces the default transition.
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }
}
