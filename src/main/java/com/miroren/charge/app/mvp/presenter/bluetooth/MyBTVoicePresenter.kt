/*
 * Verifies a device name for the voice screen, taking any MyBTDeviceView. It shows loading and
 * calls the shared BTScannerModelImpl.intance. On a response it posts message 0 to hide loading.
 * When code is 0 and data.verify is 1, it posts message 1 to reach deviceVerifySuccess. Otherwise
 * it toasts either the server's msg, for a non-zero code, or a retry hint, for a verify other than
 * 1. Transport failures hide loading and toast a device-number error.
 */
package com.miroren.charge.app.mvp.presenter.bluetooth

import android.os.Handler
import android.os.Message
import com.miroren.charge.app.R
import com.miroren.charge.app.activity.view.bluetooth.MyBTDeviceView
import com.miroren.charge.app.callback.IHttpRequestListener
import com.miroren.charge.app.mvp.http.entities.BTDeviceVerify
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.mvp.http.invokeitems.bluetooth.BTDeviceVerifyInvokeItem
import com.miroren.charge.app.mvp.http.model.impl.BTScannerModelImpl
import com.miroren.charge.app.mvp.presenter.BasePresenter

class MyBTVoicePresenter(view: MyBTDeviceView) : BasePresenter<MyBTDeviceView, BTScannerModelImpl>(view) {

    override fun initModel(): BTScannerModelImpl {
        return BTScannerModelImpl.intance
    }

    /**
     * Created with the caller thread's Looper, so the presenter must be constructed on a thread
     * that has one, normally the UI thread.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (mView == null)
                return
            when (msg?.what) {
                0 ->mView.dismisLoading()
                1 -> mView.deviceVerifySuccess()
            }
        }
    }

    fun deviceVerify(deviceName:String){
        mView.showLoading(R.string.verifying)
        mModel.deviceVerify(deviceName,object :IHttpRequestListener{
            override fun onFail() {
            }

            override fun onSuccess(invokeResult: HttpInvokeResult?) {
                if(mView == null)
                    return
                handler.sendEmptyMessage(0)
                // A result of any type other than BTDeviceVerifyResult makes this cast throw
                // ClassCastException.
                val result = invokeResult as BTDeviceVerifyInvokeItem.BTDeviceVerifyResult
                if (result.code==0){
                    // When data is null, nothing further happens beyond hiding the loading
                    // indicator.
                    if (result.data!=null){
                        val data: BTDeviceVerify = result.data!!
                        if (data.verify==1){
                            val message = handler.obtainMessage()
                            message.what = 1
                            // obj holds the device name, but the handler ignores it.
                            message.obj = deviceName
                            handler.sendMessage(message)
                        }else{
                            mView.showToast(R.mipmap.icon_mistaken3, R.string.bt_device_verify_failed_check_and_retry)
                        }
                    }
                }else
                    mView.showToast(R.mipmap.icon_mistaken3,result.msg)
            }

            override fun onProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {
            }

            // The response body and exception are ignored, and the same device-number error toast
            // is shown for every failure.
            override fun onFail(isFromCache: Boolean, response: String?, e: Exception?) {
                if(mView == null)
                    return
                handler.sendEmptyMessage(0)
                mView.showToast(R.mipmap.icon_mistaken3, R.string.input_error_device_number)
            }

        })

    }
}
