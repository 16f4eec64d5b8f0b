/*
 * A dialog-style QR scanner screen that runs a ZBar camera view and acts on each decoded result. A
 * result that starts with "http" is handed to the app launched in openWeixinToQE_Code. Any other
 * text goes to the presenter's getActive, and the outcome comes back through the
 * ScannerDialogActivityView callbacks here, which open the next charging-flow screen. The camera
 * is started in onResume and stopped in onPause and onDestroy. handleResult restarts the preview
 * itself only when nothing was decoded or the link cannot be opened.
 */
package com.miroren.charge.app.activity.zxing;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.charge_control.ChargingActivity;
import com.miroren.charge.app.activity.charge_control.DeblockFailActivity;
import com.miroren.charge.app.activity.charge_control.DeblockingActivity;
import com.miroren.charge.app.activity.charge_control.WaitPayActivity;
import com.miroren.charge.app.activity.charge_control.WaitPayParkFeeActivity;
import com.miroren.charge.app.activity.charge_control.WaitRechargeActivity;
import com.miroren.charge.app.activity.view.zxing.ScannerDialogActivityView;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.http.entities.Tactive;
import com.miroren.charge.app.mvp.presenter.zxing.ScannerDialogActivityPresenter;
import com.miroren.charge.app.utils.WxShareAndLoginUtils;
import com.miroren.charge.app.weight.zbar.Result;
import com.miroren.charge.app.weight.zbar.ZBarScannerView;

public class ScannerDialogActivity extends BaseActivity<ScannerDialogActivityPresenter, ScannerDialogActivityView> implements ScannerDialogActivityView, ZBarScannerView.ResultHandler {


    @Bind(R.id.close_auto_scanner_layout)
    ImageView closeAutoScannerLayout;
    @Bind(R.id.enlarge_iv)
    ImageView enlargeIv;
    @Bind(R.id.light_up_layout)
    LinearLayout lightUpLayout;
    @Bind(R.id.parent_view)
    PercentRelativeLayout parentView;
    @Bind(R.id.surface_layout)
    PercentRelativeLayout surfaceLayout;
    @Bind(R.id.zbar_scanner_view)
    ZBarScannerView zBarScannerView;
    @Bind(R.id.light_up_tv)
    TextView light_up_tv;

    @Override
    protected ScannerDialogActivityPresenter initPresenter() {
        return new ScannerDialogActivityPresenter(this);
    }

    @Override
    protected void initView() {
        // Posts message 4 to the presenter's handler after 300 ms. What that message does is up to
        // the handler.
        mPresenter.handler.sendEmptyMessageDelayed(4,300);

    }


    @Override
    protected void initListener() {
        // A tap on the outer parent view closes the dialog the same way the back button does.
        // Child views that handle their own clicks consume the tap, so it does not reach this
        // listener.
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBack();
            }
        });
    }

    @Override
    protected void onResume() {
        // The camera is opened on every resume and released in onPause, so it is held only while
        // the screen is in the foreground. Passing this activity to startCameraPreview sets it as
        // the ResultHandler that receives handleResult calls.
        super.onResume();
        if (zBarScannerView != null){
            zBarScannerView.startCamera();
            zBarScannerView.startCameraPreview(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (zBarScannerView != null)
            zBarScannerView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (zBarScannerView != null)
            zBarScannerView.stopCamera();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_scanner_dialog;
    }

    @Override
    public void mFinish() {
        finish();
    }



    @Override
    public void onBackPressed() {
        this.mBack();
    }

    @Override
    public void mBack() {
        finish();
        overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in);
    }

    @OnClick({R.id.light_up_layout,R.id.close_auto_scanner_layout,R.id.enlarge_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.light_up_layout:
                // The light-up view's selected state tracks the flash. On the first tap the view
                // is unselected, so the flash turns on, the view becomes selected and the label
                // switches to the light_off text. The next tap reverses all three.
                if (view.isSelected()) {
                    view.setSelected(false);
                    zBarScannerView.setFlash(false);
                    light_up_tv.setText(R.string.light_up);

                } else {
                    view.setSelected(true);
                    zBarScannerView.setFlash(true);
                    light_up_tv.setText(R.string.light_off);

                }

                break;
            case R.id.close_auto_scanner_layout:
                mBack();
                break;
            // toCaptureActivity already calls finish. The later mBack call still applies the fade
            // transition.
            case R.id.enlarge_iv:
                toCaptureActivity();
                mBack();
                break;


        }

    }

    @Override
    public void toCaptureActivity() {
        Bundle bundle = new Bundle();
        // Opens the full ScannerActivity with type 1.
        bundle.putInt("type", 1);
        openActivity(ScannerActivity.class, bundle);
        finish();
    }
    /**
     * These navigation callbacks come from the presenter, which gets this activity in
     * initPresenter. toCaptureActivity, toWaitRechargeActivity and toWaitPayParkFeeActivity finish
     * this dialog. The other callbacks open their screen on top and leave the scanner underneath.
     */
    @Override
    public void toWaitRechargeActivity(ChargeOrder chargeOrder) {
        Bundle bundle = new Bundle();
        // Only the order's payment value is passed on, under the key "wait_pay".
        bundle.putInt("wait_pay", chargeOrder.getPayment());
        openActivity(WaitRechargeActivity.class, bundle);
        finish();
    }
    @Override
    public void toWaitPayParkFeeActivity(String order_number) {
        Bundle bundle = new Bundle();
        bundle.putString("order_number", order_number);
        openActivity(WaitPayParkFeeActivity.class, bundle);
        finish();
    }

    @Override
    public void toDeblockFailActivity(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        openActivity(DeblockFailActivity.class, bundle);
    }

    @Override
    public void deviceFreeResult(Tactive tactive) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", tactive.getDevice());
        openActivity(DeblockingActivity.class, bundle);
    }

    @Override
    public void deviceOccupyResult(Tactive tactive) {
        Bundle bundle = new Bundle();
        // try_occupy_by chooses the route. "self" and "none" both open DeblockingActivity with the
        // device, and "other" opens DeblockFailActivity with the device status. Any other value,
        // including null, opens nothing.
        if("self".equals(tactive.getDevice().getTry_occupy_by())){
            bundle.putSerializable("device", tactive.getDevice());
            openActivity(DeblockingActivity.class, bundle);
        }else if("none".equals(tactive.getDevice().getTry_occupy_by())){
            bundle.putSerializable("device", tactive.getDevice());
            openActivity(DeblockingActivity.class, bundle);
        }else if("other".equals(tactive.getDevice().getTry_occupy_by())){
            bundle.putString("status",tactive.getDevice().getStatus());
            openActivity(DeblockFailActivity.class, bundle);
        }

    }

    @Override
    public void deviceChargingResult(Tactive tactive) {
        Bundle bundle = new Bundle();
        // Only "self" and "other" are handled here. "self" opens the charging screen with the
        // device number, "other" opens the fail screen, and "none" or any other value opens
        // nothing.
        if("self".equals(tactive.getDevice().getTry_occupy_by())){
            bundle.putString("device_number", tactive.getDevice().getDevice_number());
            openActivity(ChargingActivity.class,bundle);
        }else if("other".equals(tactive.getDevice().getTry_occupy_by())){
            bundle.putString("status",tactive.getDevice().getStatus());
            openActivity(DeblockFailActivity.class, bundle);
        }

    }

    @Override
    public void deviceNotConnFaultResult(Tactive tactive, int connect) {
        Bundle bundle = new Bundle();
        bundle.putString("status",tactive.getDevice().getStatus());
        openActivity(DeblockFailActivity.class, bundle);
    }

    @Override
    public void deviceHasNotPayOrder(Tactive tactive) {
        Bundle bundle = new Bundle();
        // Passes the unpaid order together with the is_paypark flag to WaitPayActivity.
        bundle.putSerializable("order",tactive.getOrder());
        bundle.putInt("is_paypark",tactive.getIs_paypark());
        openActivity(WaitPayActivity.class,bundle);
    }

    @Override
    public void showLayoutItem() {
        closeAutoScannerLayout.setVisibility(View.VISIBLE);
        enlargeIv.setVisibility(View.VISIBLE);
        lightUpLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void handleResult(Result result) {
        // startsWith("http") also covers "https", so any text with that prefix takes the link
        // path. Any other non-empty code is sent to getActive behind a loading indicator. An empty
        // or null result means no code was found, so the preview is restarted to keep scanning.
        String resultCode = result.getContents();
        if (!TextUtils.isEmpty(resultCode)) {
            if (resultCode.startsWith("https") || resultCode.startsWith("http")) {
                openWeixinToQE_Code();
            }else {
                showLoading(R.string.loading);
                mPresenter.getActive(resultCode);
            }

        } else {
            // 解析图片，这里resultCode为空相当于没有找到二维码
            if(zBarScannerView != null)
            zBarScannerView.startCameraPreview(this);
        }
    }


    /**
     * Launches the com.tencent.mm package with the scanner-shortcut extra. If judgeCanGo returns
     * false, the preview restarts and nothing is launched. If the launch throws, the exception is
     * caught and the preview restarts too; for example, getLaunchIntentForPackage returns null
     * when the package is not installed, so putExtra throws.
     */
    private void openWeixinToQE_Code() {
        try {
            if(!WxShareAndLoginUtils.judgeCanGo()){
                if(zBarScannerView != null)
                    zBarScannerView.startCameraPreview(this);
                return ;
            }
            PackageManager localPackageManager = mContext.getPackageManager();
            Intent intent = localPackageManager.getLaunchIntentForPackage("com.tencent.mm");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            ScannerDialogActivity.this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if(zBarScannerView != null)
            	zBarScannerView.startCameraPreview(this);
        }
    }
}
