/*
 * Model contract that submits a real name and plate number, with the outcome sent to a listener.
 */
package com.miroren.charge.app.mvp.http.model.interfaces

import com.miroren.charge.app.callback.IHttpRequestListener

interface RealnameApproveModel : BaseModel {
    fun submitUserChassis(real_name: String, plate_number: String,listener: IHttpRequestListener)
}
