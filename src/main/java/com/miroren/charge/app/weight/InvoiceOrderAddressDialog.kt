/*
 * Builds a dialog that shows an optional title and message and closes from a close icon. The
 * nested Builder only records the title, message and close listener through chained setters.
 * create then inflates the layout, writes the recorded texts into it and wires the icon, so
 * setters must be called before create to take effect. Each create call makes a new dialog.
 */
package com.miroren.charge.app.weight

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.miroren.charge.app.R

class InvoiceOrderAddressDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    class Builder(val context: Context, val viewGroup: ViewGroup)  {
        private var message: String? = null

        private var title: String? = null

        private var mDialog: Dialog? = null

        private var closeBtnClickListener: DialogInterface.OnClickListener? = null

        fun setMessage(msg: String): Builder {
            this.message = msg
            return this
        }

        fun setMessage(msgId: Int): Builder {
            this.message = context.getText(msgId).toString()
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setTitle(titleId: Int): Builder {
            this.title = context.getText(titleId).toString()
            return this
        }

        fun setCloseBtnClickListener(closeBtnClickListener: DialogInterface.OnClickListener) : Builder {
            this.closeBtnClickListener = closeBtnClickListener
            return this
        }

        fun create(): InvoiceOrderAddressDialog {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialog = InvoiceOrderAddressDialog(context, R.style.Dialog)
            // attachToRoot is false, so viewGroup only lets the root's layout attributes resolve
            // and the view is not added to it; the dialog receives the view through addContentView
            // below.
            val layout = inflater.inflate(R.layout.invoice_order_address_dialog, viewGroup,false)
            dialog.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            // A null or empty title or message leaves whatever text the layout itself defines in
            // that view.
            if ( ! TextUtils.isEmpty(title)) {
                layout.findViewById<TextView>(R.id.titleTv).text = title
            }
            if ( ! TextUtils.isEmpty(message)) {
                layout.findViewById<TextView>(R.id.messageTv).text = message
            }

            // The close icon notifies the close listener, if any, and dismisses the dialog.
            layout.findViewById<ImageView>(R.id.closeDialogIv).setOnClickListener {
                // The listener runs before dismiss and gets BUTTON_NEGATIVE as the button code, so
                // it still sees the dialog showing.
                closeBtnClickListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                dialog.dismiss()
            }

            mDialog = dialog
            return dialog
        }

    }
}
