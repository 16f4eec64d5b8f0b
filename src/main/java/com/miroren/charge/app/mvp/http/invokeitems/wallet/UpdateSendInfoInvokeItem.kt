/*
 * Sends updated mailing address data and keeps the code and msg of the reply in an
 * UpdateSendInfoResult. The caller supplies the data string already serialized, and it is placed
 * under the data key unchanged. The request is configured in init, DeserializeResult maps the
 * body, and getOutput returns the result as a nullable value.
 */
package com.miroren.charge.app.mvp.http.invokeitems.wallet

import android.text.TextUtils
import com.miroren.charge.app.common.CommonFunction
import com.miroren.charge.app.config.ApiUrlConfig
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.http.cache.CacheMode
import com.miroren.charge.app.utils.JsonUtils

class UpdateSendInfoInvokeItem(data:String) : HttpInvokeItem() {
    init {
        val map = CommonFunction.getmRequestParam()
        // The string is sent verbatim, so its format is entirely up to the caller.
        map.put("data",data)
        this.setmRequestParams(map)
        this.setmHheaders(CommonFunction.getHeader(false))
        this.setmMethod("POST")
        this.setCacheMode(CacheMode.DEFAULT)
        this.setmRequestUrl(ApiUrlConfig.BaseUrl()+ApiUrlConfig.API_ADDRESS_UPDATE)
    }

    fun getOutput(): UpdateSendInfoResult? {
        return this.getmResultObject() as UpdateSendInfoResult?
    }

    override fun DeserializeResult(responseBody: String?): Any? {
        // This is null only for a null or empty body. Invalid JSON gives an empty result, and
        // valid JSON is read through fromJson.
        var updateSendInfoResult : UpdateSendInfoResult? = null
        if(!TextUtils.isEmpty(responseBody)){
            if(!JsonUtils.hasJsonArray(responseBody)){
                if(JsonUtils.isJSONValid(responseBody)){
                    updateSendInfoResult = JsonUtils.getInstance().fromJson(responseBody,UpdateSendInfoResult::class.java)
                }else{
                    updateSendInfoResult = UpdateSendInfoResult()
                }
            }else{
                val httpInvokeItemResult = JsonUtils.parseCommonResult(responseBody)
                // For a body flagged by hasJsonArray, a fresh result takes code and msg from
                // parseCommonResult.
                updateSendInfoResult = UpdateSendInfoResult()

                updateSendInfoResult!!.code = httpInvokeItemResult.code
                updateSendInfoResult!!.msg  = httpInvokeItemResult.msg
            }
        }
        return updateSendInfoResult
    }

    /**
     * It declares nothing beyond HttpInvokeResult, so callers check only code and msg.
     */
    inner class UpdateSendInfoResult : HttpInvokeResult(){

    }
}
