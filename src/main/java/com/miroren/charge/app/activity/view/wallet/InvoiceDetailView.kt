/*
 * Extends BaseView with two update callbacks, one taking an InvoiceDetail and the other an
 * ElectInvoiceDetailRsp; both parameters are nullable.
 */
package com.miroren.charge.app.activity.view.wallet

import com.miroren.charge.app.activity.view.BaseView
import com.miroren.charge.app.mvp.http.entities.InvoiceDetail
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceDetailRsp

/**
 * Function: 发票详情页面接口
 */
interface InvoiceDetailView : BaseView {
    fun setNormalDetail(data: InvoiceDetail?)           //普票发票页面更新
    fun setElectDetail(data: ElectInvoiceDetailRsp?)    //电子发票页面更新
}
