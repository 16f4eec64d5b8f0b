/*
 * Sends a user's real name and plate number to the server as a queued text request and passes the
 * outcome to an IHttpRequestListener. The shared instance is built on the first read of instance,
 * through a private holder object. submitUserChassis wraps both values in a UserChassisInvokeItem,
 * queues it on HttpRequestTaskFactory and maps the request callbacks onto the caller's listener.
 */
package com.miroren.charge.app.mvp.http.model.impl

import com.miroren.charge.app.callback.IHttpRequestListener
import com.miroren.charge.app.mvp.http.invokeitems.personal.UserChassisInvokeItem
import com.miroren.charge.app.mvp.http.model.interfaces.RealnameApproveModel
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.HttpRequestTaskFactory
import com.miroren.charge.app.net.HttpTextRequest
import com.miroren.charge.app.net.listener.OnHttpRequestTextListener
import okhttp3.Response

class RealnameApproveModelImpl : RealnameApproveModel {

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so threads that read this at the same time all
         * get the one Holder.INSTANCE.
         */
        val instance: RealnameApproveModelImpl by lazy {
            Holder.INSTANCE
        }
    }

    private object Holder {
        val INSTANCE = RealnameApproveModelImpl()
    }

    override fun submitUserChassis(real_name: String, plate_number: String, listener: IHttpRequestListener) {
        val invokeItem: UserChassisInvokeItem = UserChassisInvokeItem(real_name, plate_number)
        HttpRequestTaskFactory.getInstance().addTask(HttpTextRequest(invokeItem), object : OnHttpRequestTextListener {
            override fun onSuccess(item: HttpInvokeItem, isFromCache: Boolean, cachePath: String) {
                var result = (item as UserChassisInvokeItem).output
                // A request that succeeds but leaves output null goes to the no-argument onFail,
                // so the caller sees a failure and never a success without data.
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
}
