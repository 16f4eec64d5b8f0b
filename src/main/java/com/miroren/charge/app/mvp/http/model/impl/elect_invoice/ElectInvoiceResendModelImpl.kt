/*
 * Resends an electronic invoice through the shared HTTP task queue and turns the queue's
 * text-request callbacks into calls on the caller's IHttpRequestListener. resend wraps the request
 * in an invoke item and queues it. On success it reads the parsed output back from the returned
 * item, and a missing output is reported as a failure. One lazily created instance is handed out
 * by getInstance.
 */
package com.miroren.charge.app.mvp.http.model.impl.elect_invoice

import com.miroren.charge.app.callback.IHttpRequestListener
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceResendReq
import com.miroren.charge.app.mvp.http.invokeitems.personal.elec_invoice.ElectInvoiceResendInvokeItem
import com.miroren.charge.app.mvp.http.model.interfaces.elect_invoice.ElectInvoiceResendModel
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.HttpRequestTaskFactory
import com.miroren.charge.app.net.HttpTextRequest
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener
import okhttp3.Response

class ElectInvoiceResendModelImpl private constructor() : ElectInvoiceResendModel {

    //再次发送:
    //接口说明：电子发票
    override fun resend(request: ElectInvoiceResendReq, listener: IHttpRequestListener) {
        val item = ElectInvoiceResendInvokeItem(request)
        HttpRequestTaskFactory.getInstance().addTask(HttpTextRequest(item), object : OnHttpRequestTextListener {
            override fun onProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {
                listener.onProgress(currentSize, totalSize, progress, networkSpeed);
            }

            override fun onSuccess(item: HttpInvokeItem?, isFromCache: Boolean, cachePath: String?) {
                // The cast only works if the queue hands back an ElectInvoiceResendInvokeItem, as
                // queued above; any other item type throws ClassCastException.
                val result: ElectInvoiceResendInvokeItem.ElectInvoiceResendResult? = (item as ElectInvoiceResendInvokeItem).output
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            }

            // The response and exception are dropped, so the caller only learns that the request
            // failed.
            override fun onFail(isFromCache: Boolean, response: Response?, ex: Exception?) {
                listener.onFail();
            }
        })
    }

    companion object {
        private var INSTACE: ElectInvoiceResendModelImpl? = null

        /**
         * Synchronized, so concurrent first calls still create a single instance; with the private
         * constructor, this is the only way to obtain one.
         */
        @Synchronized
        fun getInstance(): ElectInvoiceResendModelImpl {
            if (INSTACE == null) {
                INSTACE = ElectInvoiceResendModelImpl()
            }
            return INSTACE!!;
        }
    }
}
