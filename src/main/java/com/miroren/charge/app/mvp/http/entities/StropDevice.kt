/*
 * Carries one device number, which Gson reads from the JSON key device_number.
 */
package com.miroren.charge.app.mvp.http.entities

import com.google.gson.annotations.SerializedName

class StropDevice {

    @SerializedName("device_number")
    var deviceNumber: String? = null
}
