/*
 * Refund summary with amounts held as strings defaulting to "0.00", typed as ICanRefundOrder like
 * CanRefundOrder.
 */
package com.miroren.charge.app.mvp.http.entities

data class CanRefundHead(var balance: String = "0.00", var refundableAmount: String = "0.00", var nonRefundableAmount: String = "0.00") : ICanRefundOrder()
