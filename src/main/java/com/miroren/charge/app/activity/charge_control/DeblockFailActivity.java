/*
 * Shows why scanning to unlock failed, using a status message and a page type passed in the intent
 * extras, and offers a call to customer service. initView picks the title from the type and sends
 * the message to one of two text views. One specific balance-requirement message also opens a
 * dialog listing sites when tapped. Calling goes through a permission request: the call is placed
 * only when the result code is 3, and a denial with that code shows a settings hint.
 */
package com.miroren.charge.app.activity.charge_control;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.presenter.BasePresenter;
import com.miroren.charge.app.weight.MyDialog;

/**
 * @description: 扫码解锁失败提示页
 */
public class DeblockFailActivity extends BaseActivity<BasePresenter, BaseView> {

    @Bind(R.id.fail_reason_tv)
    TextView failReasonTv;
    @Bind(R.id.fail_reason_tv_2)
    TextView failReasonTv2;

    @Bind(R.id.middle_text_tv)
    //标题
    TextView middleTextTv;
    @Bind(R.id.right_iv)
    ImageView rightIv;
    @Bind(R.id.topView)
    RelativeLayout topView;

    /**
     * Failure text shown to the user; it is null when the extra is missing.
     */
    private String status;
    //页面类型，2 为扫码支付
    private int type = 1;

    /**
     * 初始化控件布局
     */
    @Override
    protected void initView() {
        //获取参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            status = bundle.getString("status");
            // getInt returns 0 for a missing key, so a bundle without "type" replaces the default
            // 1 with 0; either way, only 2 switches the title.
            type = bundle.getInt("type");
        }

        middleTextTv.setText(R.string.deblock);
        if (type == 2) {
            middleTextTv.setText(R.string.scanner_pay);
        }
        rightIv.setImageResource(R.mipmap.icon_custome_service);
        rightIv.setVisibility(View.VISIBLE);

        //解锁失败提示
        if (status != null && status.contains("扫码失败，该站点需要用户余额达到指定金额")) {
            // The matched message goes to the second view, which is the only one made clickable;
            // every other status, including null, goes to the first view without a listener.
            failReasonTv2.setText(status);
            failReasonTv2.setVisibility(View.VISIBLE);
            failReasonTv.setVisibility(View.GONE);

            //查看固定余额解锁充电的站点列表
            failReasonTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showScanFailedDialog();
                }
            });
        } else {
            failReasonTv.setText(status);
            failReasonTv.setVisibility(View.VISIBLE);
            failReasonTv2.setVisibility(View.GONE);
        }
    }

    private void showScanFailedDialog() {
        // mContext and viewGroup come from BaseActivity; the listed sites are fixed text in the
        // message.
        MyDialog.Builder builder = new MyDialog.Builder(mContext, viewGroup);
        builder.setTitle(R.string.dialog_title);
        builder.setMessage("指定余额解锁充电的站点\n" +
                "杭州和达--听涛路站项目20元\n" +
                "杭州和达--世贸广场小区站项目20元\n" +
                "杭州和达--学正中学站项目20元\n" +
                "杭州和达--邵逸夫医院站项目20元");
        builder.setNeutralButton(R.string.get_it, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    // 初始化控件监听器
    @Override
    protected void initListener() {
    }

    // 设置布局文件
    @Override
    protected int setLayoutId() {
        return R.layout.activity_deblock_fail;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created, and this page uses none.
        return null;
    }

    @OnClick({R.id.backLayout, R.id.call_phone_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                back();
                break;

            case R.id.call_phone_layout:
                accessCallPhonePerimission();
                break;
        }
    }

    @Override
    protected void accessPermissionResult(int code) {
        // The base handling runs first; this page then acts only on code 3.
        super.accessPermissionResult(code);
        if (code == 3) {//拨打电话
            callPhone();
        }
    }

    @Override
    protected void accessPermissionFailResult(int code) {
        // A denied code 3 request leads to a dialog pointing the user to the permission settings.
        super.accessPermissionFailResult(code);
        if (code == 3) {
            showOpenPermissionDialog(R.string.permission_setting_hint, R.string.permission_call_phone_hint);
        }

    }

    private void callPhone() {
        // ACTION_CALL dials directly instead of opening the dialer, which is why it runs only
        // after the permission result.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("tel:4000000000"));
        openActivity(intent);
    }
}
