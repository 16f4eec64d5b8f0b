/*
 * Loads the detail of either a normal invoice or an electronic invoice by id and passes it to the
 * view. getNormalInvoiceDetail and getElectInvoiceDetail each show loading and call their own
 * model method. On a handled reply each one first queues handler message 0 to dismiss loading. On
 * code 0 the data is sent as message 1 (InvoiceDetail, to setNormalDetail) or message 2
 * (ElectInvoiceDetailRsp, to setElectDetail). Other codes and handled failures show the
 * get_data_fail toast. Both requests share one handler and are told apart only by the message
 * code.
 */
package com.miroren.charge.app.mvp.presenter.wallet

import android.os.Handler
import android.os.Message

import com.miroren.charge.app.R
import com.miroren.charge.app.activity.view.wallet.InvoiceDetailView
import com.miroren.charge.app.callback.IHttpRequestListener
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.mvp.http.entities.InvoiceDetail
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceDetailRsp
import com.miroren.charge.app.mvp.http.invokeitems.personal.elec_invoice.ElectInvoiceDetailInvokeItem
import com.miroren.charge.app.mvp.http.invokeitems.wallet.GetHistoryInvoiceDetailInvokeItem
import com.miroren.charge.app.mvp.http.model.impl.InvoiceDetailModelImpl
import com.miroren.charge.app.mvp.http.model.interfaces.InvoiceDetailModel
import com.miroren.charge.app.mvp.presenter.BasePresenter

class InvoiceDetailPresenter(view:InvoiceDetailView):BasePresenter<InvoiceDetailView,InvoiceDetailModel>(view){
    override fun initModel(): InvoiceDetailModel {
        // Returns InvoiceDetailModelImpl.getInstance() rather than creating a model.
        return InvoiceDetailModelImpl.getInstance()
    }

    /**
     * Built with no Looper, so it runs on the Looper of the thread that created the presenter.
     * Codes: 0 dismisses loading, 1 is a normal detail, 2 is an electronic detail.
     */
    val handler = object:Handler(){
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if(mView == null){
                return
            }
            when(msg?.what){
                0->{mView.dismisLoading()}
                1->{
                    // msg.obj is cast straight to InvoiceDetail. Only getNormalInvoiceDetail sends
                    // code 1, and it places result.data there.
                    var detail = msg?.obj as InvoiceDetail
                    mView.setNormalDetail(detail)
                }
                2->{
                    // Only getElectInvoiceDetail sends code 2, with the ElectInvoiceDetailRsp from
                    // getData().
                    var rsp = msg?.obj as ElectInvoiceDetailRsp
                    mView.setElectDetail(rsp)
                }
            }
        }
    }

    /**
     * The id goes unchanged to getNormalDetail, and the result arrives through the listener below.
     */
    public fun getNormalInvoiceDetail(id:String){
        mView.showLoading()
        mModel.getNormalDetail(id,object : IHttpRequestListener{
            // For normal details only this no-argument overload reports failure; the
            // three-argument one below does nothing.
            override fun onFail() {
                if(mView == null){
                    return
                }
                handler.sendEmptyMessage(0)
                mView.showToast(R.mipmap.icon_mistaken,R.string.get_data_fail)
            }

            override fun onFail(isFromCache: Boolean, response: String?, e: Exception?) {

            }

            override fun onProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {

            }

            override fun onSuccess(invokeResult: HttpInvokeResult?) {
                if(mView == null){
                    return
                }
                // Queued before message 1, so loading is dismissed before setNormalDetail runs.
                handler.sendEmptyMessage(0)
                var result = invokeResult as GetHistoryInvoiceDetailInvokeItem.GetHistoryInvoiceDetailResult
                // Code 0 forwards result.data as message 1. Any other code shows the generic
                // get_data_fail toast instead of server text.
                if(result.getCode() == 0){
                    var msg = handler.obtainMessage()
                    msg.what = 1
                    msg.obj = result.data
                    handler.sendMessage(msg)
                }else{
                    mView.showToast(R.mipmap.icon_mistaken,R.string.get_data_fail)
                }
            }
        })
    }

    /**
     * Same flow as getNormalInvoiceDetail, but it calls getElectDetail and delivers the result as
     * message 2.
     */
    public fun getElectInvoiceDetail(id:String){
        mView.showLoading()
        mModel.getElectDetail(id,object: IHttpRequestListener{
            override fun onFail() {
                if(mView == null){
                    return
                }
                handler.sendEmptyMessage(0)
                mView.showToast(R.mipmap.icon_mistaken,R.string.get_data_fail)
            }

            // Unlike the normal-detail request, both failure overloads here dismiss loading and
            // show the same toast.
            override fun onFail(isFromCache: Boolean, response: String?, e: Exception?) {
                if(mView == null){
                    return
                }
                handler.sendEmptyMessage(0)
                mView.showToast(R.mipmap.icon_mistaken,R.string.get_data_fail)
            }

            override fun onProgress(currentSize: Long, totalSize: Long, progress: Float, networkSpeed: Long) {

            }

            override fun onSuccess(invokeResult: HttpInvokeResult?) {
                if(mView == null){
                    return
                }
                // Queued ahead of message 2, so loading is gone before setElectDetail receives the
                // data.
                handler.sendEmptyMessage(0)
                var result = invokeResult as ElectInvoiceDetailInvokeItem.ElectInvoiceDetailResult
                // Only code 0 sends getData() on to the view; any other code shows the
                // get_data_fail toast.
                if(result.getCode() == 0){
                    var msg = handler.obtainMessage()
                    msg.what = 2
                    msg.obj =  result.getData()
                    handler.sendMessage(msg)
                }else{
                    mView.showToast(R.mipmap.icon_mistaken,R.string.get_data_fail)
                }
            }
        })
    }
}
