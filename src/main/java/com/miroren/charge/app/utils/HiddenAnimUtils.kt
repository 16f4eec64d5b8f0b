/*
 * Expands and collapses a view by animating its layout height, and swaps an indicator image to
 * match the new state. One shared instance is built on the first request. Every later request
 * overwrites its context, target view, indicator view and height, so toggle acts on whatever the
 * most recent caller passed. toggle picks a direction from the target's current visibility. A
 * visible view shrinks from its present height to 0 and is then hidden. A hidden view is shown and
 * grows from 0 to the stored height. Both directions use createDropAnimator, which writes each
 * animated value into the view's layout params.
 */
package com.miroren.charge.app.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.miroren.charge.app.R

open class HiddenAnimUtils private constructor(private var mContext: Context, private var mHiddenView: View,
                                               private var mDown: View, private var mHeight: Int) {

    companion object {
        private var instance: HiddenAnimUtils? = null
        @Synchronized
        fun getInstance(context: Context, hideView: View, down: View, height: Int): HiddenAnimUtils {
            // The first call constructs the instance. Later calls keep the same object and rebind
            // all four fields.
            if (instance == null)
                instance = HiddenAnimUtils(context, hideView, down, height)
            else {
                instance?.mContext = context
                instance?.mHiddenView = hideView
                instance?.mDown = down
                instance?.mHeight = height
            }
            return instance!!
        }
    }

    private var animation: RotateAnimation? = null

    fun toggle() {
        // The icon is swapped before the visibility check below, so it reads the state from before
        // the toggle.
        startAnimation()
        if (mHiddenView.visibility == View.VISIBLE)
            closeAnimate(mHiddenView)
        else
            openAnim(mHiddenView)
    }

    private fun startAnimation() {

        if (mDown != null) {
            // A view that is still visible is about to collapse, so it gets icon_right_more. A
            // hidden view is about to expand, so it gets icon_expand.
            if (mHiddenView.visibility == View.VISIBLE) {
                (mDown as ImageView).setImageResource(R.mipmap.icon_right_more)
            } else {
                (mDown as ImageView).setImageResource(R.mipmap.icon_expand)
            }
        }
    }

    private fun openAnim(view: View) {
        // The view is made visible first so the growing height can be seen. For example, with
        // mHeight 300 the height steps from 0 up to 300.
        view.visibility = View.VISIBLE
        createDropAnimator(view, 0, mHeight).start()
    }

    private fun closeAnimate(view: View) {
        // The collapse starts from the view's current laid-out height rather than mHeight.
        val anim = createDropAnimator(view, view.height, 0)
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                // The view is hidden only once the height has reached 0, so it stays visible while
                // it shrinks.
                view.visibility = View.GONE
            }
        })
        anim.start()
    }

    private fun createDropAnimator(v: View, start: Int, end: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                val value = animator.animatedValue as Int
                val layoutParams = v.layoutParams
                layoutParams.height = value
                // The params are assigned back to the view, not just mutated, so each frame
                // triggers a new layout pass.
                v.layoutParams = layoutParams
            }
        })
        return animator
    }
}
