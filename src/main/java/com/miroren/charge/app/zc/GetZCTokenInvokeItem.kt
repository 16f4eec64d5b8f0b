/*
 * Requests an access token with a GET call signed from a timestamp, a random nonce and the app
 * secret, then parses the reply into ZCToken. The constructor builds and signs the parameters
 * once, so the timestamp and nonce are fixed when the item is created. DeserializeResult maps the
 * body with JsonUtils, and output returns it as GetZCTokenResult.
 */
package com.miroren.charge.app.zc

import android.text.TextUtils
import com.miroren.charge.app.common.CommonFunction
import com.miroren.charge.app.mvp.http.entities.HttpInvokeResult
import com.miroren.charge.app.net.HttpInvokeItem
import com.miroren.charge.app.net.http.cache.CacheMode
import com.miroren.charge.app.utils.JsonUtils
import com.miroren.charge.app.utils.StringUtil
import org.json.JSONObject

class GetZCTokenInvokeItem : HttpInvokeItem() {


    init {
        val params = CommonFunction.getmRequestParam()
        params.put("appId", ZCConfig.APP_ID)
        params.put("timestamp", ZCUtil.instance.getTimestamp())
        params.put("nonce", ZCUtil.instance.generateNonce())
        // The timestamp and nonce are read back from params so the signature uses exactly the
        // values sent. APP_SECRET only enters the signature and is never added as a parameter.
        params.put("signature", StringUtil.getSha1("", params.get("timestamp"), params.get("nonce"), ZCConfig.APP_SECRET))
        setmRequestParams(params)
        setmMethod("GET")
        setCacheMode(CacheMode.DEFAULT)
        setmRequestUrl(ZCConfig.TOKEN)
    }

    override fun DeserializeResult(responseBody: String?): Any {
        val result = GetZCTokenResult()
        // A body that fails JsonUtils.isJSONValid is not parsed, which leaves data null.
        if (!TextUtils.isEmpty(responseBody) && JsonUtils.isJSONValid(responseBody)) {
            val jsonObject = JSONObject(responseBody)
            // Only a reply with a top-level token key is mapped, so callers must null-check data.
            if (jsonObject.has("token")) {
                result.data = JsonUtils.getInstance().fromJson(responseBody, ZCToken::class.java)
            }
        }
        return result
    }

    val output: GetZCTokenResult
        get() = getmResultObject() as GetZCTokenResult

    inner class GetZCTokenResult : HttpInvokeResult() {
        var data: ZCToken? = null
    }

}
