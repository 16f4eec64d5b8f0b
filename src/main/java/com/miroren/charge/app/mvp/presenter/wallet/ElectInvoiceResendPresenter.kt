/*
 * Asks the model to resend an electronic invoice described by an ElectInvoiceResendReq and shows
 * the outcome in the view. resend shows loading and passes the request with a listener. onSuccess
 * and the no-argument onFail first queue handler message 0 to dismiss loading. A code-0 reply
 * whose data has succStat 0 queues message 1, which toasts a fixed success text and then calls
 * saveEmail on the view. Missing data, nonzero codes and that failure path show error toasts;
 * other succStat values show failReason when it is not empty.
 */
package com.miroren.charge.app.mvp.presenter.wallet

import android.os.Handler
import android.os.Message

import com.miroren.charge.app.R
import com.miroren.charge.app.activity.view.wallet.ElectInvoiceResendView
import com.miroren.charge.app.callback.IHttpRequestListener
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceResendReq
import com.miroren.charge.app.mvp.http.invokeitems.personal.elec_invoice.ElectInvoiceResendInvokeItem
import com.miroren.charge.app.mvp.http.model.impl.elect_invoice.ElectInvoiceResendModelImpl
import com.miroren.charge.app.mvp.http.model.interfaces.elect_invoice.ElectInvoiceResendModel
import com.miroren.charge.app.mvp.presenter.BasePresenter
import com.miroren.charge.app.utils.CommonUtil

class ElectInvoiceResendPresenter(view:ElectInvoiceResendView): BasePresenter<ElectInvoiceResendView, ElectInvoiceResendModel>(view) {
    override fun initModel(): ElectInvoiceResendModel {
        // The model comes from ElectInvoiceResendModelImpl.getInstance() and is not constructed
        // here.
        return ElectInvoiceResendModelImpl.getInstance()
    }

    /**
     * Built with no Looper, so messages are handled on the Looper of the thread that created the
     * presenter.
     */
    val handler = object:Handler(){
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if(mView == null){
                return
            }
            when(msg?.what){
                0->{mView.dismisLoading()}
                // Reached only from the succStat 0 branch of resend; the toast is shown before
                // saveEmail runs.
                1->{
                    mView.showToast(R.mipmap.icon_submit,"提交成功,请查收")
                    mView.saveEmail()
                }
            }
        }
    }

    public fun resend(request:ElectInvoiceResendReq){
        mView.showLoading()
        mModel.resend(request,object:IHttpRequestListener{
            // In this presenter the no-argument overload is the one that reports failure; the
            // three-argument overload below does nothing.
            override fun onFail() {
                if(mView == null){
                    return
                }
                handler.sendEmptyMessage(0)
                mView.showToast(R.mipmap.icon_mistaken,R.string.submit_fail)
            }

            override fun onFail(isFromCache: Boolean, response: String?, e: Exception?) {

            }

            override fun onProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {

            }

            override fun onSuccess(invokeResult: HttpInvokeResult?) {
                if(mView == null){
                    return
                }
                // Dismissal is queued ahead of any message 1. Toasts on this path are shown
                // directly from the callback, not through the handler.
                handler.sendEmptyMessage(0)
                var result = invokeResult as ElectInvoiceResendInvokeItem.ElectInvoiceResendResult
                if(result.getCode() == 0){
                    var rsp = result.getData()
                    // A code-0 reply without data counts as a failure; message 0 is already
                    // queued, so loading still goes away.
                    if(rsp == null){
                        mView.showToast(R.mipmap.icon_mistaken,"提交失败,请重试")
                        return
                    }
                    var reason = rsp.failReason
                    // succStat 0 is the success case. For example, succStat 1 with an empty
                    // failReason shows no toast, and the user only sees loading disappear.
                    if(rsp.succStat == 0){
                        var msg = handler.obtainMessage()
                        msg.what = 1
                        msg.obj = rsp
                        handler.sendMessage(msg)
                    }else{
                        if(!CommonUtil.isEmpty(reason)){
                            mView.showToast(R.mipmap.icon_mistaken3,reason)
                        }
                    }
                }else{
                    // For a nonzero code the server's text is not shown, only the generic
                    // submit_fail string.
                    mView.showToast(R.mipmap.icon_mistaken,R.string.submit_fail)
                }
            }
        })
    }
}
