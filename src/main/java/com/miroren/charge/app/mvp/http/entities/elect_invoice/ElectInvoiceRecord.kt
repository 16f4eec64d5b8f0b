package com.miroren.charge.app.mvp.http.entities.elect_invoice

import java.io.Serializable

/**
 * 电子发票（列表）-电子发票 实体
 */
open class ElectInvoiceRecord(

        var invoiceIndex: String = "",
        var invoiceDate: String = "",
        /** 发票金额 */
        var totalAmount: String = "",
        /** 发票抬头 */
        var headUp: String = "",
        /** 纳税人识别号 */
        var identifier: String = "",
        var type: Int = 0,
        var status: Int = 0,
        /** 发送邮箱地址 */
        var email: String = ""
) : Serializable
