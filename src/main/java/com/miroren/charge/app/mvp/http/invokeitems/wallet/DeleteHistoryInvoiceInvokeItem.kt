/*
 * Sends a POST that deletes one history invoice by its numeric id and maps the reply into a
 * DeleteHistoryInvoiceResult, which carries only the code and msg of HttpInvokeResult. The
 * constructor prepares parameters, headers, method, cache mode and URL. DeserializeResult builds
 * the result from the body, and getOutput returns it as a nullable value.
 */
package com.miroren.charge.app.mvp.http.invokeitems.wallet

import android.text.TextUtils
import com.miroren.charge.app.common.CommonFunction
import com.miroren.charge.app.config.ApiUrlConfig
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.http.cache.CacheMode
import com.miroren.charge.app.utils.JsonUtils

class DeleteHistoryInvoiceInvokeItem(id:Int) : HttpInvokeItem() {
    init {
        val map = CommonFunction.getmRequestParam()
        map.put("id",id)
        this.setmRequestParams(map)
        this.setmHheaders(CommonFunction.getHeader(false))
        this.setmMethod("POST")
        this.setCacheMode(CacheMode.DEFAULT)
        this.setmRequestUrl(ApiUrlConfig.BaseUrl()+ApiUrlConfig.API_INVOICE_HISTORY_DELETE)
    }

    fun getOutput(): DeleteHistoryInvoiceResult? {
        // The nullable cast makes an absent result come back as null instead of throwing.
        return this.getmResultObject() as DeleteHistoryInvoiceResult?
    }

    override fun DeserializeResult(responseBody: String?): Any? {
        // This stays null only for a null or empty body. A body that fails isJSONValid gives an
        // empty result, and a body flagged by hasJsonArray gets code and msg from
        // parseCommonResult.
        var deleteHistoryInvoiceResult : DeleteHistoryInvoiceResult? = null
        if (!TextUtils.isEmpty(responseBody)){
            if (!JsonUtils.hasJsonArray(responseBody)){
                if(JsonUtils.isJSONValid(responseBody)){
                    deleteHistoryInvoiceResult = JsonUtils.getInstance().fromJson(responseBody,DeleteHistoryInvoiceResult::class.java)
                }else{
                    deleteHistoryInvoiceResult = DeleteHistoryInvoiceResult()
                }
            }else{
                //当返回结果是array,例如返回值是[]时
                val invokeResult = JsonUtils.parseCommonResult(responseBody)
                deleteHistoryInvoiceResult = DeleteHistoryInvoiceResult()
                deleteHistoryInvoiceResult.code = invokeResult.code
                deleteHistoryInvoiceResult.msg  = invokeResult.msg
            }
        }
        return deleteHistoryInvoiceResult
    }

    /**
     * It has no fields of its own; success or failure is read from the inherited code and msg.
     */
    inner class DeleteHistoryInvoiceResult : HttpInvokeResult(){

    }
}
