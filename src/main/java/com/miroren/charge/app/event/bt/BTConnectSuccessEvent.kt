/*
 * Reports a successful connection, with the device, its BluetoothGatt and a status code.
 */
package com.miroren.charge.app.event.bt

import android.bluetooth.BluetoothGatt
import com.clj.fastble.data.BleDevice

data class BTConnectSuccessEvent(var bleDevice: BleDevice?, var gatt: BluetoothGatt?, var status: Int) :IBTConnect{
}
