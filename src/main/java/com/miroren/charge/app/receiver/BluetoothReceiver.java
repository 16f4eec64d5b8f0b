package com.miroren.charge.app.receiver;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.miroren.charge.app.event.bt.BTDoConnectEvent;
import com.miroren.charge.app.utils.rx.RxBus;

/**
 * Bluetooth on/off while a Bluetooth screen is shown: when Bluetooth comes on, BTService is asked
 * to connect the bound device again.
 */
public class BluetoothReceiver extends BroadcastReceiver {

    // fromWho of the reconnect request (MemberCenterActivity sends 10, MyBTDeviceActivity 11).
    private static final int FROM_BT_RECEIVER = 12;

    public void registerMe(Activity activity) {
        activity.registerReceiver(this, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void unregisterMe(Activity activity) {
        activity.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
            RxBus.get().post(new BTDoConnectEvent(FROM_BT_RECEIVER));
        }
    }
}
