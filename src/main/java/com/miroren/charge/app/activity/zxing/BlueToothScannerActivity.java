package com.miroren.charge.app.activity.zxing;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.zxing.BluetoothScannerView;
import com.miroren.charge.app.mvp.presenter.zxing.BTScannerPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding a Bluetooth charger (started by the member centre with request 1018): scans for BLE
 * devices with FastBle and lists their names; the one the user picks is verified with the server,
 * and a verified name goes back with result 1019 under "ble_device_name", which the member centre
 * then connects to.
 */
public class BlueToothScannerActivity extends BaseActivity<BTScannerPresenter, BluetoothScannerView>
        implements BluetoothScannerView {
    private final List<String> deviceNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;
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
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, deviceNames);
        ((ListView) findViewById(R.id.bt_device_lv)).setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        ((ListView) findViewById(R.id.bt_device_lv)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stopScan();
                mDeviceName = deviceNames.get(position);
                mPresenter.deviceVerify(mDeviceName);
            }
        });
    }

    @Override
    protected void initData() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                String name = bleDevice.getName();
                if (!TextUtils.isEmpty(name) && !deviceNames.contains(name)) {
                    deviceNames.add(name);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
            }
        });
    }

    private void stopScan() {
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
    }

    @Override
    public void deviceVerifySuccess() {
        Intent data = new Intent();
        data.putExtra("ble_device_name", mDeviceName);
        setResult(1019, data);
        back();
    }

    @Override
    protected void onDestroy() {
        stopScan();
        super.onDestroy();
    }
}
