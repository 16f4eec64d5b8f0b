/*
 * Holds a WeChat app payment response as a Serializable data class.
 */
package com.miroren.charge.app.mvp.http.entities

import java.io.Serializable

/**
 * Only wechatAppPayRequest has no default, so every constructor call must pass it, even as null.
 */
data class WechatPayInfoRsp(var succStat: Int = -1,          // 是否成功
                            var failReason: String = "",                  // 错误原因
                            var wechatAppPayRequest: WechatAppPayRequest?): Serializable
