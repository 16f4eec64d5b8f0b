/*
 * Serializable unregister result: a status code defaulting to -1 and a failure reason.
 */
package com.miroren.charge.app.mvp.http.entities

import java.io.Serializable

data class UnregisterRsp(
    var succStat: Int = -1,
    var failReason: String = ""
) : Serializable
