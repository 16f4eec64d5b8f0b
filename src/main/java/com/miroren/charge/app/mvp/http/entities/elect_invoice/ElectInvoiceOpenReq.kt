/*
 * Serializable request data for opening an electronic invoice: the header, the identifier, the
 * email and the order numbers to include.
 */
package com.miroren.charge.app.mvp.http.entities.elect_invoice

import java.io.Serializable

/**
 * type is an Int content code that defaults to 0, and orderNumbers starts as an empty list rather
 * than null.
 */
data class ElectInvoiceOpenReq(var headUp: String = "",                     // 发票抬头
                               var type: Int = 0,                           // 内容类型
                               var identifier: String = "",                 // 识别号
                               var email: String = "",                      // 邮箱
                               var orderNumbers: ArrayList<String> = arrayListOf()):    // 订单号
        Serializable
