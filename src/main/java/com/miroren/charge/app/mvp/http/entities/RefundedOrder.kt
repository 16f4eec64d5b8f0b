/*
 * Describes one refunded recharge order: order and refund numbers, amounts, status, description
 * and times.
 */
package com.miroren.charge.app.mvp.http.entities

/**
 * Each property has a default, so Kotlin also generates a no-argument constructor.
 */
data class RefundedOrder(
    var isTittle: Boolean = false,
    var timeFlag: String = "",
    var channel: String = "",
    var orderNo: String = "",
    var rechargeTime: String = "",
    var orderAmount: Int = 0,
    var refundOrderNo: String = "",
    var refundTradeNo: String = "",
    var refundAmount: Int = 0,
    var refundStatus: Int = 0,
    var description: String = "",
    var refundTime: String = "",
    var refundRechargeTime: String = ""
) : ICanRefundOrder()
