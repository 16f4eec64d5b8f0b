/*
 * Model contract that fetches invoice details by id, with separate calls for electronic and normal
 * invoices.
 */
package com.miroren.charge.app.mvp.http.model.interfaces

import com.miroren.charge.app.callback.IHttpRequestListener

interface InvoiceDetailModel : BaseModel {
    fun getElectDetail(id:String, listener: IHttpRequestListener)
    fun getNormalDetail(id:String, listener: IHttpRequestListener)
}
