/*
 * Scan-finish payload holding the nullable list of BleDevice results.
 */
package com.miroren.charge.app.event.bt

import com.clj.fastble.data.BleDevice

data class BTScanFinishEvent(var scanResultList: List<BleDevice>?):IBTScan {
}
