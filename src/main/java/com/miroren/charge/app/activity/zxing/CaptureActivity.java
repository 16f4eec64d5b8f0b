/*
 * A camera screen that reads a code with ZBarScannerView, or takes a typed number, and hands it to
 * the presenter according to the mode in presenter.type (2 pays a parking fee for a given order
 * number, 3 binds a card). initView reads the mode from the intent extras, shapes the layout for
 * it and starts the camera. onResume registers a local broadcast receiver that closes the screen
 * on unlock events, refreshes the network warning and restarts the camera and preview, and onPause
 * stops the camera. The presenter answers through the view callbacks, which open the next screen
 * or a failure screen and mostly finish this one. The selected state of rightLayout records
 * manual-input mode and decides whether the preview runs.
 */
package com.miroren.charge.app.activity.zxing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.charge_control.ContinuePayActivity;
import com.miroren.charge.app.activity.charge_control.DeblockFailActivity;
import com.miroren.charge.app.activity.charge_control.DiscountCouponActivity;
import com.miroren.charge.app.activity.charge_control.WaitPayParkFeeActivity;
import com.miroren.charge.app.activity.login.LoginActivity;
import com.miroren.charge.app.activity.view.zxing.CaptureActivityView;
import com.miroren.charge.app.activity.webview.WebviewActivity;
import com.miroren.charge.app.common.CommonRequestCode;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.http.entities.ChargeParkOrder;
import com.miroren.charge.app.mvp.presenter.zxing.CaptureActivityPresenter;
import com.miroren.charge.app.utils.DensityUtil;
import com.miroren.charge.app.utils.LocalBroadcastUtils;
import com.miroren.charge.app.utils.NetworkUtil;
import com.miroren.charge.app.weight.ClearEditText;
import com.miroren.charge.app.weight.zbar.Result;
import com.miroren.charge.app.weight.zbar.ZBarScannerView;

/**
 * 类描述:扫码
 *
 */

public class CaptureActivity extends BaseActivity<CaptureActivityPresenter, CaptureActivityView> implements CaptureActivityView, ZBarScannerView.ResultHandler {
    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;                     //中部文字
    @Bind(R.id.right_iv)
    ImageView rightIv;                        //右部图标
    @Bind(R.id.right_tv)
    TextView rightTv;                         //右部文字
    @Bind(R.id.scanner_layout)
    PercentRelativeLayout scannerLayout;       //扫描区域
    @Bind(R.id.number_edit)
    ClearEditText numberEdit;                  //输入框
    @Bind(R.id.scanning_warn_tv)
    TextView scanningWarnTv;                  //扫描提示
    @Bind(R.id.input_help_tv)
    TextView inputHelpTv;                    //帮助页面入口
    @Bind(R.id.handle_input_toast_layout)
    PercentRelativeLayout handleInputToastLayout;//手动输入提示
    @Bind(R.id.viewfinder_view_layout)
    RelativeLayout viewfinderViewLayout;      //扫码框
    @Bind(R.id.not_network_warning_tv)
    TextView notNetworkWarningTv;           //没有网络的提示
    @Bind(R.id.light_tv)
    TextView lightTv;                         //闪光灯文字
    @Bind(R.id.surfaceLayout)
    SurfaceView surfaceLayout;              //输入框布局
    @Bind(R.id.zbar_scanner_view)
    ZBarScannerView zBarScannerView;            //扫码图层
    @Bind(R.id.right_layout)
    LinearLayout rightLayout;                   //切换为输入码

    /**
     * Created lazily in onResume and kept until onDestroy, so the receiver is registered at most
     * once per instance.
     */
    private MyReceiver myReceiver;              //广播

    @Override
    protected CaptureActivityPresenter initPresenter() {
        return new CaptureActivityPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_qrcode_scan;
    }

    @Override
    protected void initView() {
        //获取传值
        Bundle bundle = getIntent().getExtras();
        // With no extras the presenter's type keeps whatever value it already holds, and no
        // mode-specific layout or handling may apply.
        if (bundle != null){
            mPresenter.type = bundle.getInt("type");
            // The order number and the score-deduction flag are read only in mode 2; the flag
            // defaults to false when the extra is absent.
            if (mPresenter.type == 2){
                mPresenter.orderNumber = bundle.getString("order_number");
                mPresenter.scoreDeduction = bundle.getBoolean("score_deduction",false);
            }
        }
        //调整扫码框位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewfinderViewLayout.getLayoutParams();
        //扫码
        if (mPresenter.type == 2){
            middleTextTv.setText(R.string.scanner_pay);
            scanningWarnTv.setVisibility(View.GONE);
            // The frame is placed at 36% of the screen height; for example, a height of 1920 px
            // gives a top margin of 691.
            params.setMargins(0, (int) (DensityUtil.getScreenHeight(this) * 0.36), 0, 0);
        } else if (mPresenter.type == 3){
            // Mode 3 reshapes the scanner frame (top at 35% of the height, height 0.43 of the
            // width) and redraws it before the labels change.
            zBarScannerView.setMarginTopRatio(0.35f);
            zBarScannerView.setHeightWidthRatio(0.43f);
            zBarScannerView.drawViewfinder();
            middleTextTv.setText(R.string.scanner_code);
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText(R.string.input_handle);
            params.setMargins(0, (int)(DensityUtil.getScreenHeight(this) * 0.385), 0, 0);
            scanningWarnTv.setText(R.string.bind_card_scanner_warning);
            PercentRelativeLayout.LayoutParams warnParams = (PercentRelativeLayout.LayoutParams) scanningWarnTv.getLayoutParams();
            // The warning goes below the frame: 0.38 of the screen height plus 0.69 times the
            // width times 0.43, the same height-width ratio set above. For a 1080×1920 screen that
            // is 729.6 + 320.4, giving 1050 px.
            warnParams.setMargins(0, (int)(DensityUtil.getScreenHeight(this)*0.38 + DensityUtil.getScreenWidth(this)*0.69* 0.43), 0, 0);
            scanningWarnTv.setLayoutParams(warnParams);
        }
        viewfinderViewLayout.setLayoutParams(params);
        // The camera is also started in every onResume, which runs right after this in the
        // lifecycle.
        zBarScannerView.startCamera();
        // Unselected means scan mode; onClick and openScannerGetDataFailActivity both read this
        // flag.
        rightLayout.setSelected(false);
    }

    @Override
    protected void initListener() {
        numberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done key submits; empty text is ignored, and returning false lets the
                // editor run its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    String number = numberEdit.getText().toString();
                    if (TextUtils.isEmpty(number)){
                        return false;
                    }
                    hideKeyBoard();
                    // Only mode 3 sends the typed number; other modes just close the keyboard.
                    if (mPresenter.type == 3){
                        mPresenter.bindCard(number);
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.miroren.charge.app.DEBLOCK_SUCCESS_AND_TO_CHARGING_ACTIVITY");
            intentFilter.addAction("com.miroren.charge.app.DEBLOCK_SUCCESS_AND_OCCUPY");
            LocalBroadcastUtils.register(this, myReceiver, intentFilter);
        }
        // Connectivity is checked on each resume, so the warning reflects the state when the user
        // returns.
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            notNetworkWarningTv.setVisibility(View.VISIBLE);
        } else {
            notNetworkWarningTv.setVisibility(View.GONE);
        }
        zBarScannerView.startCamera();
        // Resumes the preview, or keeps it paused if manual input is showing, after the camera has
        // been restarted.
        openScannerGetDataFailActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released here and opened again by the next resume.
        zBarScannerView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy and nulled, which keeps the lazy
        // check in onResume consistent.
        if (null != myReceiver) {
            LocalBroadcastUtils.unregister(this, myReceiver);
            myReceiver = null;
        }
        // The scanner is nulled after stopping; openScannerGetDataFailActivity checks for null
        // before using it.
        if (zBarScannerView != null) {
            zBarScannerView.stopCamera();
            zBarScannerView = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
    }

    /**
     * Both unlock actions close the scan screen, and any other action is ignored.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "com.miroren.charge.app.DEBLOCK_SUCCESS_AND_TO_CHARGING_ACTIVITY":                //进入充电页面
                    finish();
                    break;
                case "com.miroren.charge.app.DEBLOCK_SUCCESS_AND_OCCUPY":                             //车辆占用
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.back_layout, R.id.input_help_tv, R.id.right_layout, R.id.light_up_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                back();
                break;
            case R.id.input_help_tv:
                toWebviewActivity(getResources().getString(R.string.input_handle_help), ApiUrlConfig.URL_SCANNER_HELP);
                break;
            case R.id.light_up_layout:
                // The light button's own selected state acts as the flash on/off flag, and the
                // label shows the opposite action.
                if (view.isSelected()) {
                    view.setSelected(false);
                    zBarScannerView.setFlash(false);
                    lightTv.setText(R.string.light_up);
                } else {
                    view.setSelected(true);
                    zBarScannerView.setFlash(true);
                    lightTv.setText(R.string.light_off);
                }
                break;
            case R.id.right_layout:
                // In mode 2 the switch to manual input is disabled.
                if (mPresenter.type == 2){
                    return;
                }
                // Selected means manual input is showing, so this branch returns to scanning: scan
                // area visible, preview restarted, input and help hidden.
                if (view.isSelected()) {
                    view.setSelected(false);
                    scannerLayout.setVisibility(View.VISIBLE);
                    zBarScannerView.startCameraPreview(this);
                    numberEdit.setVisibility(View.GONE);
                    inputHelpTv.setVisibility(View.GONE);
                    surfaceLayout.setVisibility(View.GONE);
                    rightTv.setText(R.string.input_handle);
                    middleTextTv.setText(R.string.scanner_code);
                } else {
                    // Entering manual input pauses the preview first, so codes are not decoded
                    // while the user types.
                    view.setSelected(true);
                    zBarScannerView.pauseCameraPreview();
                    scannerLayout.setVisibility(View.GONE);
                    surfaceLayout.setVisibility(View.VISIBLE);
                    numberEdit.setVisibility(View.VISIBLE);
                    inputHelpTv.setVisibility(View.VISIBLE);
                    rightTv.setText(R.string.scanner_code);
                    middleTextTv.setText(R.string.input_handle);
                }
                break;
            default:
                break;
        }
    }

   @Override
    public void notLogin() {
       showToast(R.mipmap.icon_mistaken, R.string.please_login);
       // A flag is stored in the application before the login screen opens for a result under
       // TO_LOGIN.
       MyApplication.putValue("is_login_out", true);
       openActivityForResult(LoginActivity.class, CommonRequestCode.TO_LOGIN, null);
   }

    @Override
    public void setBindCardSuccessHandle() {
        showToast(R.mipmap.icon_error3, R.string.bind_card_success);
        // RESULT_OK is set before back() so the caller sees the successful binding.
        setResult(RESULT_OK);
        back();
    }

    @Override
    public void toWebviewActivity(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        openActivity(WebviewActivity.class, bundle);
    }

    @Override
    public void toWaitPayParkFeeActivity(String orderNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("order_number",orderNumber);
        openActivity(WaitPayParkFeeActivity.class,bundle);
        // Finishing keeps the scanner from staying under the payment screen.
        finish();
    }

    @Override
    public void getChargeParkOrderInfo(ChargeParkOrder chargeParkOrder) {
        // The success broadcast goes out before navigation. Station type 2 opens
        // ContinuePayActivity with the order and the score-deduction flag, type 1 opens
        // DiscountCouponActivity with an empty bundle, and any other type opens nothing; the
        // screen finishes in every case.
        sendBroadCast("com.miroren.charge.app.SCANNER_PARKING_CODE_SUCCESS");
        Bundle bundle = new Bundle();
        if (chargeParkOrder.getStation_type() == 2){
            bundle.putSerializable("charge_park_order",chargeParkOrder);
            bundle.putBoolean("score_deduction",mPresenter.scoreDeduction);
            openActivity(ContinuePayActivity.class,bundle);
        } else if (chargeParkOrder.getStation_type() == 1){
            openActivity(DiscountCouponActivity.class,bundle);
        }
        finish();
    }

    @Override
    public void getChargeParkOrderInfoFail(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status",status);
        // The mode is passed along with the status so the failure screen knows which flow failed.
        bundle.putInt("type",mPresenter.type);
        openActivity(DeblockFailActivity.class,bundle);
        finish();
    }

    @Override
    public void openScannerGetDataFailActivity() {
        // This resumes or pauses the preview to match manual-input mode. The null check guards
        // calls made after onDestroy cleared the scanner.
        if (zBarScannerView != null) {
            if (!rightLayout.isSelected()) {
                zBarScannerView.startCameraPreview(this);
            } else {
                zBarScannerView.pauseCameraPreview();
            }
        }
    }

    @Override
    public void handleResult(Result result) {
        String contents = result.getContents();
        //解析失败
        if (TextUtils.isEmpty(contents)) {
            zBarScannerView.startCameraPreview(this);
            return;
        }
        //缴停车费
        if (mPresenter.type == 2){
            // In mode 2, a scan is ignored and scanning resumes until an order number was supplied
            // in the extras.
            if (TextUtils.isEmpty(mPresenter.orderNumber)){
                zBarScannerView.startCameraPreview(this);
                return;
            }
            // Here and in mode 3 the preview is not restarted, so scanning waits on the
            // presenter's outcome.
            mPresenter.getChargeParkOrderInfo(contents);
            return;
        }
        //绑卡
        if (mPresenter.type == 3){
            mPresenter.bindCard(contents);
            return;
        }
        // Modes other than 2 and 3 simply resume scanning.
        zBarScannerView.startCameraPreview(this);
    }
}
