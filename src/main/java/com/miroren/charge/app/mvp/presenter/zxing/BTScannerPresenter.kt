/*
 * Verifies a scanned Bluetooth device name with the server and drives the view's loading and
 * result states. deviceVerify shows a loading indicator and passes the name to the shared model.
 * The model's callback posts messages to the handler: what 0 hides the loading indicator, and what
 * 1 tells the view that verification passed. Error paths show toasts directly from the callback.
 * Each callback and the handler return early when mView is null.
 */
package com.miroren.charge.app.mvp.presenter.zxing

import android.os.Handler
import android.os.Message

import com.miroren.charge.app.R
import com.miroren.charge.app.activity.view.zxing.BluetoothScannerView
import com.miroren.charge.app.activity.zxing.BlueToothScannerActivity
import com.miroren.charge.app.callback.IHttpRequestListener
import com.miroren.charge.app.mvp.http.entities.BTDeviceVerify
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.mvp.http.invokeitems.bluetooth.BTDeviceVerifyInvokeItem
import com.miroren.charge.app.mvp.http.model.impl.BTScannerModelImpl
import com.miroren.charge.app.mvp.presenter.BasePresenter

class BTScannerPresenter: BasePresenter<BluetoothScannerView, BTScannerModelImpl> {
    constructor(view: BlueToothScannerActivity): super(view)

    /**
     * The model is the shared singleton instance, not a new object per presenter.
     */
    override fun initModel(): BTScannerModelImpl = BTScannerModelImpl.intance

    /**
     * The Handler is created with no Looper argument, so it is bound to the looper of the thread
     * that constructs the presenter; any what value other than 0 or 1 is ignored.
     */
    val handler = object : Handler(){
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (mView == null) return

            when (msg?.what){
                0->{
                    mView.dismisLoading()
                }
                1->{
                    mView.deviceVerifySuccess()
                }
            }
        }
    }

    fun deviceVerify(deviceName:String){
        mView.showLoading(R.string.verifying)

        mModel.deviceVerify(deviceName, object : IHttpRequestListener {
            override fun onSuccess(invokeResult: HttpInvokeResult?) {
                if (mView == null) return

                // The loading indicator is hidden before the result is inspected, so it clears on
                // every success path, including non-zero codes.
                handler.sendEmptyMessage(0)

                // The cast assumes the model delivers this result type; any other type throws
                // ClassCastException.
                val result = invokeResult as BTDeviceVerifyInvokeItem.BTDeviceVerifyResult
                // Code 0 with null data takes no action beyond hiding the loading indicator.
                if (result.code == 0){
                    if (result.data != null){
                        val data = result.data as BTDeviceVerify
                        // 1 代表通过了验证
                        if (data.verify == 1){
                            val message = handler.obtainMessage()
                            message.what = 1
                            // The device name is attached as obj, but the handler's case 1 does
                            // not read it.
                            message.obj = deviceName
                            handler.sendMessage(message)
                        }
                        else{
                            mView.showToast(R.mipmap.icon_mistaken3, R.string.bt_device_verify_failed_check_and_retry)
                        }
                    }
                }
                else{
                    mView.showToast(R.mipmap.icon_mistaken3, result.msg)
                }
            }

            override fun onFail() {
            }

            override fun onFail(isFromCache: Boolean, response: String?, e: Exception?) {
                if (mView == null) return

                handler.sendEmptyMessage(0)
                // Every transport failure is reported with the invalid-device-number toast.
                mView.showToast(R.mipmap.icon_mistaken3, R.string.input_error_device_number)
            }

            override fun onProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {
            }
        })
    }
}
