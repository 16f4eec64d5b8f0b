/*
 * Response to a refund query, giving a success flag, failure reason, account balance and
 * refundable and non-refundable totals in fen, plus the orders that can be refunded.
 */
package com.miroren.charge.app.mvp.http.entities

import java.io.Serializable

/**
 * The default succStat of -1 is neither of the documented values 0 or 1, so a default instance
 * shows no outcome.
 */
data class RefundOrderBean(
        var succStat: Int = -1,                                 //0: 失败     1：成功
        var failReason: String = "",                            //失败原因
        var balance: Int = 0,                                   //当前账户余额（分）
        var refundableAmount: Int = 0,                          //可退全部金额
        var nonRefundableAmount: Int = 0,                       //不可退全部金额
        var refundableOrders: ArrayList<CanRefundOrder> = arrayListOf() //可退款订单
) : Serializable
