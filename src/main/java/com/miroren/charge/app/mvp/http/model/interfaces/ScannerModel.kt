/*
 * Model contract with three listener-based calls: a search that takes untyped data, a lookup by
 * code, and analysis of scanned content.
 */
package com.miroren.charge.app.mvp.http.model.interfaces

import com.miroren.charge.app.callback.IHttpRequestListener

interface ScannerModel : BaseModel {
    fun autoSearch(data: Any,listener: IHttpRequestListener)
    fun getActive(code:String,listener: IHttpRequestListener)
    fun deviceAnalysis(scanContent:String,listener: IHttpRequestListener)
}
