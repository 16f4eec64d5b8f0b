/*
 * Posts a phone number and a verification code to the code-verify endpoint and turns the reply
 * into a CodeVerifyResult. The constructor arguments go straight into the request params in init,
 * DeserializeResult parses the body, and output hands back the parsed object through a nullable
 * cast.
 */
package com.miroren.charge.app.mvp.http.invokeitems.login

import android.text.TextUtils
import com.miroren.charge.app.common.CommonFunction
import com.miroren.charge.app.config.ApiUrlConfig
import com.miroren.charge.app.mvp.http.entities.CodeVerify
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.http.cache.CacheMode
import com.miroren.charge.app.utils.JsonUtils

class CodeVerifyInvokeItem(phone:String,verifyCode:String) : HttpInvokeItem(){
    init {
        // Both values are put without an emptiness check, unlike the device name in
        // BTDeviceVerifyInvokeItem.
        mRequestParams = CommonFunction.getmRequestParam()?.apply { put("phone",phone)
            put("verifyCode",verifyCode)}
        mHheaders = CommonFunction.getHeader(false)
        mMethod = "POST"
        cacheMode = CacheMode.DEFAULT
        mRequestUrl = ApiUrlConfig.BaseUrl()+ ApiUrlConfig.API_CODE_VERIFY
    }

    val output:CodeVerifyInvokeItem.CodeVerifyResult?
    get() = mResultObject as CodeVerifyInvokeItem.CodeVerifyResult?

    override fun DeserializeResult(responseBody: String?): Any? {
        var result: CodeVerifyResult? = null

        if (!TextUtils.isEmpty(responseBody)) {
            // Bodies that contain a JSON array keep only code and message, so data remains null.
            if (JsonUtils.hasJsonArray(responseBody)) {
                result = CodeVerifyResult()
                val result1 = JsonUtils.parseCommonResult(responseBody)
                result.code = result1.getCode()
                result.setMsg(result1.getMsg())
            } else {
                // Otherwise the whole body is mapped onto CodeVerifyResult, so data is read from
                // the JSON.
                result = JsonUtils.getInstance().fromJson(responseBody, CodeVerifyResult::class.java)
            }
        }
        return  result
    }

    inner class CodeVerifyResult : HttpInvokeResult() {
        var data : CodeVerify? = null
    }
}
