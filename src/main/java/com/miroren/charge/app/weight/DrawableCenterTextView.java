/*
 * A TextView that draws its left compound drawable and its text as one block centred horizontally,
 * by shifting the whole canvas before the normal drawing runs. The shift uses the measured width
 * of the full text plus the drawable's intrinsic width and the drawable padding, so it fits
 * single-line text with a left drawable.
 */
package com.miroren.charge.app.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {
    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // Index 0 of getCompoundDrawables() is the left drawable; top, right and bottom
            // drawables are not counted.
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                // shift so that the left drawable and the text sit centred together
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // For a 300 px view, 100 px of text, a 24 px drawable and 8 px padding, the body
                // is 132 px and everything is moved right by 84 px; the translate must come before
                // super.onDraw for the shift to apply.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }

}
