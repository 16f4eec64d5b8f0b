package com.miroren.charge.app.mvp.http.entities.elect_invoice

/**
 * 电子发票-提醒开票
 */
data class ElectInvoiceRemindRsp(
        var illustration: String = ""
)
