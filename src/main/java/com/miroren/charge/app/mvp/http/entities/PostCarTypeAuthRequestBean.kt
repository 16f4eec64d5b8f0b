/*
 * Carries the vehicle model ID, licence plate and certification serial number sent when submitting
 * a vehicle for certification.
 */
package com.miroren.charge.app.mvp.http.entities

import java.io.Serializable

data class PostCarTypeAuthRequestBean(
        //车辆信息认证号
        var vehicleModelId: Int,           //车型ID
        var licensePlateNumber: String,    //车牌号码
        var vehicleCertSeq: String         //车辆认证流水号
) : Serializable
