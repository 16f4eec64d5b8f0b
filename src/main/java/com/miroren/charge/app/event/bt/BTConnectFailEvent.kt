/*
 * Reports a failed connection attempt; the device and exception may be null.
 */
package com.miroren.charge.app.event.bt

import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException

data class BTConnectFailEvent(var bleDevice: BleDevice?, var exception: BleException?):IBTConnect {
}
