/*
 * Starts three scan-related server lookups and passes each outcome to the caller's
 * IHttpRequestListener. Each method wraps its input in its own invoke item, queues it as a
 * HttpTextRequest on the shared HttpRequestTaskFactory and returns at once. Results arrive later
 * through an anonymous OnHttpRequestTextListener. All three methods map the callbacks the same
 * way: a non-null output goes to onSuccess, a null output goes to the no-argument onFail, progress
 * is forwarded unchanged, and a request failure goes to onFail with the cache flag and the
 * exception. The one instance is created eagerly in a mutable companion property.
 */
package com.miroren.charge.app.mvp.http.model.impl

import com.miroren.charge.app.callback.IHttpRequestListener
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.GetActiveInvokeItem
import com.miroren.charge.app.mvp.http.invokeitems.common.StationDeviceStropsInvokeItem
import com.miroren.charge.app.mvp.http.invokeitems.station.StationDeviceAnalysisInvokeItem
import com.miroren.charge.app.mvp.http.model.interfaces.ScannerModel
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.HttpRequestTaskFactory
import com.miroren.charge.app.net.HttpTextRequest
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener
import okhttp3.Response

class ScannerModelImpl private constructor() : ScannerModel {

    companion object {
        /**
         * Because this is a var, any code can replace the shared instance, and every later read of
         * intance returns the replacement.
         */
        var intance: ScannerModelImpl = ScannerModelImpl()
    }

    /**
     * Asynchronous: the code goes into GetActiveInvokeItem, and any result reaches the caller only
     * through listener.
     */
    override fun getActive(code: String, listener: IHttpRequestListener) {
        val invokeItem = GetActiveInvokeItem(code)
        HttpRequestTaskFactory.getInstance().addTask(HttpTextRequest(invokeItem), object : OnHttpRequestTextListener {
            override fun onSuccess(item: HttpInvokeItem, isFromCache: Boolean, cachePath: String) {
                // The cast expects the item handed back to be a GetActiveInvokeItem. Any other
                // type would throw ClassCastException inside the callback.
                var result = (item as GetActiveInvokeItem).output
                if (result != null) listener.onSuccess(result) else listener.onFail()
            }

            override fun onProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {
                listener.onProgress(currentSize, totalSize, progress, networkSpeed)
            }

            override fun onFail(isFromCache: Boolean, response: Response?, e: Exception?) {
                listener.onFail(isFromCache, "", e)
            }
        })
    }

    override fun autoSearch(data: Any, listener: IHttpRequestListener) {

        // data is passed on as Any with no check, so StationDeviceStropsInvokeItem alone decides
        // what it must hold.
        val invokeItem: StationDeviceStropsInvokeItem = StationDeviceStropsInvokeItem(data)
        HttpRequestTaskFactory.getInstance().addTask(HttpTextRequest(invokeItem), object : OnHttpRequestTextListener {
            override fun onSuccess(item: HttpInvokeItem, isFromCache: Boolean, cachePath: String) {
                var result = (item as StationDeviceStropsInvokeItem).output
                if (result != null) listener.onSuccess(result) else listener.onFail()
            }

            override fun onProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {
                listener.onProgress(currentSize, totalSize, progress, networkSpeed)
            }

            override fun onFail(isFromCache: Boolean, response: Response?, e: Exception?) {
                listener.onFail(isFromCache, "", e)
            }
        })
    }

    override fun deviceAnalysis(scanContent: String, listener: IHttpRequestListener) {
        val invokeItem: StationDeviceAnalysisInvokeItem = StationDeviceAnalysisInvokeItem(scanContent)
        HttpRequestTaskFactory.getInstance().addTask(HttpTextRequest(invokeItem), object : OnHttpRequestTextListener {
            override fun onSuccess(item: HttpInvokeItem, isFromCache: Boolean, cachePath: String) {
                // This method reads the result with an explicit getOutput() call. The other two
                // methods use property syntax instead. The null check after it routes the result
                // the same way.
                var result = (item as StationDeviceAnalysisInvokeItem).getOutput()
                if (result != null) listener.onSuccess(result) else listener.onFail()
            }

            override fun onProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {
                listener.onProgress(currentSize, totalSize, progress, networkSpeed)
            }

            override fun onFail(isFromCache: Boolean, response: Response?, e: Exception?) {
                // The okhttp3 Response is not passed on, so the listener cannot see the HTTP
                // status. It gets only the cache flag, a fixed message argument and the exception.
                listener.onFail(isFromCache, "", e)
            }
        })
    }


}
