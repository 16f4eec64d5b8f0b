/*
 * Mutable holder for a device number plus type, auth and invoice flags.
 */
package com.miroren.charge.app.mvp.http.entities

class DeviceAnalysis {
    /*终端编号*/
    var device_number: String? = null

    var type: Int = 0

    var is_auth: Int = 0

    var is_anyo_invoice: Boolean = false
}
