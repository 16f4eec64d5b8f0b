/*
 * Lets LinearLayout children be sized as fractions of this layout. onMeasure has the helper
 * rewrite each child's params from its percent info before the normal measure, and onLayout
 * restores the params afterwards, so each measure pass starts again from the inflated values.
 */
package com.miroren.charge.app.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentLayoutHelper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose children take the percent attributes of the support percent library
 * (app:layout_widthPercent, app:layout_heightPercent, app:layout_marginTopPercent, ...), sized
 * through its PercentLayoutHelper as that library's own layouts are.
 */
public class PercentLinearLayout extends LinearLayout {
    /**
     * Bound to this layout; it works on the LayoutParams of the children.
     */
    private final PercentLayoutHelper mHelper = new PercentLayoutHelper(this);

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children need this subclass's params, which carry the percent info; with plain
        // LinearLayout params the helper finds none.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a widthPercent of 50% under a 400 px exact width spec gives the child a
        // width of 200 px before LinearLayout measures it.
        mHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When the helper reports a child measured too small and has changed its params, the
        // layout is measured a second time with them.
        if (mHelper.handleMeasuredStateTooSmall()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Without this the percent sizes from this pass would remain the child's params for the
        // next measure.
        mHelper.restoreOriginalParams();
    }

    public static class LayoutParams extends LinearLayout.LayoutParams
            implements PercentLayoutHelper.PercentLayoutParams {
        private PercentLayoutHelper.PercentLayoutInfo mPercentLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // The percent attributes are parsed once, when the child is inflated.
            mPercentLayoutInfo = PercentLayoutHelper.getPercentLayoutInfo(c, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return mPercentLayoutInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            // A percent size may stand in for layout_width/layout_height.
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
        }
    }
}
