/*
 * Requests the strop device list for a station by posting an arbitrary data value, then turns the
 * reply into a StationDeviceStropsResult. The constructor sets every request field on
 * HttpInvokeItem, DeserializeResult parses the body, and output exposes the parsed object. The
 * branching is the reverse of the Bluetooth and code-verify items: here a body with an array is
 * the shape that gets fully parsed.
 */
package com.miroren.charge.app.mvp.http.invokeitems.common

import android.text.TextUtils
import com.miroren.charge.app.common.CommonFunction
import com.miroren.charge.app.config.ApiUrlConfig
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.mvp.http.entities.StropDevice
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.http.cache.CacheMode
import com.miroren.charge.app.utils.JsonUtils

class StationDeviceStropsInvokeItem(data:Any) : HttpInvokeItem(){
    init {
        // data is put as given, whatever its type; if getmRequestParam returns null, the safe call
        // makes mRequestParams null.
        mRequestParams = CommonFunction.getmRequestParam()?.apply { put("data",data)}
        mHheaders = CommonFunction.getHeader(false)
        mMethod = "POST"
        cacheMode = CacheMode.DEFAULT
        mRequestUrl = ApiUrlConfig.BaseUrl() + ApiUrlConfig.API_STATION_DEVICE_STROPS
    }

    /**
     * Null when mResultObject is null: DeserializeResult returns null for an empty body.
     */
    val output: StationDeviceStropsInvokeItem.StationDeviceStropsResult?
        get() = mResultObject as StationDeviceStropsInvokeItem.StationDeviceStropsResult?

    override fun DeserializeResult(responseBody: String?): Any? {
        var result: StationDeviceStropsResult? = null

        if (!TextUtils.isEmpty(responseBody)) {
            // the payload is a list, so an array response is parsed in full
            if (JsonUtils.hasJsonArray(responseBody)) {
                result = JsonUtils.getInstance().fromJson(responseBody, StationDeviceStropsResult::class.java)
            } else {
                // A body without a JSON array keeps only code and message, so data stays null. For
                // example, a reply that carries a code and a message but no list yields a result
                // with that code and message and a null data field.
                result = StationDeviceStropsResult()
                val result1 = JsonUtils.parseCommonResult(responseBody)
                result.code = result1.getCode()
                result.setMsg(result1.getMsg())
            }
        }
        return result
    }

    inner class StationDeviceStropsResult : HttpInvokeResult() {
        var data : List<StropDevice>? = null
    }
}
