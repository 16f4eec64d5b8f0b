/*
 * Verifies a device name for the device screen, using the same flow as the alarm presenter. It
 * shows loading, calls the shared BTScannerModelImpl.intance, and reports the outcome through a
 * Handler. Message 0 hides loading after any response or transport failure. Message 1 is posted
 * only when code is 0 and data.verify is 1, and it triggers deviceVerifySuccess. A non-zero code
 * toasts the server's msg, and a verify other than 1 toasts a check-and-retry hint.
 * MyBTDeviceActivity serves as the MyBTDeviceView.
 */
package com.miroren.charge.app.mvp.presenter.bluetooth

import android.os.Handler
import android.os.Message
import com.miroren.charge.app.R
import com.miroren.charge.app.activity.bluetooth.MyBTDeviceActivity
import com.miroren.charge.app.activity.view.bluetooth.MyBTDeviceView
import com.miroren.charge.app.callback.IHttpRequestListener
import com.miroren.charge.app.mvp.http.entities.BTDeviceVerify
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.mvp.http.invokeitems.bluetooth.BTDeviceVerifyInvokeItem
import com.miroren.charge.app.mvp.http.model.impl.BTScannerModelImpl
import com.miroren.charge.app.mvp.presenter.BasePresenter

class MyBTDevicePresenter(view: MyBTDeviceActivity) : BasePresenter<MyBTDeviceView, BTScannerModelImpl>(view) {

    override fun initModel(): BTScannerModelImpl {
        return BTScannerModelImpl.intance
    }

    /**
     * The no-argument Handler uses the constructing thread's Looper, so view calls made from
     * handleMessage run on that thread.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // A null view means messages arriving after the view is gone are dropped.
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
                // The cast requires a BTDeviceVerifyResult from the model; any other result type
                // throws ClassCastException.
                val result = invokeResult as BTDeviceVerifyInvokeItem.BTDeviceVerifyResult
                if (result.code==0){
                    // A null data with code 0 ends silently, with loading already dismissed.
                    if (result.data!=null){
                        val data: BTDeviceVerify = result.data!!
                        if (data.verify==1){
                            val message = handler.obtainMessage()
                            message.what = 1
                            // The device name is attached, but handleMessage does not read obj.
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

            // On a network or parse failure, loading is dismissed and a generic device-number
            // error is shown, no matter what response or exception arrived.
            override fun onFail(isFromCache: Boolean, response: String?, e: Exception?) {
                if(mView == null)
                    return
                handler.sendEmptyMessage(0)
                mView.showToast(R.mipmap.icon_mistaken3, R.string.input_error_device_number)
            }

        })

    }
}
