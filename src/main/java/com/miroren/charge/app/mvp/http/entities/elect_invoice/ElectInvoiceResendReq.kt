package com.miroren.charge.app.mvp.http.entities.elect_invoice

import java.io.Serializable

/**
 * 电子发票（列表）-电子发票-重新发送电子发票
 */
data class ElectInvoiceResendReq(
        var invoiceIndex: String = "",
        var email: String = ""
) : Serializable
