/*
 * Shows the details of one invoice, either a normal one or an electronic one, chosen by the extras
 * that toMe puts in the intent. initView reads the id and the flag and asks the presenter for the
 * matching detail. The presenter answers through setNormalDetail or setElectDetail, which fill the
 * same text views, add one row per order through the getInvoiceOrderItem overloads, and toggle the
 * collapsible sections. The id and the download URL are kept in fields so the click handlers set
 * up in initListener can open the electronic invoice in a web view or start the resend screen.
 */
package com.miroren.charge.app.activity.wallet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View

import com.miroren.charge.app.R
import com.miroren.charge.app.activity.BaseActivity
import com.miroren.charge.app.activity.view.wallet.InvoiceDetailView
import com.miroren.charge.app.activity.webview.WebviewActivity
import com.miroren.charge.app.mvp.http.entities.InvoiceDetail
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceChargeOrder
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceDetailRsp
import com.miroren.charge.app.mvp.presenter.wallet.InvoiceDetailPresenter
import com.miroren.charge.app.utils.CommonUtil
import com.miroren.charge.app.utils.DateTimeUtil
import com.miroren.charge.app.utils.HiddenAnimUtils
import com.miroren.charge.app.utils.NumberFormatUtil
import com.miroren.charge.app.weight.InvoiceOrderAddressDialog

import kotlinx.android.synthetic.main.activity_invoice_detail.*
import kotlinx.android.synthetic.main.invoice_order_list_content_item.view.*

import java.text.MessageFormat

class InvoiceDetailActivity : BaseActivity<InvoiceDetailPresenter, InvoiceDetailView>(), InvoiceDetailView {

    /**
     * Read once in initView; true selects the electronic request and layout, false the normal one.
     */
    private var isElect = false

    /**
     * Stays empty if the extra is missing, which the resend button checks before starting the next
     * screen.
     */
    private var id = ""

    /**
     * Filled only by setElectDetail from downloadUrl, so for a normal invoice it stays empty and a
     * tap on the status header does nothing.
     */
    private var electInvoiceUrl = ""

    override fun initPresenter(): InvoiceDetailPresenter {
        return InvoiceDetailPresenter(this)
    }

    override fun initView() {
        // If there are no extras, the defaults remain, so the normal detail is requested with an
        // empty id.
        intent.extras?.let {
            id = it.getString(ID_TAG, "")
            isElect = it.getBoolean(ELECT_TAG, false)
        }
        if (isElect) {
            mPresenter.getElectInvoiceDetail(id)
        } else {
            mPresenter.getNormalInvoiceDetail(id)
        }
        middle_text_tv.setText(R.string.title_invoice_order_detail)
    }

    override fun initListener() {
        back_layout.setOnClickListener { back() }

        baseInfoLayout.setOnClickListener {
            // measure(0, 0) is an unspecified measure spec in both directions, so measuredHeight
            // is the content's natural height, which the animation helper uses as the expanded
            // height.
            baseInfoContentLayout.measure(0, 0)
            HiddenAnimUtils.getInstance(mContext, baseInfoContentLayout, baseInfoRightIv, baseInfoContentLayout.measuredHeight).toggle()
        }

        invoiceContentLayout.setOnClickListener {
            invoiceContentWrapLayout.measure(0, 0)
            HiddenAnimUtils.getInstance(mContext, invoiceContentWrapLayout, invoiceContentRightIv, invoiceContentWrapLayout.measuredHeight).toggle()
        }

        invoiceDetailLayout.setOnClickListener {
            invoiceDetailWrapLayout.measure(0, 0)
            HiddenAnimUtils.getInstance(mContext, invoiceDetailWrapLayout, invoiceDetailRightIv, invoiceDetailWrapLayout.measuredHeight).toggle()
        }

        rl_elect_status_head.setOnClickListener {
            electInvoiceUrl.apply {
                // The labelled return leaves the whole click listener, not just the apply block,
                // so the web view is not opened for an empty URL.
                if (CommonUtil.isEmpty(this)) return@setOnClickListener
            }
            WebviewActivity.toMeWithRightBtn(this, "电子发票", electInvoiceUrl, false)
        }

        btn_elect_resend.setOnClickListener {
            // Guards against an empty id, which only occurs when the screen was started without
            // the extra.
            if (CommonUtil.isEmpty(id)) {
                showToast(R.mipmap.icon_mistaken3, "数据错误,请重新进入重试")
                return@setOnClickListener
            }
            ElectInvoiceResendActivity.toMe(this, id)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setNormalDetail(data: InvoiceDetail?) {
        // Shows the address block and hides the email block and the resend button before any data
        // is checked, so a null result still gets the normal layout.
        isShowElectLayout(false)
        data?.apply {
            // 头部发票状态
            if (dealStatus > 0) {
                // Only positive statuses show the header, and this method never hides it again.
                statusLayout.visibility = View.VISIBLE
            }
            // Statuses 1, 3 and 4 set the status text; 2 or any other value leaves it unchanged.
            when (dealStatus) {
                1 -> { // 提交审核未通过
                    statusTv.setText(R.string.invoice_check_fail)
                    statusRemarkTv.text = remarks
                }
                3 -> {// 提交审核通过
                    statusTv.setText(R.string.invoice_check_pass)
                    statusRemarkTv.text = remarks
                }
                4 -> {// 提交审核完成
                    statusTv.setText(R.string.invoice_check_complete)
                    // The format pattern gets the express company name as the first argument and
                    // the tracking number as the second.
                    statusRemarkTv.text = MessageFormat.format(resources.getString(R.string.invoice_check_complete_remark_format), expressName, expressNumber)
                }
                else -> { // 初始状态或者其它状态

                }
            }
            // 发票订单号
            invoiceOrderNumberTv.text = data.invoiceNumber
            userAccountTv.text = data.currentPhone
            commitDateTv.text = data.createdAt
            // A headType of 0 means personal; any other value is shown as company.
            if (data.headType == 0) {
                invoiceTypeTv.text = resources.getString(R.string.tax_invoice_personal)
            } else {
                invoiceTypeTv.text = resources.getString(R.string.tax_invoice_company)
            }
            invoiceHeadNameTv.text = data.headName
            invoiceTaxNumberTv.text = data.taxpayerNumber
            // paymentFix holds cents: 12345 becomes 123.45, and 1200 becomes 12 because the "#.##"
            // pattern drops trailing zeros.
            totalMoneyTv.text = MessageFormat.format(resources.getString(R.string.rmb), NumberFormatUtil.formatFloat(data.paymentFix.toDouble() / 100, "#.##"))
            receiveAddressTv.text = data.location + data.address
            receiverNameTv.text = data.contacts
            contactNumberTv.text = data.contactPhone
            // The last row gets isLast = true so that its divider is hidden; an empty list adds no
            // rows.
            val total = data.invoiceOrders.size
            if (total > 0) {
                for (index in 0 until total) {
                    if (index == total - 1) {// 表明是最后一条数据
                        invoiceOrderListContentLayout.addView(getInvoiceOrderItem(data.invoiceOrders[index], true))
                    } else {
                        invoiceOrderListContentLayout.addView(getInvoiceOrderItem(data.invoiceOrders[index], false))
                    }
                }
            }
            // Each section is measured only after the rows have been added, so the toggle height
            // includes them.
            baseInfoContentLayout.measure(0, 0)
            HiddenAnimUtils.getInstance(mContext, baseInfoContentLayout, baseInfoRightIv, baseInfoContentLayout.measuredHeight).toggle()

            invoiceContentWrapLayout.measure(0, 0)
            HiddenAnimUtils.getInstance(mContext, invoiceContentWrapLayout, invoiceContentRightIv, invoiceContentWrapLayout.measuredHeight).toggle()

            invoiceDetailWrapLayout.measure(0, 0)
            HiddenAnimUtils.getInstance(mContext, invoiceDetailWrapLayout, invoiceDetailRightIv, invoiceDetailWrapLayout.measuredHeight).toggle()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setElectDetail(data: ElectInvoiceDetailRsp?) {
        // Shows the email block and the resend button and hides the address block.
        isShowElectLayout(true)
        data?.apply {
            electInvoiceUrl = downloadUrl
            // Status 1 leaves resend visible; statuses 0 and 2 hide both the view label and
            // resend; other values keep the visibility set by isShowElectLayout.
            when (status) {
                1 -> {
                    btn_elect_resend.visibility = View.VISIBLE
                }
                0 -> {
                    tv_elect_watch.visibility = View.GONE
                    btn_elect_resend.visibility = View.GONE
                }
                2 -> {
                    tv_elect_watch.visibility = View.GONE
                    btn_elect_resend.visibility = View.GONE
                }
                else -> {
                }
            }
            // 发票订单号
            invoiceOrderNumberTv.text = data.invoiceIndex
            userAccountTv.text = data.phone
            commitDateTv.text = data.invoiceDate
            // Type 2 is personal and has no tax number to show; any other type is company and
            // shows the identifier.
            if (data.type == 2) {
                invoiceTypeTv.text = resources.getString(R.string.tax_invoice_personal)
                invoiceTaxNumberTv.visibility = View.GONE
            } else {
                invoiceTypeTv.text = resources.getString(R.string.tax_invoice_company)
                invoiceTaxNumberTv.visibility = View.VISIBLE
                invoiceTaxNumberTv.text = data.identifier
            }
            invoiceHeadNameTv.text = data.headUp
            // totalAmount is shown as it is with a yuan suffix, with no division by 100, unlike
            // the cents in the normal path.
            totalMoneyTv.text = data.totalAmount.toString() + "元"
            tv_email.text = data.email
            val chargeOrders = data.chargeOrders
            val total = data.chargeOrders.size
            if (chargeOrders.size > 0) {
                for (index in 0 until total) {
                    if (index == total - 1) {// 表明是最后一条数据
                        invoiceOrderListContentLayout.addView(getInvoiceOrderItem(chargeOrders[index], true))
                    } else {
                        invoiceOrderListContentLayout.addView(getInvoiceOrderItem(chargeOrders[index], false))
                    }
                }
            }
            // Only the base info and invoice content sections are toggled here; the detail section
            // is left as it is.
            baseInfoContentLayout.measure(0, 0)
            HiddenAnimUtils.getInstance(mContext, baseInfoContentLayout, baseInfoRightIv, baseInfoContentLayout.measuredHeight).toggle()

            invoiceContentWrapLayout.measure(0, 0)
            HiddenAnimUtils.getInstance(mContext, invoiceContentWrapLayout, invoiceContentRightIv, invoiceContentWrapLayout.measuredHeight).toggle()
        }
    }

    /**
     * Builds one order row for a normal invoice; updatedAt is in seconds, so it is multiplied by
     * 1000 to get milliseconds.
     */
    private fun getInvoiceOrderItem(data: InvoiceDetail.InvoiceOrder, isLast: Boolean = false): View {
        // Inflated with attachToRoot false, so the caller adds the row to the list itself.
        val itemLayout = inflater.inflate(R.layout.invoice_order_list_content_item, viewGroup, false)
        // Dates in the current year drop the year, for example 03-15 14:20; older ones show the
        // full yyyy-MM-dd HH:mm form.
        if (DateTimeUtil.isCurrentYear(DateTimeUtil.getDateTimeString(data.updatedAt * 1000, "yyyy"))) {
            itemLayout.createAtTv.text = DateTimeUtil.getDateTimeString(data.updatedAt * 1000, "MM-dd HH:mm")
        } else {
            itemLayout.createAtTv.text = DateTimeUtil.getDateTimeString(data.updatedAt * 1000, "yyyy-MM-dd HH:mm")
        }
        // The same cents-to-yuan formatting as the total, so 500 shows as 5.
        itemLayout.payAmountTv.text = MessageFormat.format(resources.getString(R.string.rmb), NumberFormatUtil.formatFloat(data.paymentFix.toDouble() / 100, "#.##"))
        if (isLast) {
            itemLayout.bottomLine.visibility = View.GONE
        } else {
            itemLayout.bottomLine.visibility = View.VISIBLE
        }
        itemLayout.detailBtn.setOnClickListener {
            // The address is the province, city, district and address name joined with no
            // separator.
            showAddressDialog(data.province + data.city + data.district + data.addressName)
        }
        return itemLayout
    }

    @SuppressLint("SetTextI18n")
    private fun getInvoiceOrderItem(data: ElectInvoiceChargeOrder, isLast: Boolean = false): View {
        val itemLayout = inflater.inflate(R.layout.invoice_order_list_content_item, viewGroup, false)
        val date = data.orderDate
        itemLayout.createAtTv.text = date
        itemLayout.payAmountTv.text = data.orderAmount.toString() + "元"
        if (isLast) {
            itemLayout.bottomLine.visibility = View.GONE
        } else {
            itemLayout.bottomLine.visibility = View.VISIBLE
        }
        itemLayout.detailBtn.setOnClickListener {
            showAddressDialog(data.orderAddress)
        }
        return itemLayout
    }

    /**
     * Opens the order address dialog built on the activity's root view group.
     */
    private fun showAddressDialog(address: String) {
        InvoiceOrderAddressDialog.Builder(mContext, viewGroup).setMessage(address).create().show()
    }

    /**
     * Switches the screen between the normal layout (address) and the electronic layout (email and
     * resend button).
     */
    private fun isShowElectLayout(isShow: Boolean) {
        val showElectView = (if (isShow) View.VISIBLE else View.GONE)
        val showNormalView = (if (isShow) View.GONE else View.VISIBLE)
        ll_address.visibility = showNormalView
        ll_email.visibility = showElectView
        btn_elect_resend.visibility = showElectView
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_invoice_detail
    }

    companion object {
        /**
         * These keys are shared by toMe, which writes the extras, and initView, which reads them.
         */
        const val ELECT_TAG = "IS_ELECT"
        const val ID_TAG = "ID_TAG"

        /**
         * Starts this screen; isElect selects which detail request and layout are used for the
         * given id.
         */
        fun toMe(act: Activity, isElect: Boolean, id: String) {
            val intent = Intent(act, InvoiceDetailActivity::class.java)
            intent.putExtra(ELECT_TAG, isElect)
            intent.putExtra(ID_TAG, id)
            act.startActivity(intent)
        }
    }
}
