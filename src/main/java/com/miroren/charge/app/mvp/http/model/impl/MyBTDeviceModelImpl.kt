/*
 * Asks the server to verify a Bluetooth device by name, for the user's own device list, and passes
 * the answer to an IHttpRequestListener. The request uses a BTDeviceVerifyInvokeItem queued on the
 * shared HttpRequestTaskFactory. The item's parsed output decides whether the caller gets
 * onSuccess or onFail. Progress and transport errors are relayed through an anonymous
 * OnHttpRequestTextListener.
 */
package com.miroren.charge.app.mvp.http.model.impl

import com.miroren.charge.app.callback.IHttpRequestListener
import com.miroren.charge.app.mvp.http.invokeitems.bluetooth.BTDeviceVerifyInvokeItem
import com.miroren.charge.app.mvp.http.model.interfaces.MyBTDeviceModel
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.HttpRequestTaskFactory
import com.miroren.charge.app.net.HttpTextRequest
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener
import okhttp3.Response

class MyBTDeviceModelImpl: MyBTDeviceModel {
    companion object {
        /**
         * Built once when the companion initializes; the private constructor leaves this field as
         * the only access point.
         */
        var intance = MyBTDeviceModelImpl()
    }

    private constructor()

    override fun deviceVerify(deviceName: String, listener: IHttpRequestListener) {
        val item = BTDeviceVerifyInvokeItem(deviceName)
        HttpRequestTaskFactory.getInstance().addTask(HttpTextRequest(item), object : OnHttpRequestTextListener {
            override fun onSuccess(item: HttpInvokeItem, isFromCache: Boolean, cachePath: String) {
                // The cast relies on the callback handing back the queued
                // BTDeviceVerifyInvokeItem; no parsed output means the no-argument onFail.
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
                // The isFromCache flag and exception reach the caller; the OkHttp Response does
                // not.
                listener.onFail(isFromCache, "", e)
            }
        })
    }
}
