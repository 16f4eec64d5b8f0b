/*
 * Builds dialogs from a caller-supplied layout, in one of two ways. Builder collects view ids,
 * texts, listeners and a cancel flag. create() then inflates the layout, fills in or hides each
 * view, and returns an unshown Dialog. The companion's showDialog shows a dialog at once and wires
 * click ids to listeners by position. In both paths, a view that cannot be found is skipped
 * through safe calls.
 */
package com.miroren.charge.app.weight

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.miroren.charge.app.R

class CommonDialog {
    open class Builder(private val context: Context, private val layoutRes: Int) {
        /**
         * Each *Id field is a view id inside layoutRes. It is paired with the text and listener
         * fields that create() binds to that view.
         */
        private var titleId: Int = 0
        private var title: String = ""
        private var contentId: Int = 0
        private var content: CharSequence? = null
        private var btnId: Int = 0
        private var btnId2: Int = 0
        private var btnClickListener: DialogInterface.OnClickListener? = null
        private var btnClickListener2: DialogInterface.OnClickListener? = null
        /**
         * This defaults to the get_it string, so the first button is shown unless its text is set
         * to empty. btnText2 defaults to empty, so the second button stays hidden until setBtn2 is
         * called.
         */
        private lateinit var btnText: String
        private var btnText2 = ""
        /**
         * This flag controls back-press cancel, outside-touch cancel, and whether the outsideId
         * view dismisses the dialog.
         */
        private var cancelable = true
        private var outsideId: Int = 0

        init {
            btnText = context.getString(R.string.get_it)
        }

        /**
         * 设置内容 text
         */
        fun setContentId(contentId: Int): Builder {
            this.contentId = contentId
            return this
        }

        /**
         * 设置 text
         */
        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setContent(content: Int): Builder {
            // getText keeps any styling in the resource, since content is a CharSequence.
            this.content = context.getText(content)
            return this
        }

        /**
         * 设置 spannable
         */
        fun setContent(content: SpannableString): Builder {
            this.content = content
            return this
        }

        /**
         * 设置 title
         */
        fun setTitleId(titleId: Int): Builder {
            this.titleId = titleId
            return this
        }

        fun setTitle(title: Int): Builder {
            // The result is cast to String, so this expects a plain, unstyled string resource. The
            // same holds for setBtn and setBtn2 with resource ids.
            this.title = context.getText(title) as String
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * 设置 button
         */
        fun setBtnId(btnId: Int): Builder {
            this.btnId = btnId
            return this
        }

        fun setBtn(btnText: Int, listener: DialogInterface.OnClickListener): Builder {
            this.btnText = context.getText(btnText) as String
            this.btnClickListener = listener
            return this
        }

        fun setBtn(btnText: String, listener: DialogInterface.OnClickListener): Builder {
            this.btnText = btnText
            this.btnClickListener = listener
            return this
        }

        /**
         * 设置 button2
         */
        fun setBtnId2(btnId: Int): Builder {
            this.btnId2 = btnId
            return this
        }

        fun setBtn2(btnText: Int, listener: DialogInterface.OnClickListener): Builder {
            this.btnText2 = context.getText(btnText) as String
            this.btnClickListener2 = listener
            return this
        }

        fun setBtn2(btnText: String, listener: DialogInterface.OnClickListener): Builder {
            this.btnText2 = btnText
            this.btnClickListener2 = listener
            return this
        }

        /**
         * 点击弹出外区域是否可消失
         */
        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        /**
         * 设置弹出框弹出外区域的 view
         */
        fun setOutsideId(outsideId: Int): Builder {
            this.outsideId = outsideId
            return this
        }

        /**
         * The dialog is returned without being shown, so the caller must call show().
         */
        fun create(): Dialog {
            val dialog = Dialog(context, R.style.Dialog)
            dialog.setContentView(layoutRes)
            dialog.setCanceledOnTouchOutside(cancelable)
            dialog.setCancelable(cancelable)

            val tvTitle: TextView? = dialog.findViewById(titleId)
            val tvContent: TextView? = dialog.findViewById(contentId)
            val btnLeft: Button? = dialog.findViewById(btnId)
            val btnRight: Button? = dialog.findViewById(btnId2)
            // When cancelable is false, the outside view gets no click handler.
            if (cancelable) {
                dialog.findViewById<View>(outsideId)?.setOnClickListener({
                    dialog.dismiss()
                })
            }

            when {
                // An empty title hides the title view instead of showing blank text.
                TextUtils.isEmpty(title) -> tvTitle?.visibility = View.GONE
                else -> {
                    tvTitle?.text = title
                    tvTitle?.visibility = View.VISIBLE
                }
            }

            when {
                // A null content counts as empty, so the content view is hidden when no content
                // was set.
                TextUtils.isEmpty(content) -> tvContent?.visibility = View.GONE
                else -> {
                    tvContent?.text = content
                    tvContent?.visibility = View.VISIBLE
                }
            }

            when {
                TextUtils.isEmpty(btnText) -> {
                    btnLeft?.visibility = View.GONE
                }
                else -> {
                    btnLeft?.visibility = View.VISIBLE
                    btnLeft?.text = btnText
                    // The button does not dismiss the dialog. The listener receives the dialog and
                    // must close it itself. Both buttons report BUTTON_NEUTRAL, so they are told
                    // apart by listener, not by the which argument.
                    btnLeft?.setOnClickListener({
                        btnClickListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
                    })
                }
            }

            when {
                TextUtils.isEmpty(btnText2) -> {
                    btnRight?.visibility = View.GONE
                }
                else -> {
                    btnRight?.visibility = View.VISIBLE
                    btnRight?.text = btnText2
                    btnRight?.setOnClickListener({
                        btnClickListener2?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
                    })
                }
            }

            return dialog
        }
    }

    companion object {
        /**
         * 显示弹窗
         */
        fun showDialog(mContext: Context, layoutRes: Int, outsideId: Int, ids: IntArray, vararg listeners: DialogInterface.OnClickListener): Dialog {
            val dialog = Dialog(mContext, R.style.pop_dialog)
            dialog.setContentView(layoutRes)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
            dialog.findViewById<View>(outsideId)?.setOnClickListener {
                dialog.dismiss()
            }

            for (i in ids.indices) {
                dialog.findViewById<View>(ids[i])?.setOnClickListener { v ->
                    listeners[i].onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
                    dialog.dismiss()
                }
            }
            return dialog
        }
    }
}
