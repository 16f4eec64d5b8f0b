/*
 * Fetches the details of one invoice by id, either as an ordinary history invoice or as an
 * electronic invoice. Each method builds its own invoke item, GetHistoryInvoiceDetailInvokeItem or
 * ElectInvoiceDetailInvokeItem, and queues it on the shared HttpRequestTaskFactory. Its output is
 * then passed to the caller's IHttpRequestListener. Both methods turn every kind of failure into
 * the same no-argument onFail. The instance is created lazily through getInstance rather than when
 * the companion loads.
 */
package com.miroren.charge.app.mvp.http.model.impl

import com.miroren.charge.app.callback.IHttpRequestListener
import com.miroren.charge.app.mvp.http.invokeitems.personal.elec_invoice.ElectInvoiceDetailInvokeItem
import com.miroren.charge.app.mvp.http.invokeitems.wallet.GetHistoryInvoiceDetailInvokeItem
import com.miroren.charge.app.mvp.http.model.interfaces.InvoiceDetailModel
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.HttpRequestTaskFactory
import com.miroren.charge.app.net.HttpTextRequest
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener
import okhttp3.Response

class InvoiceDetailModelImpl: InvoiceDetailModel {
    companion object {
        /**
         * The custom getter creates the instance on first read, so the field is never null when
         * read through it and the !! in getInstance cannot throw.
         */
        private var INSTACE: InvoiceDetailModelImpl? = null
            get() {
                if (field == null) {
                    field = InvoiceDetailModelImpl()
                }
                return field
            }
        @Synchronized
        fun getInstance() = INSTACE!!
    }

    private constructor()

    override fun getNormalDetail(id: String, listener: IHttpRequestListener) {
        val item = GetHistoryInvoiceDetailInvokeItem(id)
        HttpRequestTaskFactory.getInstance().addTask(HttpTextRequest(item), object : OnHttpRequestTextListener {
            override fun onSuccess(item: HttpInvokeItem?, isFromCache: Boolean, cachePath: String?) {
                // The output is read through getOutput(); if it is null, the caller gets the
                // no-argument onFail instead of onSuccess.
                val result = (item as GetHistoryInvoiceDetailInvokeItem).getOutput()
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
                // The cache flag, response and exception are all dropped, so the listener cannot
                // tell a transport error from an empty result.
                listener.onFail()
            }

        })
    }

    override fun getElectDetail(id: String, listener: IHttpRequestListener) {
        val item = ElectInvoiceDetailInvokeItem(id)
        HttpRequestTaskFactory.getInstance().addTask(HttpTextRequest(item), object : OnHttpRequestTextListener {
            override fun onSuccess(item: HttpInvokeItem?, isFromCache: Boolean, cachePath: String?) {
                // Same flow as getNormalDetail, but with the electronic-invoice item and its
                // output property.
                val result = (item as ElectInvoiceDetailInvokeItem).output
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
                // Here too the error details are discarded and only the bare onFail reaches the
                // caller.
                listener.onFail()
            }

        })
    }
}
