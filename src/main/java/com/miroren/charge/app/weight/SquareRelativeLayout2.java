package com.miroren.charge.app.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A square RelativeLayout: its height is made equal to the width its parent gives it (the photo
 * cells of the feedback screen).
 */
public class SquareRelativeLayout2 extends RelativeLayout {

    public SquareRelativeLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
