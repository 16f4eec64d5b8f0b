/*
 * Model contract that verifies a device name and reports to a listener.
 */
package com.miroren.charge.app.mvp.http.model.interfaces

import com.miroren.charge.app.callback.IHttpRequestListener

interface BTScannerModel : BaseModel {
    fun deviceVerify(deviceName:String,listener: IHttpRequestListener)
}
