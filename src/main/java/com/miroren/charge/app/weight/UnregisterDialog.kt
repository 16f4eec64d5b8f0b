/*
 * Builds a dialog from a layout the caller supplies, whose title, content and two button views are
 * found by ids recorded on the builder, alongside a check box and a protocol text with fixed ids.
 * Setters only store values. create makes the dialog, applies the cancel policy, hides each title,
 * content or button view whose text is empty and wires the clicks. The check box's selected state,
 * flipped from the box or the protocol text, is handed to the second button's callback when that
 * button is pressed.
 */
package com.miroren.charge.app.weight

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.miroren.charge.app.R

class UnregisterDialog {

    class Builder(private val context: Context, private val layoutRes: Int) {

        private var titleId: Int  = 0

        private var title: String  = ""

        private var contentId: Int  = 0

        private var content: CharSequence? = null

        private var btnId: Int = 0

        /**
         * Defaults to a string resource, so the first button is shown unless the caller sets an
         * empty text.
         */
        private var btnText: String  = context.getString(R.string.get_it)

        private var btnId2: Int = 0

        private var btnText2: String  = ""

        /**
         * Governs back-key cancel, outside-touch cancel and the outsideId view's dismiss click
         * together.
         */
        private var cancelable = true

        private var outsideId = 0

        private var btnClickListener: DialogInterface.OnClickListener? = null

        /**
         * This has no default value and is assigned only by setBtn2, the same call that sets
         * btnText2. The second button's click is wired only when btnText2 is non-empty, so that
         * click runs only after this has been assigned.
         */
        private lateinit var btnClickListener2: (dialog: DialogInterface, btnId: Int, isCheck: Boolean) -> Unit

        fun setContentId(contentId: Int): Builder {
            this.contentId = contentId
            return this
        }

        fun setContent(content: String) : Builder {
            this.content = content
            return this
        }

        fun setContent(id: Int) : Builder {
            // getText returns a CharSequence. A styled resource keeps its styling here.
            this.content = context.getText(id)
            return this
        }

        fun setContent(id: SpannableString) : Builder {
            this.content = id
            return this
        }

        fun setTitleId(titleId: Int): Builder {
            this.titleId = titleId
            return this
        }

        fun setTitle(titleId: Int) : Builder {
            this.title = context.getText(titleId) as String
            return this
        }

        fun setTitle(title: String) : Builder {
            this.title = title
            return this
        }

        fun setBtnId(btnId: Int): Builder {
            this.btnId = btnId
            return this
        }

        fun setBtn(btnId: Int, mBtnClickListener: DialogInterface.OnClickListener) : Builder {
            this.btnText = context.getText(btnId) as String
            this.btnClickListener = mBtnClickListener
            return this
        }

        fun setBtn(btnText: String, mBtnClickListener: DialogInterface.OnClickListener) : Builder {
            this.btnText = btnText
            this.btnClickListener = mBtnClickListener
            return this
        }

        fun setBtnId2(btnId: Int): Builder {
            this.btnId2 = btnId
            return this
        }

        fun setBtn2(btnId: Int, mBtnClickListener: (dialog: DialogInterface, btnId: Int, isCheck: Boolean) -> Unit) : Builder {
            this.btnText2 = context.getText(btnId) as String
            this.btnClickListener2 = mBtnClickListener
            return this
        }

        fun setBtn2(btnText: String, mBtnClickListener: (dialog: DialogInterface, btnId: Int, isCheck: Boolean) -> Unit) : Builder {
            this.btnText2 = btnText
            this.btnClickListener2 = mBtnClickListener
            return this
        }

        fun setCancelable(isTrue: Boolean): Builder {
            this.cancelable = isTrue
            return this
        }

        fun setOutsideId(outsideId: Int): Builder {
            this.outsideId = outsideId
            return this
        }

        /**
         * Views are looked up by the ids recorded in the builder. Because these lookups are
         * nullable, the layout may lack a title, content, button or outside view, and the safe
         * calls then skip it.
         */
        fun create(): Dialog {
            val dialog = Dialog(context, R.style.Dialog)
            dialog.setContentView(layoutRes)
            dialog.setCanceledOnTouchOutside(cancelable)
            dialog.setCancelable(cancelable)

            val titleTxt: TextView? = dialog.findViewById(titleId)
            val contentTxt: TextView? = dialog.findViewById(contentId)
            val btn: Button? = dialog.findViewById(btnId)
            val btn2: Button? = dialog.findViewById(btnId2)
            // These two ids are fixed and held in non-null types, so layoutRes must contain both
            // views.
            val checkBox: ImageView = dialog.findViewById(R.id.unregister_protocol_check_box)
            val protocolTxt: TextView = dialog.findViewById(R.id.tv_protocol)
            if (cancelable) {
                dialog.findViewById<View>(outsideId)?.setOnClickListener {
                    dialog.dismiss()
                }
            }
            if (TextUtils.isEmpty(title)) {
                titleTxt?.visibility = View.GONE
            } else {
                titleTxt?.text = title
                titleTxt?.visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(content)) {
                contentTxt?.visibility = View.GONE
            } else {
                contentTxt?.text = content
                contentTxt?.visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(btnText)) {
                btn?.visibility = View.GONE
            } else {
                btn?.visibility = View.VISIBLE
                btn?.text = btnText
                btn?.setOnClickListener {
                    // Neither button dismisses the dialog, so the listener must do so. Both
                    // buttons report BUTTON_NEUTRAL, so a shared listener cannot tell them apart
                    // by that code.
                    btnClickListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
                }
            }

            if (TextUtils.isEmpty(btnText2)) {
                btn2?.visibility = View.GONE
            } else {
                btn2?.visibility = View.VISIBLE
                btn2?.text = btnText2
                btn2?.setOnClickListener {
                    // Passes the check box selection as read at click time, so every toggle made
                    // before the click counts.
                    btnClickListener2(dialog, DialogInterface.BUTTON_NEUTRAL, checkBox.isSelected)
                }
            }
            // The box's selected flag serves as its checked state. The box and the protocol text
            // each flip it, so tapping the text and then the box leaves it where it began.
            checkBox.setOnClickListener {
                it.isSelected = !it.isSelected
            }
            protocolTxt.setOnClickListener {
                checkBox.isSelected = !checkBox.isSelected
            }

            return dialog
        }

    }
}
