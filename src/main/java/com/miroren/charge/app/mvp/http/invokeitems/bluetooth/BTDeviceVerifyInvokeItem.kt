/*
 * Builds a POST request that sends a device name to the Bluetooth verify endpoint and turns the
 * response body into a BTDeviceVerifyResult. The init block fills the request fields held by
 * HttpInvokeItem. DeserializeResult converts the raw body, and output reads the stored result back
 * through a nullable cast.
 */
package com.miroren.charge.app.mvp.http.invokeitems.bluetooth

import android.text.TextUtils
import com.miroren.charge.app.common.CommonFunction
import com.miroren.charge.app.config.ApiUrlConfig
import com.miroren.charge.app.mvp.http.entities.BTDeviceVerify
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.http.cache.CacheMode
import com.miroren.charge.app.utils.JsonUtils

class BTDeviceVerifyInvokeItem(device_name:String) : HttpInvokeItem(){
    init {
        // An empty or null name skips the params entirely, so mRequestParams is not assigned here
        // and no "device" key is put.
        if (!TextUtils.isEmpty(device_name)){
            mRequestParams = CommonFunction.getmRequestParam()?.apply { put("device",device_name)}
        }
        mHheaders = CommonFunction.getHeader(false)
        mMethod = "POST"
        cacheMode = CacheMode.DEFAULT
        mRequestUrl = ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_BLUETOOTH_VERIFY
    }

    val output: BTDeviceVerifyInvokeItem.BTDeviceVerifyResult?
        get() = mResultObject as BTDeviceVerifyInvokeItem.BTDeviceVerifyResult?

    override fun DeserializeResult(responseBody: String?): Any? {
        var result: BTDeviceVerifyResult? = null

        if (!TextUtils.isEmpty(responseBody)) {
            // A body containing a JSON array is not mapped onto data; only its code and message
            // are copied, so data stays null.
            if (JsonUtils.hasJsonArray(responseBody)) {
                result = BTDeviceVerifyResult()
                val result1 = JsonUtils.parseCommonResult(responseBody)
                result.code = result1.getCode()
                result.setMsg(result1.getMsg())
            } else {
                // Any other non-empty body is mapped field by field, so data is filled as a
                // BTDeviceVerify.
                result = JsonUtils.getInstance().fromJson(responseBody, BTDeviceVerifyResult::class.java)
            }
        }
        return result
    }

    inner class BTDeviceVerifyResult : HttpInvokeResult() {
        var data : BTDeviceVerify? = null
    }
}
