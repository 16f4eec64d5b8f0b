/*
 * Serializable holder pairing a user id with phone number and device type.
 */
package com.miroren.charge.app.mvp.http.entities

import java.io.Serializable

data class PhoneDeviceInfo(
        var userId: String = "",
        var phoneNum: String = "",
        var deviceType: String = "")
    : Serializable
