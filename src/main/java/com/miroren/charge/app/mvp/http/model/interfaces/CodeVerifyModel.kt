/*
 * Model contract that checks a code for a phone number and reports to a listener.
 */
package com.miroren.charge.app.mvp.http.model.interfaces

import com.miroren.charge.app.callback.IHttpRequestListener

interface CodeVerifyModel : BaseModel {
    fun codeVerify(phone: String, code: String, listener: IHttpRequestListener)
}
