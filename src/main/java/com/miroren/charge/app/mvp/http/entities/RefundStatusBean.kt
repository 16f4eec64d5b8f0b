/*
 * Response giving a refund's state, a text description and the newly generated refund order
 * number.
 */
package com.miroren.charge.app.mvp.http.entities

import java.io.Serializable

/**
 * refundStatus defaults to -1, outside the documented 0 to 2 range.
 */
data class RefundStatusBean(
        var refundStatus: Int = -1,                              //0：退款中  1：退款成功   2：退款失败
        var description: String = "",                           //描述
        var refundOrderNo: String = ""                          //新生成的退款订单号
) : Serializable
