package com.miroren.charge.app.mvp.http.entities

import java.io.Serializable

/**
 * wechat pay info request entity
 */

data class WechatPayInfoReq(var type: String = "", var amount: Int = 0) : Serializable
