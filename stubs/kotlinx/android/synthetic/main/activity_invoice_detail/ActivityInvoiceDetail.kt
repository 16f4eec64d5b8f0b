/**
 * Stands in for the Kotlin Android Extensions plugin's generated accessors (the plugin is gone
 * from Kotlin 1.8 on): the views of layout activity_invoice_detail that InvoiceDetailActivity
 * uses, each looked up by its id.
 */
package kotlinx.android.synthetic.main.activity_invoice_detail

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.miroren.charge.app.R

/**
 * Each access here calls findViewById again. The plugin's generated accessors keep found views in
 * a cache for each activity, so repeated reads in this stub repeat the lookup.
 */
val Activity.back_layout: LinearLayout get() = findViewById(R.id.back_layout)
val Activity.middle_text_tv: TextView get() = findViewById(R.id.middle_text_tv)
val Activity.btn_elect_resend: Button get() = findViewById(R.id.btn_elect_resend)
val Activity.ll_address: LinearLayout get() = findViewById(R.id.ll_address)
val Activity.ll_email: LinearLayout get() = findViewById(R.id.ll_email)
val Activity.rl_elect_status_head: RelativeLayout get() = findViewById(R.id.rl_elect_status_head)
val Activity.tv_elect_watch: TextView get() = findViewById(R.id.tv_elect_watch)
val Activity.tv_email: TextView get() = findViewById(R.id.tv_email)
val Activity.baseInfoLayout: RelativeLayout get() = findViewById(R.id.baseInfoLayout)
val Activity.baseInfoContentLayout: LinearLayout get() = findViewById(R.id.baseInfoContentLayout)
val Activity.baseInfoRightIv: ImageView get() = findViewById(R.id.baseInfoRightIv)
val Activity.invoiceContentLayout: RelativeLayout get() = findViewById(R.id.invoiceContentLayout)
val Activity.invoiceContentWrapLayout: LinearLayout get() = findViewById(R.id.invoiceContentWrapLayout)
val Activity.invoiceContentRightIv: ImageView get() = findViewById(R.id.invoiceContentRightIv)
val Activity.invoiceDetailLayout: RelativeLayout get() = findViewById(R.id.invoiceDetailLayout)
val Activity.invoiceDetailWrapLayout: LinearLayout get() = findViewById(R.id.invoiceDetailWrapLayout)
val Activity.invoiceDetailRightIv: ImageView get() = findViewById(R.id.invoiceDetailRightIv)
val Activity.invoiceOrderListContentLayout: LinearLayout get() = findViewById(R.id.invoiceOrderListContentLayout)
val Activity.statusLayout: LinearLayout get() = findViewById(R.id.statusLayout)
val Activity.statusTv: TextView get() = findViewById(R.id.statusTv)
val Activity.statusRemarkTv: TextView get() = findViewById(R.id.statusRemarkTv)
val Activity.invoiceOrderNumberTv: TextView get() = findViewById(R.id.invoiceOrderNumberTv)
val Activity.userAccountTv: TextView get() = findViewById(R.id.userAccountTv)
val Activity.commitDateTv: TextView get() = findViewById(R.id.commitDateTv)
val Activity.invoiceTypeTv: TextView get() = findViewById(R.id.invoiceTypeTv)
val Activity.invoiceHeadNameTv: TextView get() = findViewById(R.id.invoiceHeadNameTv)
val Activity.invoiceTaxNumberTv: TextView get() = findViewById(R.id.invoiceTaxNumberTv)
val Activity.totalMoneyTv: TextView get() = findViewById(R.id.totalMoneyTv)
val Activity.receiveAddressTv: TextView get() = findViewById(R.id.receiveAddressTv)
val Activity.receiverNameTv: TextView get() = findViewById(R.id.receiverNameTv)
val Activity.contactNumberTv: TextView get() = findViewById(R.id.contactNumberTv)
