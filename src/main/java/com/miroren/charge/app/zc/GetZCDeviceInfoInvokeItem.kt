/*
 * Fetches one charging device's details by id with a GET request and turns the JSON reply into a
 * ZCDevice. The constructor reads the stored zc_token once, adds it and the id to the request
 * parameters, and puts the id into the DEVICE_INFO template. A token stored later does not change
 * an item that was already built. DeserializeResult parses the reply body, and output returns that
 * parsed object.
 */
package com.miroren.charge.app.zc

import android.text.TextUtils
import com.miroren.charge.app.MyApplication
import com.miroren.charge.app.common.CommonFunction
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.http.cache.CacheMode
import java.text.MessageFormat
import org.json.JSONObject

class GetZCDeviceInfoInvokeItem(val id: String) : HttpInvokeItem() {

    init {
        val params = CommonFunction.getmRequestParam()
        params.put("token", MyApplication.getVlaue("zc_token", ""))
        params.put("id", id)
        setmRequestParams(params)
        setmMethod("GET")
        setCacheMode(CacheMode.DEFAULT)
        // MessageFormat replaces {0} with the id, so id A1 yields a path ending in device/A1/v1.0.
        setmRequestUrl(MessageFormat.format(ZCConfig.DEVICE_INFO, id))
    }

    /**
     * A null or empty body, or one without a result object, returns a result whose data is null. A
     * non-JSON body makes the JSONObject constructor throw.
     */
    override fun DeserializeResult(responseBody: String?): Any? {
        val result = GetZCDeviceInfoResult()
        if (!TextUtils.isEmpty(responseBody)) {
            val jsonObject = JSONObject(responseBody)
            val data = jsonObject.optJSONObject("result")
            if (data != null) {
                result.data = ZCDevice()
                // The opt getters return an empty string or false for missing fields, so a partial
                // reply still produces a device.
                result.data!!.appVersion = data.optString("appVersion")
                result.data!!.productModel = data.optString("productModel")
                result.data!!.online = data.optBoolean("online")
                result.data!!.id = data.optString("id")
                result.data!!.title = data.optString("title")
                result.data!!.type = data.optString("type")
                // Only key "1" of the status object is kept, and status stays null when there is
                // no status object.
                val status = data.optJSONObject("status")
                if (status != null) {
                    result.data!!.status = status.optString("1")
                }
            }
        }
        return result
    }

    /**
     * The stored result must be the object DeserializeResult built, otherwise the cast throws.
     */
    val output: GetZCDeviceInfoResult
        get() = getmResultObject() as GetZCDeviceInfoResult

    inner class GetZCDeviceInfoResult : HttpInvokeResult() {
        var data: ZCDevice? = null
    }

}
