/*
 * Sends scanned content to the server for analysis, chooses the view's next step from the returned
 * type, and fetches a start code for a device number. Network callbacks post messages to the
 * handler instead of changing the view directly: 0 hides loading, 1 delivers the start-code data,
 * 2 delivers the strop list, 3 opens the failure screen, 5 branches on the analysis, and 6 resumes
 * the camera preview. The usual path is deviceAnalysis, then message 5, then getActive, then
 * message 1, and failures end at message 3. goOnUnLock lets the view re-enter getActive with a
 * device number and uses the same empty-number fallback as message 5.
 */
package com.miroren.charge.app.mvp.presenter.zxing

import android.os.Handler
import android.os.Message
import android.text.TextUtils

import com.miroren.charge.app.R
import com.miroren.charge.app.activity.view.zxing.ScannerActivityView
import com.miroren.charge.app.callback.IHttpRequestListener
import com.miroren.charge.app.mvp.http.entities.DeviceAnalysis
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.mvp.http.entities.StropDevice
import com.miroren.charge.app.mvp.http.entities.Tactive
import com.miroren.charge.app.mvp.http.invokeitems.charge_control.GetActiveInvokeItem
import com.miroren.charge.app.mvp.http.invokeitems.common.StationDeviceStropsInvokeItem
import com.miroren.charge.app.mvp.http.invokeitems.station.StationDeviceAnalysisInvokeItem
import com.miroren.charge.app.mvp.http.model.impl.ScannerModelImpl
import com.miroren.charge.app.mvp.http.model.interfaces.ScannerModel
import com.miroren.charge.app.mvp.presenter.BasePresenter

class ScannerActivityPresenter: BasePresenter<ScannerActivityView, ScannerModel> {
    constructor(view: ScannerActivityView): super(view)

    /**
     * Uses the shared model instance.
     */
    override fun initModel(): ScannerModel = ScannerModelImpl.intance

    val handler = object : Handler(){
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // A message that arrives after the view is gone is dropped.
            if (mView == null) return

            when (msg?.what){
                0->{
                    mView.dismisLoading()
                }
                1->{
                    val tactive = msg.obj as Tactive
                    // The constant 1 is passed to the view together with the start-code data that
                    // getActive placed in obj.
                    mView.getActiveSuccessResult(1, tactive as Tactive)
                }
                2->{
                    // The safe cast yields null when obj is not a list, such as when code 0
                    // arrives with null data, and the view then receives null. Generics are
                    // erased, so the element type is not checked.
                    val list = msg.obj as? MutableList<StropDevice>
                    mView.autoSearchSuccess(list)
                }
                3->{
                    mView.openScannerGetDataFailActivity()
                }
                5->{
                    val analysis = msg.obj as? DeviceAnalysis
                    if (analysis != null)
                    {
                        // Type 0 is a failure. Type 1 checks real-name status and then requests a
                        // start code. Type 2 opens the official account. Types 3 and 4 request the
                        // start code directly. Type 5 is a ticket code. Any other type takes no
                        // action.
                        when(analysis.type){
                            0->{
                                mView.showToast(R.mipmap.icon_mistaken, R.string.get_data_fail)
                                // The failure screen opens 1000 ms after the toast is shown.
                                sendEmptyMessageDelayed(3, 1000)
                            }
                            1->{
                                // When is_auth is 1, the user is sent to real-name verification
                                // and no start code is requested.
                                if (analysis.is_auth == 1){
                                    // 需要先做个实名认证
                                    mView.toRealnameApproveActivity()
                                }
                                else{
                                    if (!TextUtils.isEmpty(analysis.device_number)){
                                        // The !! cannot fail, because isEmpty returning false
                                        // rules out null.
                                        getActive(analysis.device_number!!)
                                    }
                                    else {
                                        sendEmptyMessageDelayed(3, 1000)
                                    }
                                }
                            }
                            2->{
                                // 跳转公众号
                                mView.openWeixinToQE_Code()
                            }
                            3->{
                                if (!TextUtils.isEmpty(analysis.device_number)){
                                    getActive(analysis.device_number!!)
                                }
                                else {
                                    sendEmptyMessageDelayed(3, 1000)
                                }
                            }

                            4->{
                                if (!TextUtils.isEmpty(analysis.device_number)){
                                    getActive(analysis.device_number!!)
                                }
                                else {
                                    sendEmptyMessageDelayed(3, 1000)
                                }
                            }

                            5->{
                                // 票务码
                                if (analysis.is_anyo_invoice){
                                    // 如果是本平台的票务码，则获取启动码
                                    if (!TextUtils.isEmpty(analysis.device_number)){
                                        getActive(analysis.device_number!!)
                                    }
                                    else {
                                        sendEmptyMessageDelayed(3, 1000)
                                    }
                                }
                                else {
                                    // 如果不是本平台的票务码，则弹出一个外部票务码的提示
                                    mView.showNotAnyoInvoiceDialog(analysis.device_number)
                                }
                            }
                        }
                    }
                }
                6->{
                    // Lets the view continue scanning.
                    mView.resumeCameraPreview()
                }
            }
        }
    }

    var startTime = 0L

    // 获取启动码
    fun getActive(code: String){
        // No loading indicator is shown here; the callback only hides one that is already showing,
        // and it does so on every success and failure path.
        mModel.getActive(code, object : IHttpRequestListener {
            override fun onSuccess(invokeResult: HttpInvokeResult?) {
                if (mView == null) return

                handler.sendEmptyMessage(0)

                val result = invokeResult as GetActiveInvokeItem.GetActiveResult
                if (result.code == 0){
                    // Code 0 with null data only hides the loading indicator and leaves the view
                    // on the current screen.
                    if (result.data != null){

                        // A non-empty data.msg counts as a refusal: the failure screen opens, the
                        // message is shown, and no start-code data is delivered.
                        if (!TextUtils.isEmpty(result.data.msg)){
                            handler.sendEmptyMessage(3)
                            mView.showToast(R.mipmap.icon_mistaken3, result.data.msg)
                            return
                        }

                        val message = handler.obtainMessage()
                        message.what = 1
                        message.obj = result.data
                        handler.sendMessage(message)
                    }
                }
                else{
                    // A non-zero code opens the failure screen immediately and shows the server
                    // message.
                    handler.sendEmptyMessage(3)
                    mView.showToast(R.mipmap.icon_mistaken3, result.msg)
                }
            }

            override fun onFail() {
            }

            override fun onFail(isFromCache: Boolean, response: String?, e: Exception?) {
                if (mView == null) return

                handler.sendEmptyMessage(0)
                // A transport failure shows the invalid-device-number toast and then opens the
                // failure screen.
                mView.showToast(R.mipmap.icon_mistaken3, R.string.input_error_device_number)
                handler.sendEmptyMessage(3)
            }

            override fun onProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {
            }
        })
    }

    /**
     * Unlike the other requests, this one never hides the loading indicator. A code-0 result posts
     * its data as what 2 even when that data is null.
     */
    fun autoSearch(data: Any){
        try{
            mModel.autoSearch(data, object : IHttpRequestListener {
                override fun onSuccess(invokeResult: HttpInvokeResult?) {
                    if (mView == null) return

                    val result = invokeResult as StationDeviceStropsInvokeItem.StationDeviceStropsResult
                    if (result != null){
                        if (result.code == 0){
                            val message = handler.obtainMessage()
                            message.what = 2
                            message.obj = result.data
                            handler.sendMessage(message)
                        }else{
                            handler.sendEmptyMessage(4)
                        }
                    }
                    else{
                        handler.sendEmptyMessage(4)
                    }
                }

                override fun onFail() {

                }

                override fun onFail(isFromCache: Boolean, response: String?, e: Exception?) {
                    if (mView == null) return
                    handler.sendEmptyMessage(4)
                }

                override fun onProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {

                }
            })
        }
        catch (ex: Exception){
            // An exception thrown while issuing the request is printed and does not reach the
            // caller.
            ex.printStackTrace()
        }
    }

    /**
     * Entry point for scanned text; the server's analysis decides whether a start code is fetched.
     */
    fun deviceAnalysis(scanContent:String){
        mModel.deviceAnalysis(scanContent, object : IHttpRequestListener {
            override fun onSuccess(invokeResult: HttpInvokeResult?) {
                if (mView == null) return

                // The loading indicator is hidden first, so every success path clears it.
                handler.sendEmptyMessage(0)

                val result = invokeResult as StationDeviceAnalysisInvokeItem.StationDeviceAnalysisResult
                if (result.code == 0){
                    if (result.data != null){
                        val message = handler.obtainMessage()
                        message.what = 5
                        // Case 5 of the handler consumes this data and may call getActive.
                        message.obj = result.data
                        handler.sendMessage(message)
                    }
                    else{
                        mView.showToast(R.mipmap.icon_mistaken3, R.string.get_data_fail)
                        // A null-data result opens the failure screen at once, without the 1000 ms
                        // delay used on the handler paths.
                        handler.sendEmptyMessage(3)
                    }
                }
                else{
                    mView.showToast(R.mipmap.icon_mistaken3, result.msg)
                    // A non-zero code shows the server message and opens the failure screen
                    // immediately.
                    handler.sendEmptyMessage(3)
                }
            }

            override fun onFail() {

            }

            override fun onFail(isFromCache: Boolean, response: String?, e: Exception?) {
                if (mView == null) return

                handler.sendEmptyMessage(0)
                mView.showToast(R.mipmap.icon_mistaken3, R.string.get_data_fail)
                // A transport failure hides loading, shows the generic fetch-failure toast, then
                // opens the failure screen.
                handler.sendEmptyMessage(3)
            }

            override fun onProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {
            }
        })
    }

    // 设备编号不为空时继续获取启动码
    fun goOnUnLock(device_number: String?){
        // Same rule as the handler's case 5 branches: a null or empty number opens the failure
        // screen after 1000 ms, and any other value starts the start-code request.
        if (!TextUtils.isEmpty(device_number)) {
            getActive(device_number!!)
        } else {
            handler.sendEmptyMessageDelayed(3, 1000)
        }
    }
}
