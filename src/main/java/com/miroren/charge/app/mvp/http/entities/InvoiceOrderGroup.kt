/*
 * Groups one month's orders for selection, with enable, selected and position flags.
 */
package com.miroren.charge.app.mvp.http.entities

class InvoiceOrderGroup {
    var selected = false
    var month: String? = ""
    var childs: MutableList<InvoiceOrder>? = null
    var enable = true//是否可选
    var position = 0
}
