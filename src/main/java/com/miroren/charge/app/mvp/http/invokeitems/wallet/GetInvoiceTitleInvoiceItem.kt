/*
 * Fetches one invoice title by numeric id and maps the reply into a GetInvoiceTitleResult whose
 * data is an InvoiceAndMail.InvoiceBean. The id is wrapped in a JSON object, which is sent as a
 * string under the data key. DeserializeResult builds the result from the body, and getOutput
 * returns it as a nullable value.
 */
package com.miroren.charge.app.mvp.http.invokeitems.wallet

import android.text.TextUtils
import com.miroren.charge.app.common.CommonFunction
import com.miroren.charge.app.config.ApiUrlConfig
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.mvp.http.entities.InvoiceAndMail
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.http.cache.CacheMode
import com.miroren.charge.app.utils.JsonUtils
import org.json.JSONObject

class GetInvoiceTitleInvoiceItem(id:Int) : HttpInvokeItem() {
    init {
        val jsonObject = JSONObject()
        jsonObject.put("id",id)

        val map = CommonFunction.getmRequestParam()
        // The id is sent as a JSON string, not a plain field: for id 7 the parameter becomes
        // data={"id":7}.
        map.put("data",jsonObject.toString())

        this.setmRequestParams(map)
        this.setmHheaders(CommonFunction.getHeader(false))
        this.setmMethod("POST")
        this.setCacheMode(CacheMode.DEFAULT)
        this.setmRequestUrl(ApiUrlConfig.BaseUrl()+ApiUrlConfig.API_INVOICE_GET)
    }

    fun getOutput(): GetInvoiceTitleResult? {
        return this.getmResultObject() as GetInvoiceTitleResult?
    }

    override fun DeserializeResult(responseBody: String?): Any? {
        // This is null only for a null or empty body. An invalid JSON body still produces an empty
        // result with data null.
        var getInvoiceTitleResult : GetInvoiceTitleResult? = null
        if(!TextUtils.isEmpty(responseBody)){
            if(!JsonUtils.hasJsonArray(responseBody)){
                if(JsonUtils.isJSONValid(responseBody)){
                    getInvoiceTitleResult = JsonUtils.getInstance().fromJson(responseBody,GetInvoiceTitleResult::class.java)
                }else{
                    getInvoiceTitleResult = GetInvoiceTitleResult()
                }
            }else{
                // For a body flagged by hasJsonArray, only code and msg are copied from
                // parseCommonResult, and data stays null.
                getInvoiceTitleResult = GetInvoiceTitleResult()
                val httpInvokeItemResult = JsonUtils.parseCommonResult(responseBody)
                getInvoiceTitleResult!!.code = httpInvokeItemResult.code
                getInvoiceTitleResult!!.msg  = httpInvokeItemResult.msg
            }
        }
        return getInvoiceTitleResult
    }

    /**
     * The data field is filled by fromJson from the matching key of a valid JSON object body.
     */
    inner class GetInvoiceTitleResult : HttpInvokeResult() {
        var data : InvoiceAndMail.InvoiceBean? = null
    }
}
