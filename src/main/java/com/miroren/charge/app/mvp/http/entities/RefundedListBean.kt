/*
 * Paged list of refunded orders, with a total order count and a page count.
 */
package com.miroren.charge.app.mvp.http.entities

/**
 * Extends ICanRefundOrder, so it can be passed wherever that type is expected.
 */
data class RefundedListBean(
        var total: Int = 0,             //订单总数
        var pageCount: Int = 0,         //页数
        var refundOrders: ArrayList<RefundedOrder> = arrayListOf()
) : ICanRefundOrder()
