/*
 * Sends a Bluetooth device-verification request for one device name and passes the outcome to the
 * caller's IHttpRequestListener. A BTDeviceVerifyInvokeItem carries the name out and holds the
 * parsed result that comes back. The request is queued on the shared HttpRequestTaskFactory. An
 * anonymous OnHttpRequestTextListener maps its three callbacks onto the caller's listener. The one
 * instance is reached through the companion's intance.
 */
package com.miroren.charge.app.mvp.http.model.impl

import com.miroren.charge.app.callback.IHttpRequestListener
import com.miroren.charge.app.mvp.http.invokeitems.bluetooth.BTDeviceVerifyInvokeItem
import com.miroren.charge.app.mvp.http.model.interfaces.BTScannerModel
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.HttpRequestTaskFactory
import com.miroren.charge.app.net.HttpTextRequest
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener
import okhttp3.Response

class BTScannerModelImpl: BTScannerModel {
    companion object {
        /**
         * Created eagerly when the companion is first used; the private constructor makes this the
         * only instance callers can obtain.
         */
        var intance = BTScannerModelImpl()
    }

    private constructor()

    override fun deviceVerify(deviceName: String, listener: IHttpRequestListener) {
        val item = BTDeviceVerifyInvokeItem(deviceName)
        HttpRequestTaskFactory.getInstance().addTask(HttpTextRequest(item), object : OnHttpRequestTextListener {
            override fun onSuccess(item: HttpInvokeItem, isFromCache: Boolean, cachePath: String) {
                // The cast assumes the returned item is the BTDeviceVerifyInvokeItem queued above;
                // a null output goes to the no-argument onFail, so a successful transport can
                // still reach the caller as a failure.
                val result = (item as BTDeviceVerifyInvokeItem).output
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
                // Only the cache flag and exception are forwarded; the OkHttp Response is not
                // passed on.
                listener.onFail(isFromCache, "", e)
            }
        })
    }
}
