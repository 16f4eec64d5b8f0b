/*
 * Holds view helpers: one measures a view that has not been laid out, and one switches a view
 * between GONE and VISIBLE.
 */
package com.miroren.charge.app.utils

import android.view.View

fun getUnDisplayViewSize(view: View): IntArray {
    val majorSize = IntArray(2)
    // With an UNSPECIFIED spec, the view reports the size it wants without any parent limit. The
    // result is returned as [width, height].
    val w = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED)
    val h = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED)
    view.measure(w, h)
    majorSize[0] = view.measuredWidth
    majorSize[1] = view.measuredHeight
    return majorSize
}

fun setVisibility(view: View?, isShow: Boolean) {

    view?.run {
        // Only the GONE and VISIBLE states are switched. An INVISIBLE view is left as it is, and a
        // null view is ignored.
        if (visibility == View.GONE && isShow)
            visibility = View.VISIBLE
        else if (visibility == View.VISIBLE && !isShow)
            visibility = View.GONE
    }


}
