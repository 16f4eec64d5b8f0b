/*
 * Model contract that resends an electronic invoice from a request object.
 * ElectInvoiceResendModelImpl implements it by queuing an HTTP text request.
 */
package com.miroren.charge.app.mvp.http.model.interfaces.elect_invoice

import com.miroren.charge.app.callback.IHttpRequestListener
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceResendReq
import com.miroren.charge.app.mvp.http.model.interfaces.BaseModel

interface ElectInvoiceResendModel:BaseModel {
    fun resend(request: ElectInvoiceResendReq, listener: IHttpRequestListener)
}
