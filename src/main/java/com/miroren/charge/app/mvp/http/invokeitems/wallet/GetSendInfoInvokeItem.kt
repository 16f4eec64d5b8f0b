/*
 * Fetches one mailing address record by numeric id and maps the reply into a GetSendInfoResult
 * whose data is an InvoiceAndMail.AddressBean. The id is sent inside a JSON object string under
 * the data key. The request is set up in init, DeserializeResult turns the body into a result, and
 * getOutput casts it back as a nullable value.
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

class GetSendInfoInvokeItem(id:Int) : HttpInvokeItem() {
    init {
        val jsonObject = JSONObject()
        jsonObject.put("id",id)

        val map = CommonFunction.getmRequestParam()
        // For id 12 the request carries data={"id":12}, built by JSONObject.toString.
        map.put("data",jsonObject.toString())

        this.setmRequestParams(map)
        this.setmHheaders(CommonFunction.getHeader(false))
        this.setmMethod("POST")
        this.setCacheMode(CacheMode.DEFAULT)
        this.setmRequestUrl(ApiUrlConfig.BaseUrl()+ApiUrlConfig.API_ADDRESS_GET)
    }

    fun getOutput(): GetSendInfoResult? {
        return this.getmResultObject() as GetSendInfoResult?
    }

    override fun DeserializeResult(responseBody: String?): Any? {
        // This is null only when the body is null or empty. Invalid JSON gives an empty result,
        // and valid JSON fills data through fromJson.
        var getSendInfoResult : GetSendInfoResult? = null
        if(!TextUtils.isEmpty(responseBody)){
            if(!JsonUtils.hasJsonArray(responseBody)){
                if(JsonUtils.isJSONValid(responseBody)){
                    getSendInfoResult = JsonUtils.getInstance().fromJson(responseBody,GetSendInfoResult::class.java)
                }else{
                    getSendInfoResult = GetSendInfoResult()
                }
            }else{
                // For a body flagged by hasJsonArray, code and msg come from parseCommonResult,
                // and data is left null.
                val httpInvokeItemResult = JsonUtils.parseCommonResult(responseBody)
                getSendInfoResult = GetSendInfoResult()
                getSendInfoResult!!.code = httpInvokeItemResult.code
                getSendInfoResult!!.msg  = httpInvokeItemResult.msg
            }
        }
        return getSendInfoResult
    }

    inner class GetSendInfoResult : HttpInvokeResult() {
        var data : InvoiceAndMail.AddressBean? = null
    }
}
