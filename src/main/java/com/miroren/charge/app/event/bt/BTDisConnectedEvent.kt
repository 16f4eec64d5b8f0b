/*
 * Reports a disconnection with the isActiveDisConnected flag, the device, the GATT handle and a
 * status code.
 */
package com.miroren.charge.app.event.bt

import android.bluetooth.BluetoothGatt
import com.clj.fastble.data.BleDevice

data class BTDisConnectedEvent(var isActiveDisConnected:Boolean,var bleDevice: BleDevice?, var gatt: BluetoothGatt?, var status: Int) :IBTConnect{
}
