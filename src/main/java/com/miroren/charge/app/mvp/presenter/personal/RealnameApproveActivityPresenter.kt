/*
 * Submits two strings for real-name approval and reports the result to the view. submitUserChassis
 * shows a loading indicator and hands the first two params to the model. The listener sends its
 * outcome back through the handler: message 0 dismisses loading, and message 1 carries the
 * returned UserChassis. Only an auth value of 1 stores "is_auth" as 1 in the app config and tells
 * the view the submit succeeded. Nonzero server codes and the three-argument failure are shown as
 * toasts.
 */
package com.miroren.charge.app.mvp.presenter.personal

import android.os.Handler
import android.os.Message

import com.miroren.charge.app.MyApplication
import com.miroren.charge.app.R
import com.miroren.charge.app.activity.view.personal.RealnameApproveActivityView
import com.miroren.charge.app.callback.IHttpRequestListener
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.mvp.http.entities.UserChassis
import com.miroren.charge.app.mvp.http.invokeitems.personal.UserChassisInvokeItem
import com.miroren.charge.app.mvp.http.model.impl.RealnameApproveModelImpl
import com.miroren.charge.app.mvp.http.model.interfaces.RealnameApproveModel
import com.miroren.charge.app.mvp.presenter.BasePresenter

class RealnameApproveActivityPresenter(view:RealnameApproveActivityView):BasePresenter<RealnameApproveActivityView,RealnameApproveModel>(view){
    /**
     * Returns the instance held by RealnameApproveModelImpl rather than building a new model.
     */
    override fun initModel(): RealnameApproveModel {
        return RealnameApproveModelImpl.instance
    }
    /**
     * A Handler built with no Looper uses the Looper of the thread that creates the presenter, so
     * callback results are handled on that thread.
     */
    val handler = object: Handler(){
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if(mView==null){
                return
            }
            when(msg?.what){
                0->{mView.dismisLoading()}
                1->{
                    var obj = msg?.obj
                    if(obj is UserChassis){
                        // Any other auth value leaves the config unchanged and calls nothing on
                        // the view; message 0 has already dismissed loading.
                        if(obj.auth == 1){
                            MyApplication.myConfig.putValue("is_auth",1)
                            mView.submitSuccess()
                        }
                    }
                }
            }
        }
    }

    /**
     * Only params[0] and params[1] are used. With fewer than two entries, reading params[1] throws
     * after the loading indicator is already shown.
     */
    public fun submitUserChassis(vararg params:String){
        mView.showLoading(R.string.submitting)
        mModel.submitUserChassis(params[0],params[1],object :IHttpRequestListener{
            override fun onFail() {

            }

            override fun onProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {

            }

            override fun onSuccess(invokeResult: HttpInvokeResult?) {
                if(mView==null){
                    return
                }
                // Queued before the message-1 result, so loading is dismissed before submitSuccess
                // can run.
                handler.sendEmptyMessage(0)
                var result = invokeResult as UserChassisInvokeItem.UserChassisResult
                // Code 0 with null data only dismisses loading. Any other code shows the server's
                // own message.
                if(result.getCode() == 0){
                    if(result.data != null){
                        var msg = handler.obtainMessage()
                        msg.what = 1;
                        msg.obj = result.data
                        handler.sendMessage(msg)
                    }
                }else{
                    mView.showToast(R.mipmap.icon_mistaken3,result.getMsg())
                }
            }

            // The no-argument onFail above does nothing; only this overload dismisses loading and
            // shows the submit_fail toast.
            override fun onFail(isFromCache: Boolean, response: String?, e: Exception?) {
                if(mView==null){
                    return
                }
                handler.sendEmptyMessage(0)
                mView.showToast(R.mipmap.icon_mistaken3,R.string.submit_fail)
            }
        })
    }
}
