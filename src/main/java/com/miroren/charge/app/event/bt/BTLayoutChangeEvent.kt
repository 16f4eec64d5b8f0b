/*
 * Event pairing an integer type code with a Bluetooth device name.
 */
package com.miroren.charge.app.event.bt

data class BTLayoutChangeEvent(var type: Int, var btDeviceName: String) {

}
