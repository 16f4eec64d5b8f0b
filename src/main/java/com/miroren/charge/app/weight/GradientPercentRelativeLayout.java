/*
 * Gives a PercentRelativeLayout a radial gradient background between a start and an end colour,
 * with a radius taken from the view's height. Because the radius needs the height, the gradient is
 * applied at once when the size is already known, and otherwise after the first layout pass
 * through a one-time listener. Colours come from XML attributes at construction and can be changed
 * later with setColors.
 */
package com.miroren.charge.app.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.miroren.charge.app.R;

public class GradientPercentRelativeLayout extends PercentRelativeLayout {
    private int mStartColor = Color.parseColor("#59595B");
    private int mEndColor = Color.parseColor("#35363a");
    private Rect mRect;
    private int mWidth;
    private int mHeight;

    public GradientPercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public GradientPercentRelativeLayout(Context context) {
        this(context, null);
    }

    public GradientPercentRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Index 1 of the styleable is read as the start colour and index 0 as the end colour;
        // missing attributes keep the field defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientPercentRelativeLayout);
        mStartColor = a.getColor(1, mStartColor);
        mEndColor = a.getColor(0, mEndColor);
        setGradientDrawable(mStartColor, mEndColor);
        a.recycle();
    }

    private void setGradientDrawable(final int startColor, final int endColor) {
        // mWidth and mHeight are set only by the layout listener, so before the first layout both
        // are 0 and the background waits for that pass.
        if (mWidth > 0 && mHeight > 0) {
            setBg(startColor, endColor);
        } else {
            // wait for the first layout to know the size
            this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mWidth = getWidth();
                    mHeight = getHeight();
                    setBg(startColor, endColor);
                    // Removed after its first call so the background is set once per registration
                    // rather than on every layout pass.
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
    }

    private void setBg(int startColor, int endColor) {
        mRect = new Rect(0, 0, mWidth, mHeight);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{startColor, endColor});
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Integer division happens first: a height of 100 gives 100 / 3 = 33, then 33 * 2 = 66 px.
        drawable.setGradientRadius(mHeight / 3 * 2);
        setBackgroundDrawable(drawable);
    }

    /**
     * Stores the new colours and re-applies the background, immediately if the size is already
     * known; returns this so calls can be chained.
     */
    public GradientPercentRelativeLayout setColors(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        setGradientDrawable(mStartColor, mEndColor);
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

}
