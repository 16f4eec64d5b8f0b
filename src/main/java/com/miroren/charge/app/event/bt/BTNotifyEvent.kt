/*
 * Notify event with a type code, a nullable exception and optional bytes that default to null.
 */
package com.miroren.charge.app.event.bt

import com.clj.fastble.exception.BleException

data class BTNotifyEvent(var notifyType: Int, var exception: BleException?,var value:ByteArray?=null) {

}
