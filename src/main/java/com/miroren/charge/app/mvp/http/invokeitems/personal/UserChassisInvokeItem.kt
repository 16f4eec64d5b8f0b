/*
 * Posts a real name and a plate number to the user chassis endpoint and turns the reply into a
 * UserChassisResult. The parameters are put into the request map during init, DeserializeResult
 * parses the body, and output casts mResultObject to the non-null result type. Parsing follows the
 * same three-way split as FinalShareInvokeItem: an empty or invalid body gives a default result,
 * an array body gives only a code and a message, and valid non-array JSON gives the full result.
 */
package com.miroren.charge.app.mvp.http.invokeitems.personal

import android.text.TextUtils
import com.miroren.charge.app.common.CommonFunction
import com.miroren.charge.app.config.ApiUrlConfig
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.mvp.http.entities.UserChassis
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.http.cache.CacheMode
import com.miroren.charge.app.utils.JsonUtils

class UserChassisInvokeItem(real_name:String,plate_number:String):HttpInvokeItem() {
    init {
        // If getmRequestParam returns null, neither field is put and mRequestParams is set to
        // null.
        mRequestParams = CommonFunction.getmRequestParam()?.apply {
            put("real_name",real_name)
            put("plate_number",plate_number)
        }
        mHheaders = CommonFunction.getHeader(false)
        mMethod = "POST"
        cacheMode = CacheMode.DEFAULT
        mRequestUrl = ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_USER_CHASSIS
    }
    val output: UserChassisInvokeItem.UserChassisResult
        get() = mResultObject as UserChassisInvokeItem.UserChassisResult

    override fun DeserializeResult(responseBody: String?): Any? {

        // This default result is returned unchanged for an empty body, or for non-array text that
        // fails isJSONValid.
        var result = UserChassisResult()
        if (!TextUtils.isEmpty(responseBody)) {
            if (!JsonUtils.hasJsonArray(responseBody)) {
                if (JsonUtils.isJSONValid(responseBody)) {
                    result = JsonUtils.getInstance()!!.fromJson(
                        responseBody,
                        UserChassisResult::class.java
                    )
                }
            } else {

                // An array body copies only its code and message onto the default result, so data
                // stays null.
                val result1 = JsonUtils.parseCommonResult(responseBody)
                result.code = result1.getCode()
                result.setMsg(result1.getMsg())
            }
        }

        return  result
    }

    inner class UserChassisResult : HttpInvokeResult() {
        var data: UserChassis? = null
    }
}
