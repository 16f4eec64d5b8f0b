/*
 * Holds the app credentials and endpoint addresses that the token and device requests use, all as
 * compile-time constants.
 */
package com.miroren.charge.app.zc

/**
 * 智能充电桩平台
 *
 * 平台鉴权说明：
 *
 * 平台采用AppID与AppSecret进行检验：
 * AppId:开发者应用ID，由平台颁发；
 * AppSecret:开发者应用密码，由平台颁发；
 *
 * 平台通过Token来进行接口权限验证，开发者在调用业务接口前，需要进行Token的获取，在获取token时，需要通过平台应用密码进行签名。
 */
class ZCConfig {
    /**
     * TOKEN and DEVICE_INFO are built from BASE_URL. DEVICE_INFO keeps {0} as the MessageFormat
     * slot for the device id.
     */
    companion object {
        /**
         * 应用id
         */
        const val APP_ID = "YOUR_APP_ID"

        /**
         * 应用Secret
         */
        const val APP_SECRET = "YOUR_APP_SECRET"

        /**
         * 请求的baseUrl
         */
        const val BASE_URL = "https://api.xcharger.net/"

        /**
         * 服务器的token:GET
         */
        const val TOKEN = "${BASE_URL}token/v1.0"

        /**
         *获取设备详情信息:GET
         */
        const val DEVICE_INFO = "${BASE_URL}device/{0}/v1.0"


    }
}
