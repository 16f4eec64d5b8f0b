package com.miroren.charge.app.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.miroren.charge.app.R;


/**
 * A RelativeLayout whose height always follows its width, multiplied by a ratio read from XML
 * (0.41 when the attribute is absent, 0.33 when built without attributes). The width is resolved
 * from the parent's width constraint, and both sizes are then passed to the normal RelativeLayout
 * measure as exact values.
 */
public class HeightFromWidthRelativeLayout extends RelativeLayout {

    private float heightPercent = 0.33f;

    public HeightFromWidthRelativeLayout(Context context) {
        super(context);
    }

    public HeightFromWidthRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HeightFromWidth);
        // Index 0 of the HeightFromWidth styleable holds the ratio; the same read is repeated in
        // the three-argument constructor.
        heightPercent = a.getFloat(0, .41f);
        a.recycle();
    }

    public HeightFromWidthRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HeightFromWidth);
        heightPercent = a.getFloat(0, .41f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY or AT_MOST and the 0 default for
        // UNSPECIFIED, so an unconstrained width yields 0 width and 0 height.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        // With a 1080 px width and the 0.41 default, 1080 * 0.41 = 442.8 is truncated to a 442 px
        // height, whatever the parent's height spec asked for.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() * heightPercent), View.MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
