package com.miroren.charge.app.activity.zxing;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.zxing.BluetoothScannerView;
import com.miroren.charge.app.mvp.presenter.zxing.BTScannerPresenter;
import com.miroren.charge.app.weight.zbar.Result;
import com.miroren.charge.app.weight.zbar.ZBarScannerView;

/**
 * Adding a Bluetooth charger (started by the member centre with request 1018): scans the QR code
 * of the charger, which holds its Bluetooth name; the name is verified with the server, and a
 * verified name goes back with result 1019 under "ble_device_name", which the member centre then
 * connects to.
 */
public class BlueToothScannerActivity extends BaseActivity<BTScannerPresenter, BluetoothScannerView>
        implements BluetoothScannerView, ZBarScannerView.ResultHandler {
    private ZBarScannerView zBarScannerView;
    /** The name sent for verification, returned once it passes. */
    private String mDeviceName;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bt_scanner;
    }

    @Override
    protected BTScannerPresenter initPresenter() {
        return new BTScannerPresenter(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.middle_text_tv)).setText(R.string.add_new_ble_device);
        zBarScannerView = (ZBarScannerView) findViewById(R.id.zbar_scanner_view);
        zBarScannerView.startCamera();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        zBarScannerView.startCamera();
        zBarScannerView.startCameraPreview(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        zBarScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        String contents = result.getContents();
        if (TextUtils.isEmpty(contents)) {
            zBarScannerView.startCameraPreview(this);
            return;
        }
        mDeviceName = contents.trim();
        mPresenter.deviceVerify(mDeviceName);
    }

    /** Every reply ends the loading; scanning goes on until a name passes. */
    @Override
    public void dismisLoading() {
        super.dismisLoading();
        zBarScannerView.startCameraPreview(this);
    }

    @Override
    public void deviceVerifySuccess() {
        zBarScannerView.stopCameraPreview();
        Intent data = new Intent();
        data.putExtra("ble_device_name", mDeviceName);
        setResult(1019, data);
        back();
    }

    @Override
    protected void onDestroy() {
        zBarScannerView.stopCamera();
        super.onDestroy();
    }
}
