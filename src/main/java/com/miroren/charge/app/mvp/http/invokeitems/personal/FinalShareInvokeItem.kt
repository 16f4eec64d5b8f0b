/*
 * Sends a POST with no parameters to the final share endpoint and turns the reply into a
 * FinalShareResult. init fills only the headers, method, cache mode and URL. DeserializeResult
 * returns an object on every path, and output casts the stored result to the non-null type.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal

import android.text.TextUtils
import com.miroren.charge.app.common.CommonFunction
import com.miroren.charge.app.config.ApiUrlConfig
import com.miroren.charge.app.mvp.http.entities.FinalShare
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.http.cache.CacheMode
import com.miroren.charge.app.utils.JsonUtils

class FinalShareInvokeItem:HttpInvokeItem() {

    init {
        mHheaders = CommonFunction.getHeader(false)
        mMethod = "POST"
        cacheMode = CacheMode.DEFAULT
        mRequestUrl = ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_FINAL_SHARE
    }
    val output: FinalShareResult
        get() = mResultObject as FinalShareResult

    override fun DeserializeResult(responseBody: String?): Any? {

        // Starting from a default result means an empty body, or non-array text that is not valid
        // JSON, still returns an object with the default code and message and a null data.
        var result = FinalShareResult()
        if (!TextUtils.isEmpty(responseBody)) {
            if (!JsonUtils.hasJsonArray(responseBody)) {
                // Validity is checked first, so malformed text never reaches fromJson.
                if (JsonUtils.isJSONValid(responseBody)) {
                    result = JsonUtils.getInstance()!!.fromJson(
                        responseBody,
                        FinalShareResult::class.java
                    )
                }
            } else {

                val result1 = JsonUtils.parseCommonResult(responseBody)
                result.code = result1.getCode()
                result.setMsg(result1.getMsg())
            }
        }

        return  result
    }

    inner class FinalShareResult : HttpInvokeResult() {
        var data: FinalShare? = null
    }
}
