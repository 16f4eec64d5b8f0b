/*
 * Request naming a source order, the refund amount in fen and the channel code to refund through.
 */
package com.miroren.charge.app.mvp.http.entities

import java.io.Serializable

data class RefundItRequestBean(
        var orderNo: String,    //源订单号
        var refundAmount: Int,  //退款金额（分）
        var channel: String     //退款渠道：WXPAY，ALIPAY，WALLET, CASH6066, CASHCTRIP
) : Serializable
