/*
 * Describes one charge order on an electronic invoice, with its date, amount and address all kept
 * as strings.
 */
package com.miroren.charge.app.mvp.http.entities.elect_invoice

import java.io.Serializable

data class ElectInvoiceChargeOrder(var orderDate: String = "",              // 订单日期
                                   var orderAmount: String = "",            // 开票金额
                                   var orderAddress: String = ""):          // 充电地址
    Serializable
