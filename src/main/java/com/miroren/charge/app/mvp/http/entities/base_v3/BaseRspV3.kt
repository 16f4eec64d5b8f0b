/*
 * Open Serializable base class that holds a success status and a failure reason.
 */
package com.miroren.charge.app.mvp.http.entities.base_v3

import java.io.Serializable

open class BaseRspV3(var succStat: Int = -1,          // 是否成功
                     var failReason: String = ""):
    Serializable
