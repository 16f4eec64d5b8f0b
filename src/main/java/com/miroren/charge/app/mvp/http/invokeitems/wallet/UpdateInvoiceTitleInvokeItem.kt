/*
 * Sends an updated invoice title and keeps only the code and msg of the reply in an
 * UpdateInvoiceTitleResult. The caller passes an already serialized data string, which goes into
 * the parameter map unchanged. Init sets headers, method, cache mode and URL; DeserializeResult
 * then maps the body, and getOutput returns the nullable result.
 */
package com.miroren.charge.app.mvp.http.invokeitems.wallet

import android.text.TextUtils
import com.miroren.charge.app.common.CommonFunction
import com.miroren.charge.app.config.ApiUrlConfig
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.http.cache.CacheMode
import com.miroren.charge.app.utils.JsonUtils

class UpdateInvoiceTitleInvokeItem(data:String) : HttpInvokeItem() {
    init {
        val map = CommonFunction.getmRequestParam()
        // Nothing is parsed or checked here; whatever string the caller built is sent as is under
        // data.
        map.put("data",data)
        this.setmRequestParams(map)
        this.setmHheaders(CommonFunction.getHeader(false))
        this.setmMethod("POST")
        this.setCacheMode(CacheMode.DEFAULT)
        this.setmRequestUrl(ApiUrlConfig.BaseUrl()+ApiUrlConfig.API_INVOICE_UPDATE)
    }

    fun getOutput(): UpdateInvoiceTitleResult? {
        return this.getmResultObject() as UpdateInvoiceTitleResult?
    }

    override fun DeserializeResult(responseBody: String?): Any? {
        // This is null only for a null or empty body; every other body yields a result object.
        var updateInvoiceTitleResult : UpdateInvoiceTitleResult? = null
        if(!TextUtils.isEmpty(responseBody)){
            if(!JsonUtils.hasJsonArray(responseBody)){
                if(JsonUtils.isJSONValid(responseBody)){
                    updateInvoiceTitleResult = JsonUtils.getInstance().fromJson(responseBody,UpdateInvoiceTitleResult::class.java) 
                }else{
                    updateInvoiceTitleResult = UpdateInvoiceTitleResult()
                }
            }else{
                val httpInvokeItemResult = JsonUtils.parseCommonResult(responseBody)
                // A body flagged by hasJsonArray still gives a result, with code and msg taken
                // from parseCommonResult.
                updateInvoiceTitleResult = UpdateInvoiceTitleResult()

                updateInvoiceTitleResult!!.code = httpInvokeItemResult.code
                updateInvoiceTitleResult!!.msg  = httpInvokeItemResult.msg
            }
        }
        return updateInvoiceTitleResult
    }

    /**
     * It has no fields of its own, so only the inherited code and msg report the outcome.
     */
    inner class UpdateInvoiceTitleResult : HttpInvokeResult(){

    }
}
