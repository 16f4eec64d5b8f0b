/*
 * Reserves a header slot above each item that starts a run of equal index tags and paints headers
 * in two layers: onDraw paints each visible header in its reserved slot behind the items, and
 * onDrawOver paints a pinned header for the first child on top of them. Adapter positions become
 * data positions by subtracting headerViewCount, and tagAt returns null for any position outside
 * mDatas, so header rows get no header. Sizes set through the dp setters are converted to pixels
 * at call time with the density read in the constructor.
 */
package com.miroren.charge.app.weight.list_index.index.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.miroren.charge.app.weight.list_index.index.indexbar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Group headers of an indexed list: above the first item of each index tag (set by IndexBar) a
 * bar with the tag is drawn, and the current group's bar stays at the top while the list
 * scrolls, pushed up by the next one. Sizes are given in dp (text size in sp), colours as colour
 * resources.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    /**
     * Read once here; the default 30 dp slot on a density of 2 gives 60 px.
     */
    private final float density;
    private List<? extends BaseIndexPinyinBean> mDatas;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Slot height in pixels, used both for the offset and for drawing, so the two always agree.
     */
    private int height;
    private int areaMargin;
    private float radius;
    private int textLeftMargin;
    private boolean drawLine;
    private int headerViewCount;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        this.context = context;
        this.mDatas = datas;
        density = context.getResources().getDisplayMetrics().density;
        height = (int) (30 * density);
        textPaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The beans need their tags already set by IndexBar; a bean with a null or empty tag starts no
     * group.
     */
    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        return this;
    }

    public SuspensionDecoration setHeight(int dp) {
        height = (int) (dp * density);
        return this;
    }

    public SuspensionDecoration setBgColor(int colorRes) {
        bgPaint.setColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public SuspensionDecoration setTextSize(int sp) {
        textPaint.setTextSize(sp * context.getResources().getDisplayMetrics().scaledDensity);
        return this;
    }

    public SuspensionDecoration setTextColor(int colorRes) {
        textPaint.setColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public SuspensionDecoration setLineColor(int colorRes) {
        linePaint.setColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    /** A one-pixel line under each header bar. */
    public SuspensionDecoration isDrawLine(boolean drawLine) {
        this.drawLine = drawLine;
        return this;
    }

    /** Margin of the bar on every side. */
    public SuspensionDecoration setAreaMargin(int dp) {
        areaMargin = (int) (dp * density);
        return this;
    }

    public SuspensionDecoration setRadius(int dp) {
        radius = dp * density;
        return this;
    }

    /** Added to the text's 10 dp inset. */
    public SuspensionDecoration setTextLeftMargin(int dp) {
        textLeftMargin = (int) (dp * density);
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int count) {
        headerViewCount = count;
        return this;
    }

    private String tagAt(int dataPosition) {
        // Gives null for header rows (negative data positions), for NO_POSITION after the
        // subtraction, and for positions past the end.
        if (mDatas == null || dataPosition < 0 || dataPosition >= mDatas.size()) {
            return null;
        }
        return mDatas.get(dataPosition).getBaseIndexTag();
    }

    /** Whether the item at this data position starts a group. */
    private boolean startsGroup(int dataPosition) {
        String tag = tagAt(dataPosition);
        // With tags A, A, B, data positions 0 and 2 start groups and position 1 does not, since
        // its tag equals the one before it.
        return !TextUtils.isEmpty(tag) && (dataPosition == 0 || !tag.equals(tagAt(dataPosition - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view whose adapter position is NO_POSITION (-1) stays negative after the subtraction
        // and gets no offset.
        int position = parent.getChildAdapterPosition(view) - headerViewCount;
        if (startsGroup(position)) {
            // Only the top is offset, pushing the item down by the slot height to make room for
            // its header.
            outRect.set(0, height, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child) - headerViewCount;
            if (startsGroup(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The header sits directly above the item and its top margin, inside the slot
                // reserved in getItemOffsets.
                int bottom = child.getTop() - params.topMargin;
                drawHeader(c, parent, bottom - height, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first) - headerViewCount;
        String tag = tagAt(position);
        // A header row at the top has no tag, so nothing is pinned.
        if (tag == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next group's header pushes this one up as it reaches it.
        String nextTag = tagAt(position + 1);
        // With a 60 px slot and no padding, if the first child's bottom is at 40 and the next item
        // starts a new group, the header is drawn from -20 to 40 and leaves the screen with that
        // child.
        if (nextTag != null && !nextTag.equals(tag) && first.getBottom() < top + height) {
            top = first.getBottom() - height;
        }
        drawHeader(c, parent, top, tag);
    }

    private void drawHeader(Canvas c, RecyclerView parent, int top, String tag) {
        float left = parent.getPaddingLeft() + areaMargin;
        float right = parent.getWidth() - parent.getPaddingRight() - areaMargin;
        float bottom = top + height;
        // The rounded bar is inset by areaMargin on all four sides of the slot.
        c.drawRoundRect(new RectF(left, top + areaMargin, right, bottom - areaMargin), radius, radius, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The text is centred on the full slot height, not on the inset bar.
        float baseline = top + (height - fm.bottom - fm.top) / 2;
        // The text starts 10 dp plus textLeftMargin right of the bar's left edge.
        c.drawText(tag, left + 10 * density + textLeftMargin, baseline, textPaint);
        if (drawLine) {
            // The line fills the last pixel row of the slot, below the bar's inset bottom edge.
            c.drawRect(left, bottom - 1, right, bottom, linePaint);
        }
    }
}
