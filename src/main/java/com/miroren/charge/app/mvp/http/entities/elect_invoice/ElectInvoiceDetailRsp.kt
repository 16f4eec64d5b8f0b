/*
 * Extends ElectInvoiceRecord with a phone number, a download address and the list of charge
 * orders.
 */
package com.miroren.charge.app.mvp.http.entities.elect_invoice

/**
 * chargeOrders defaults to a new empty list for each instance, so it is never null unless null is
 * assigned.
 */
data class ElectInvoiceDetailRsp(var phone: String = "",                    // 手机号
                                 var downloadUrl: String = "",              // 下载地址
                                 var chargeOrders: ArrayList<ElectInvoiceChargeOrder> = arrayListOf()):    // 订单列表
        ElectInvoiceRecord()
