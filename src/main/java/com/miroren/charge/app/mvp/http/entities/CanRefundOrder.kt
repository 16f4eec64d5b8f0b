package com.miroren.charge.app.mvp.http.entities

//退款金额单位为：分
data class CanRefundOrder(
        var channel: String = "",
        var rechargeTime: String = "",
        var amount: Int = 0,
        var refundableAmount: Int = 0,
        var moneyUsed: Int = 0,
        var orderNo: String = "",
        var refundOrderId: String = ""
) : ICanRefundOrder()
