package com.miroren.charge.app.mvp.http.entities.elect_invoice

import com.miroren.charge.app.mvp.http.entities.base_v3.BaseRspV3

import java.util.ArrayList

/**
 * 电子发票-发票列表
 */
data class ElectInvoiceRecordsRsp(
        var totalCount: Int = 0,
        var pageSize: Int = 0,
        var pageNo: Int = 0,
        var invoiceRecords: ArrayList<ElectInvoiceRecord> = arrayListOf()
) : BaseRspV3()
