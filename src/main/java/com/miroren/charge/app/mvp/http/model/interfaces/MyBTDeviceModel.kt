/*
 * Model contract that verifies a device name, with the same signature as BTScannerModel.
 */
package com.miroren.charge.app.mvp.http.model.interfaces

import com.miroren.charge.app.callback.IHttpRequestListener

interface MyBTDeviceModel : BaseModel {
    fun deviceVerify(deviceName:String,listener: IHttpRequestListener)
}
