/*
 * Builds a POST request that sends scanned text to the station device analysis endpoint and turns
 * the reply into a StationDeviceAnalysisResult holding a DeviceAnalysis. The init block fills the
 * parameter map, headers, method, cache mode and URL. DeserializeResult then maps the response
 * body to a result object, and getOutput reads it back through getmResultObject.
 */
package com.miroren.charge.app.mvp.http.invokeitems.station

import android.text.TextUtils
import com.miroren.charge.app.common.CommonFunction
import com.miroren.charge.app.config.ApiUrlConfig
import com.miroren.charge.app.mvp.http.entities.DeviceAnalysis
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.http.cache.CacheMode
import com.miroren.charge.app.utils.JsonUtils

class StationDeviceAnalysisInvokeItem(scanContent : String): HttpInvokeItem() {
    init {
        val map = CommonFunction.getmRequestParam()
        // The scanned text is sent unchanged under scan_content.
        map.put("scan_content",scanContent)
        this.setmRequestParams(map)
        this.setmHheaders(CommonFunction.getHeader(false))
        this.setmMethod("POST")
        this.setCacheMode(CacheMode.DEFAULT)
        this.setmRequestUrl(ApiUrlConfig.BaseUrl()+ApiUrlConfig.API_STATION_DEVICE_ANALYSISI)
    }

    override fun DeserializeResult(responseBody: String?): Any {
        // Starting from an empty result means this method never returns null. An empty body, or
        // one that fails isJSONValid, yields a result with data null and code and msg left as
        // HttpInvokeResult sets them.
        var stationDeviceAnalysisResult = StationDeviceAnalysisResult()
        if(!TextUtils.isEmpty(responseBody)){
            if(!JsonUtils.hasJsonArray(responseBody)){
                if(JsonUtils.isJSONValid(responseBody)){
                    stationDeviceAnalysisResult = JsonUtils.getInstance().fromJson(responseBody,StationDeviceAnalysisResult::class.java)
                }
            }else{
                val httpInvokeItemResult = JsonUtils.parseCommonResult(responseBody)
                stationDeviceAnalysisResult.code = httpInvokeItemResult.code
                stationDeviceAnalysisResult.msg  = httpInvokeItemResult.msg
            }
        }
        return stationDeviceAnalysisResult
    }

    fun getOutput() : StationDeviceAnalysisResult {
        // This is a non-null cast, so it throws if getmResultObject is null or of another type;
        // read it only once a result is stored.
        return this.getmResultObject() as StationDeviceAnalysisResult
    }

    inner class StationDeviceAnalysisResult : HttpInvokeResult(){
        var data : DeviceAnalysis? = null
    }
}
