/*
 * Lets the user resend an electronic invoice to an email address. The invoice index comes from the
 * launch extras under ID_TAG, set by toMe, and the email is prefilled from the config value stored
 * under "user_emil". The submit button is enabled only while the index is non-empty and the email
 * passes VerifyInputContentUtil.isEmail, and this is checked again on every text change.
 * Submitting builds an ElectInvoiceResendReq and passes it to the presenter. The presenter can
 * call back through the ElectInvoiceResendView methods, where saveEmail stores the email and
 * closes the screen.
 */
package com.miroren.charge.app.activity.wallet

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.miroren.charge.app.MyApplication
import com.miroren.charge.app.R
import com.miroren.charge.app.activity.BaseActivity
import com.miroren.charge.app.activity.view.wallet.ElectInvoiceResendView
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceResendReq
import com.miroren.charge.app.mvp.presenter.wallet.ElectInvoiceResendPresenter
import com.miroren.charge.app.utils.CommonUtil
import com.miroren.charge.app.utils.VerifyInputContentUtil
import com.miroren.charge.app.weight.MyDialog

class ElectInvoiceResendActivity : BaseActivity<ElectInvoiceResendPresenter, ElectInvoiceResendView>(), ElectInvoiceResendView {
    /**
     * Stays empty when the intent has no extras, and an empty index keeps the submit button
     * disabled.
     */
    private var id_2 = ""
    /**
     * Holds the latest email. The text watcher stores it trimmed, so a request carries the trimmed
     * text after any edit.
     */
    private var email = ""

    override fun initPresenter(): ElectInvoiceResendPresenter {
        return ElectInvoiceResendPresenter(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_elect_invoice_resend
    }

    override fun initView() {
        intent.extras?.let {
            // The "" default keeps the field non-null when the key is absent.
            id_2 = it.getString(ID_TAG, "")
        }
        findViewById<TextView>(R.id.middle_text_tv).setText(R.string.elect_invoice_resend)
        MyApplication.myConfig?.let {
            email = it.getVlaue("user_emil", "") as String
        }
        findViewById<EditText>(R.id.et_email).setText(email)
        // Places the cursor at the end of the prefilled address.
        findViewById<EditText>(R.id.et_email).setSelection(email.length)
        // Example: a stored valid email with an empty index leaves the button disabled, because
        // both conditions must hold.
        if (!CommonUtil.isEmpty(id_2) && VerifyInputContentUtil.isEmail(email)) {
            setSubmitBtnEnable(true)
        } else {
            setSubmitBtnEnable(false)
        }
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.back_layout).setOnClickListener {
            back()
        }
        findViewById<EditText>(R.id.et_email).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // The text is trimmed before both the validity check and the request, so
                // surrounding spaces do not reach either.
                email = editable.toString().trim()

                if (!CommonUtil.isEmpty(id_2) && VerifyInputContentUtil.isEmail(email)) {
                    setSubmitBtnEnable(true)
                } else {
                    setSubmitBtnEnable(false)
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int,
                                           i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }
        })

        findViewById<Button>(R.id.btn_elect_resend_submit).setOnClickListener {
            doResend()
        }
    }

    override fun setSubmitBtnEnable(enable: Boolean) {
        // isSelected is set alongside isEnabled so that both states always change together.
        findViewById<Button>(R.id.btn_elect_resend_submit).isSelected = enable
        findViewById<Button>(R.id.btn_elect_resend_submit).isEnabled = enable
    }

    /**
     * The positive button runs the same doResend as the submit button. The submit click itself
     * calls doResend directly rather than showing this dialog.
     */
    override fun showConfirmSubmitDialog() {
        val dialog = MyDialog.Builder(mContext, viewGroup)
        dialog.setTitle(R.string.submit_confirm)
        dialog.setMessage(R.string.submit_open_invoice_confirm_message)
        dialog.setNegativeButton(R.string.cancel) { di, i ->
            di.dismiss()
        }
        dialog.setPositiveButton(R.string.sure) { di, i ->
            di.dismiss()
            doResend()
        }
        dialog.create().show()
    }

    private fun doResend() {
        // The email and index are read at call time, so the request reflects the text as it was at
        // the moment of the click.
        val req = ElectInvoiceResendReq()
        req.apply {
            this.email = this@ElectInvoiceResendActivity.email
            this.invoiceIndex = id_2
        }
        mPresenter.resend(req)
    }

    /**
     * The email is written under the same key that initView reads, so the next resend is prefilled
     * with it. The screen then closes.
     */
    override fun saveEmail() {
        MyApplication.myConfig?.let {
            it.putValue("user_emil", email)
        }
        finish()
    }

    companion object {
        /**
         * This key is shared by toMe and initView and must stay the same in both.
         */
        const val ID_TAG = "ID_TAG"
        fun toMe(act: Activity, id: String) {
            val intent = Intent(act, ElectInvoiceResendActivity::class.java)
            intent.putExtra(ID_TAG, id)
            act.startActivity(intent)
        }
    }

}
