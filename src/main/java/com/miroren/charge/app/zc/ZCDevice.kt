/*
 * Mutable holder that GetZCDeviceInfoInvokeItem fills from the device reply.
 */
package com.miroren.charge.app.zc

class ZCDevice {
    var appVersion: String? = null

    var id: String? = null

    var title: String? = null

    var type: String? = null

    /**
     * Defaults to false, matching optBoolean for a missing field.
     */
    var online: Boolean = false

    var status: String? = null

    var productModel: String? = null

    var uniqueId: String? = null


}
