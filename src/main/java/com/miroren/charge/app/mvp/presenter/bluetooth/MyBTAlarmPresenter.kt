/*
 * Verifies a device name for the alarm screen. It shows a loading indicator, calls the shared
 * BTScannerModelImpl.intance, and routes the outcome back through a Handler. On a response it
 * posts message 0 to hide the loading indicator. If code is 0 and data.verify is 1, it also posts
 * message 1 so the view's deviceVerifySuccess runs. A non-zero code toasts the server's msg, and
 * any verify other than 1 toasts a retry hint. The activity passed in is used as the
 * MyBTDeviceView.
 */
package com.miroren.charge.app.mvp.presenter.bluetooth

import android.os.Handler
import android.os.Message
import com.miroren.charge.app.R
import com.miroren.charge.app.activity.bluetooth.MyBTAlarmActivity
import com.miroren.charge.app.activity.view.bluetooth.MyBTDeviceView
import com.miroren.charge.app.callback.IHttpRequestListener
import com.miroren.charge.app.mvp.http.entities.BTDeviceVerify
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.mvp.http.invokeitems.bluetooth.BTDeviceVerifyInvokeItem
import com.miroren.charge.app.mvp.http.model.impl.BTScannerModelImpl
import com.miroren.charge.app.mvp.presenter.BasePresenter

class MyBTAlarmPresenter(view: MyBTAlarmActivity) : BasePresenter<MyBTDeviceView, BTScannerModelImpl>(view) {

    override fun initModel(): BTScannerModelImpl {
        return BTScannerModelImpl.intance
    }

    /**
     * Handler() with no arguments binds to the Looper of the thread that builds the presenter, so
     * that thread must have a Looper, normally the main thread.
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
                // This assumes the model delivers a BTDeviceVerifyResult; any other type throws
                // ClassCastException.
                val result = invokeResult as BTDeviceVerifyInvokeItem.BTDeviceVerifyResult
                if (result.code==0){
                    // If code is 0 but data is null, the flow ends here: the loading indicator has
                    // been hidden and no toast is shown.
                    if (result.data!=null){
                        val data: BTDeviceVerify = result.data!!
                        if (data.verify==1){
                            val message = handler.obtainMessage()
                            message.what = 1
                            // obj carries the device name, but handleMessage ignores it and calls
                            // deviceVerifySuccess with no argument.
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

            // This is a transport-level failure: the loading indicator is hidden and a
            // device-number error toast is shown, whatever the cause.
            override fun onFail(isFromCache: Boolean, response: String?, e: Exception?) {
                if(mView == null)
                    return
                handler.sendEmptyMessage(0)
                mView.showToast(R.mipmap.icon_mistaken3, R.string.input_error_device_number)
            }

        })

    }
}
