/*
 * Gson fills this paper-invoice history record by mapping its snake_case JSON keys onto camelCase
 * properties, so a renamed property keeps working as long as its SerializedName string stays the
 * same. The record covers the invoice head, the taxpayer number, delivery contacts and express
 * tracking, and ends with a list of the orders the invoice covers. Contact phone comes from the
 * plain phone key and is kept apart from current_phone.
 */
package com.miroren.charge.app.mvp.http.entities

import com.google.gson.annotations.SerializedName

/**
 * 申请开具历史纸质发票记录
 */
class InvoiceDetail(
        @SerializedName("deal_status")
        val dealStatus: Int,
        @SerializedName("remarks")
        val remarks: String,
        @SerializedName("invoice_number")
        val invoiceNumber: String,
        @SerializedName("current_phone")
        val currentPhone: String,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("head_type")
        val headType: Int,
        @SerializedName("head_name")
        val headName: String,
        @SerializedName("taxpayer_number")
        val taxpayerNumber: String,
        @SerializedName("payment_fix")
        val paymentFix: Int,
        @SerializedName("address")
        val address: String,
        @SerializedName("location")
        val location: String,
        @SerializedName("contacts")
        val contacts: String,
        @SerializedName("phone")
        val contactPhone: String,
        @SerializedName("express_name")
        val expressName: String,
        @SerializedName("express_number")
        val expressNumber: String,
        @SerializedName("invoice_order")
        val invoiceOrders: MutableList<InvoiceOrder> = mutableListOf()
) {
    /**
     * One order tied to the invoice; updatedAt is read from the created_at key and typed Long,
     * unlike the outer String createdAt, and paymentFix repeats per order the key the invoice
     * itself also carries.
     */
    inner class InvoiceOrder(
            @SerializedName("created_at")
            val updatedAt: Long,
            @SerializedName("payment_fix")
            val paymentFix: Int,
            @SerializedName("order_id")
            val orderId: Int,
            @SerializedName("address_name")
            val addressName: String,
            @SerializedName("province")
            val province: String,
            @SerializedName("city")
            val city: String,
            @SerializedName("district")
            val district: String
    )
}
