/*
 * Requests the details of one history invoice by a string id and deserializes the reply into a
 * GetHistoryInvoiceDetailResult holding an InvoiceDetail. All request setup happens once in init.
 * DeserializeResult turns the body into the result, and getOutput casts the stored result back,
 * giving null when there is none.
 */
package com.miroren.charge.app.mvp.http.invokeitems.wallet

import android.text.TextUtils
import com.miroren.charge.app.common.CommonFunction
import com.miroren.charge.app.config.ApiUrlConfig
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.mvp.http.entities.InvoiceDetail
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.utils.JsonUtils

class GetHistoryInvoiceDetailInvokeItem(id:String) : HttpInvokeItem() {
    /**
     * Keeps the requested id readable after construction, alongside its copy in the parameter map.
     */
    val id:String

    init {
        val map = CommonFunction.getmRequestParam()
        map.put("id",id)
        this.id = id
        this.setmRequestParams(map)
        this.setmHheaders(CommonFunction.getHeader(false))
        this.setmMethod("POST")
        // Unlike the other items here, setCacheMode is not called, so the cache mode is whatever
        // HttpInvokeItem already holds.
        this.setmRequestUrl(ApiUrlConfig.BaseUrl()+ApiUrlConfig.API_INVOICE_HISTORY_GET)
    }

    fun getOutput(): GetHistoryInvoiceDetailResult? {
        return this.getmResultObject() as GetHistoryInvoiceDetailResult?
    }

    override fun DeserializeResult(responseBody: String?): Any? {
        var getHistoryInvoiceDetailResult : GetHistoryInvoiceDetailResult? = null
        if (!TextUtils.isEmpty(responseBody)){
            if (!JsonUtils.hasJsonArray(responseBody)){
                // The body goes straight to fromJson, without the isJSONValid check the sibling
                // items make first.
                getHistoryInvoiceDetailResult = JsonUtils.getInstance().fromJson(responseBody,GetHistoryInvoiceDetailResult::class.java)
            }else{
                val invokeResult = JsonUtils.parseCommonResult(responseBody)
                // Here only code and msg are filled, so data stays null.
                getHistoryInvoiceDetailResult = GetHistoryInvoiceDetailResult()
                getHistoryInvoiceDetailResult.code = invokeResult.code
                getHistoryInvoiceDetailResult.msg  = invokeResult.msg
            }
        }
        return getHistoryInvoiceDetailResult
    }

    inner class GetHistoryInvoiceDetailResult : HttpInvokeResult(){
        var data : InvoiceDetail? = null
    }




}
