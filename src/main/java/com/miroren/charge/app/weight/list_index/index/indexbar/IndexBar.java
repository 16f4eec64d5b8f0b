/*
 * Keeps a list of index letters, draws them evenly spaced down the view and maps touches back to a
 * letter. setmSourceDatas is the data path: it writes each bean's pinyin and tag, sorts the list
 * in place unless told it is already sorted, and with needRealIndex replaces the letters with the
 * tags found. A press finds the first bean with that tag and scrolls the layout manager to it,
 * shifted by headerViewCount. Both flags are read inside setmSourceDatas, so setNeedRealIndex and
 * setSourceDatasAlreadySorted must be called before it.
 */
package com.miroren.charge.app.weight.list_index.index.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.miroren.charge.app.weight.list_index.index.indexbar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The side index of a list (A to Z and #): setmSourceDatas gives every item its index tag and
 * sorts the list by it; touching a letter shows it in the pressed-text view and scrolls the list
 * to the letter's first item. With setNeedRealIndex(true) only the tags of the items are shown.
 */
public class IndexBar extends View {
    /**
     * Twenty-seven entries with "#" last, the same place the sort gives "#" items.
     */
    private static final String[] ALPHABET = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Starts as the full alphabet; setmSourceDatas replaces it with the items' tags when
     * needRealIndex is set.
     */
    private final List<String> indexes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private boolean needRealIndex;
    private boolean sourceDatasAlreadySorted;
    private int headerViewCount;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp converted to pixels with the font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        Collections.addAll(indexes, ALPHABET);
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * Count of list rows before the first data item: with one header row, data item 0 sits at
     * adapter position 1.
     */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public IndexBar setSourceDatasAlreadySorted(boolean alreadySorted) {
        sourceDatasAlreadySorted = alreadySorted;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        for (BaseIndexPinyinBean bean : sourceDatas) {
            // A null target is treated as empty, which ends up under the "#" tag.
            String target = bean.getTarget() == null ? "" : bean.getTarget();
            if (bean.isNeedToPinyin()) {
                String pinyin = Pinyin.toPinyin(target, "");
                bean.setBaseIndexPinyin(pinyin);
                String first = pinyin.isEmpty() ? "" : pinyin.substring(0, 1).toUpperCase();
                // Only a first character that is A to Z after upper-casing becomes the tag; a
                // digit, a symbol or empty pinyin gives "#".
                bean.setBaseIndexTag(first.matches("[A-Z]") ? first : "#");
            } else {
                bean.setBaseIndexPinyin(target);
                // Without pinyin, the whole target text is the tag, so with needRealIndex that
                // full text appears on the bar.
                bean.setBaseIndexTag(target);
            }
        }
        if (!sourceDatasAlreadySorted) {
            // Sorts the caller's list in place, so the list must be mutable and its order, as seen
            // by the adapter, changes too.
            sort(sourceDatas);
        }
        if (needRealIndex) {
            // Tags are added in first-seen order of the sorted list, for example tags B, B, D give
            // the entries "B" and "D".
            indexes.clear();
            for (BaseIndexPinyinBean bean : sourceDatas) {
                if (!indexes.contains(bean.getBaseIndexTag())) {
                    indexes.add(bean.getBaseIndexTag());
                }
            }
        }
        requestLayout();
        return this;
    }

    /** By tag ("#" last), then by pinyin; the sort is stable. */
    private static <T extends BaseIndexPinyinBean> void sort(List<T> list) {
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                String ta = a.getBaseIndexTag(), tb = b.getBaseIndexTag();
                // The "#" checks are needed because '#' (35) would otherwise sort before 'A' (65)
                // in plain string order.
                if (!ta.equals(tb)) {
                    if ("#".equals(ta)) return 1;
                    if ("#".equals(tb)) return -1;
                    return ta.compareTo(tb);
                }
                // Within one tag items go by pinyin, compared case-sensitively.
                return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexes.isEmpty()) {
            return;
        }
        // Each letter gets an equal slot: 540 px of height, no padding and 27 letters give 20 px
        // per slot.
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            // FontMetrics top is negative, so this places the centre of the text box at the centre
            // of slot i.
            float baseline = getPaddingTop() + itemHeight * i + (itemHeight - fm.bottom - fm.top) / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With no letters the touch is still consumed, which keeps the slot division below
                // from dividing by zero.
                if (indexes.isEmpty()) {
                    return true;
                }
                float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
                // With 20 px slots and no padding, a touch at y = 250 gives 12.5, cut to 12, which
                // is "M" in the full alphabet.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                // Clamped so a finger dragged above or below the bar still maps to the first or
                // last letter.
                index = Math.max(0, Math.min(indexes.size() - 1, index));
                onIndexPressed(indexes.get(index));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPressedShowTextView != null) {
                    // The preview shows only while the finger is down.
                    mPressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onIndexPressed(String index) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(index);
        }
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        // A letter with no items, possible with the full alphabet, only updates the preview and
        // does not scroll.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (TextUtils.equals(index, mSourceDatas.get(i).getBaseIndexTag())) {
                // Offset 0 puts the first item of the group at the top of the list.
                mLayoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                return;
            }
        }
    }
}
