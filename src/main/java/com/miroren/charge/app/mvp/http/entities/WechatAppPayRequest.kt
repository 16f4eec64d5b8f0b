package com.miroren.charge.app.mvp.http.entities

import java.io.Serializable

/**
 * wechat app pay request entity
 */

class WechatAppPayRequest (
    var appid: String = "",
    var partnerid: String = "",
    var packageStr: String = "",
    var noncestr: String = "",
    var prepayid: String = "",
    var timestamp: String = "",
    var sign: String = ""
) : Serializable
