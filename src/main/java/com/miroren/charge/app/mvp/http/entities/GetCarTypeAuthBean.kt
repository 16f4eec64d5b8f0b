/*
 * Serializable data bean grouping a vehicle model's name and id with plate number, comment and
 * vehicleCertSeq.
 */
package com.miroren.charge.app.mvp.http.entities

import java.io.Serializable

data class GetCarTypeAuthBean(
        var vehicleModelName: String,
        var vehicleModelId: Int,
        var licensePlateNumber: String,
        var comment: String,
        var vehicleCertSeq: String) : Serializable
