/*
 * Checks a phone number and verification code against the server and reports the result to an
 * IHttpRequestListener. A CodeVerifyInvokeItem carries both values out and holds the parsed
 * output. It is queued on the shared HttpRequestTaskFactory. An anonymous
 * OnHttpRequestTextListener turns transport callbacks into calls on the caller's listener.
 */
package com.miroren.charge.app.mvp.http.model.impl

import com.miroren.charge.app.callback.IHttpRequestListener
import com.miroren.charge.app.mvp.http.invokeitems.login.CodeVerifyInvokeItem
import com.miroren.charge.app.mvp.http.model.interfaces.CodeVerifyModel
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.HttpRequestTaskFactory
import com.miroren.charge.app.net.HttpTextRequest
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener
import okhttp3.Response

class CodeVerifyModelImpl: CodeVerifyModel {
    companion object {
        /**
         * Eager single instance; with the constructor private, callers reach the model only
         * through this field.
         */
        var intance = CodeVerifyModelImpl()
    }

    private constructor()

    override fun codeVerify(phone: String, code: String, listener: IHttpRequestListener) {
        val item = CodeVerifyInvokeItem(phone, code)
        HttpRequestTaskFactory.getInstance().addTask(HttpTextRequest(item), object : OnHttpRequestTextListener {
            override fun onSuccess(item: HttpInvokeItem, isFromCache: Boolean, cachePath: String) {
                // A null output is routed to the no-argument onFail, so the caller sees failure
                // even though the HTTP exchange itself succeeded.
                val result = (item as CodeVerifyInvokeItem).output
                if (result != null) {
                    listener.onSuccess(result!!)
                } else {
                    listener.onFail()
                }
            }

            override fun onProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {
                listener.onProgress(currentSize, totalSize, progress, networkSpeed)
            }

            override fun onFail(isFromCache: Boolean, response: Response?, e: Exception?) {
                // The OkHttp Response is not forwarded; the listener gets the cache flag and
                // exception only.
                listener.onFail(isFromCache, "", e)
            }
        })
    }
}
