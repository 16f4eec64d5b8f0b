package com.miroren.charge.app.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A swipe-to-reveal row: the first child fills the row, the views after it sit beyond its right
 * edge and slide in when the row is swiped left. A tap on one of them (or on a child of it) is
 * reported with onLeftViewClickListener; the first horizontal move of a swipe with
 * onDirectionJudged.
 */
public class SwipeLinearLayout extends LinearLayout {
    /** scrollAuto direction that closes the row; any other value opens it. */
    private static final int DIRECTION_SHRINK = 11;

    private final Scroller scroller;
    private final int touchSlop;
    private OnSwipeListener onSwipeListener;
    private float downX, downY, lastX;

    public SwipeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0) {
                ViewGroup group = (ViewGroup) child;
                for (int j = 0; j < group.getChildCount(); j++) {
                    listenClick(group.getChildAt(j));
                }
            } else {
                listenClick(child);
            }
        }
    }

    private void listenClick(View view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSwipeListener != null) {
                    onSwipeListener.onLeftViewClickListener(SwipeLinearLayout.this, v);
                }
            }
        });
    }

    /** Width of the views beyond the first: how far the row can slide. */
    private int hiddenWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            // The first child takes the whole row; the others keep their own width.
            View first = getChildAt(0);
            first.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            for (int i = 1; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (onSwipeListener != null) {
                        onSwipeListener.onDirectionJudged(this, dx < 0);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(hiddenWidth(), x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollAuto(getScrollX() > hiddenWidth() / 2 ? 0 : DIRECTION_SHRINK);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Slides the row closed (11) or open (any other value). */
    public void scrollAuto(int direction) {
        int target = direction == DIRECTION_SHRINK ? 0 : hiddenWidth();
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    public interface OnSwipeListener {
        /** The swipe's direction is known: toLeft opens the row. */
        void onDirectionJudged(SwipeLinearLayout view, boolean toLeft);

        /** A view beyond the first child was tapped. */
        void onLeftViewClickListener(SwipeLinearLayout view, View childView);
    }
}
