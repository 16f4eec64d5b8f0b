/**
 * Stands in for the Kotlin Android Extensions plugin's generated accessors (the plugin is gone
 * from Kotlin 1.8 on): the views of layout invoice_order_list_content_item, looked up by id on an
 * inflated row (InvoiceDetailActivity).
 */
package kotlinx.android.synthetic.main.invoice_order_list_content_item.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.miroren.charge.app.R

val View.createAtTv: TextView get() = findViewById(R.id.createAtTv)
val View.payAmountTv: TextView get() = findViewById(R.id.payAmountTv)
val View.bottomLine: View get() = findViewById(R.id.bottomLine)
val View.detailBtn: Button get() = findViewById(R.id.detailBtn)
