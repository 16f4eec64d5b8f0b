/*
 * Lets the user choose between a personal and a company invoice title, then opens
 * AddInvoiceTitleActivity with an int "type" extra that records the choice. It also listens for
 * the local success broadcast for an added title or mailing address and finishes itself when that
 * broadcast arrives. The receiver is registered once, in the first onResume, and is released in
 * onDestroy.
 */
package com.miroren.charge.app.activity.wallet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.miroren.charge.app.R
import com.miroren.charge.app.activity.BaseActivity
import com.miroren.charge.app.activity.view.BaseView
import com.miroren.charge.app.mvp.presenter.CommonPresenter
import com.miroren.charge.app.utils.LocalBroadcastUtils

class ChooseInvoiceTitleTypeActivity : BaseActivity<CommonPresenter, BaseView>() {

    /**
     * No presenter is created, because this screen makes no requests of its own.
     */
    override fun initPresenter(): CommonPresenter? {
        return null
    }

    override fun setLayoutId(): Int {
        return R.layout.choose_invoice_title_type
    }

    override fun initView() {
        findViewById<TextView>(R.id.middle_text_tv).setText(R.string.add_tax_invoice_title)
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.back_layout).setOnClickListener {
            back()
        }
        findViewById<RelativeLayout>(R.id.invoiceTypePersonalLayout).setOnClickListener {
            val bundle = Bundle()
            // 0 marks the personal choice, and the company handler sends 1 under the same "type"
            // key.
            bundle.putInt("type", 0)
            openActivity(AddInvoiceTitleActivity::class.java, bundle)
        }
        findViewById<RelativeLayout>(R.id.invoiceTypeCompanyLayout).setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", 1)
            openActivity(AddInvoiceTitleActivity::class.java, bundle)
        }


    }

    /**
     * Stays null until the first onResume. The null check there relies on this field, so the
     * receiver is registered only once.
     */
    private var myReceiver: MyReceiver? = null

    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val action = it.action
                // This string must match the action added to the filter in onResume, and any other
                // action is ignored.
                if ("com.miroren.charge.app.ADD_INVOICE_TITLE_OR_ADDRESS_MAIL_SUCCESS" == action) {//添加成功后关闭
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs each time the screen returns to the front, so the null check prevents
        // repeat registration. Because the receiver is never unregistered on pause, it still hears
        // the broadcast while AddInvoiceTitleActivity is on top.
        if (null == myReceiver) {
            myReceiver = MyReceiver()
            val filter = IntentFilter()
            filter.addAction("com.miroren.charge.app.ADD_INVOICE_TITLE_OR_ADDRESS_MAIL_SUCCESS")
            LocalBroadcastUtils.register(this, myReceiver!!, filter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is unregistered and the field cleared, so a later onResume on a new
        // instance starts fresh.
        if (myReceiver != null) {
            LocalBroadcastUtils.unregister(this, myReceiver!!)
            myReceiver = null
        }
    }
}
