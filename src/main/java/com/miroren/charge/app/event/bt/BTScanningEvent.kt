/*
 * Scan event implementing IBTScan that carries one FastBle BleDevice, which may be null.
 */
package com.miroren.charge.app.event.bt

import com.clj.fastble.data.BleDevice

data class BTScanningEvent(var bleDevice: BleDevice?) : IBTScan
