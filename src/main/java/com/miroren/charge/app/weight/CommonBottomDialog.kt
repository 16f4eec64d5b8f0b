/*
 * Shows a full-width dialog anchored to the bottom of the screen, inflated from a layout resource.
 * Each id in ids is wired to the listener at the same position. A tap runs that listener and then
 * dismisses the dialog.
 */
package com.miroren.charge.app.weight

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.miroren.charge.app.R
import com.miroren.charge.app.callback.IBottomDialogListener

class CommonBottomDialog {
    companion object {
        /**
         * 显示底部弹窗
         */
        fun showBottomDialog(mContext: Context, layoutRes: Int, ids: IntArray, vararg listeners: IBottomDialogListener) {
            val dialog = Dialog(mContext, R.style.pop_dialog)
            dialog.setContentView(layoutRes)
            val window = dialog.window!!
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.dialogWindowAnim)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
            // The window is sized after show() so that it spans the full screen width and wraps
            // its content height.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // ids[i] pairs with listeners[i]. Ids with no matching view are skipped. A matched
            // view with no listener at its index throws when it is tapped.
            for (i in ids.indices) {
                dialog.findViewById<View>(ids[i])?.setOnClickListener { v ->
                    listeners[i].onClicked()
                    dialog.dismiss()
                }
            }
        }
    }
}
