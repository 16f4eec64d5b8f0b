/*
 * Produces the same auto-scrolling banner as BannerViewPager, but inflates
 * layout_rotate_photo_header2 for its container. The inflated CycleViewPager is fed a
 * BannerViewAdapter and reports page changes back to this object, which moves the selected dot and
 * reschedules a Runnable on its Handler. That Runnable asks the Handler to show the following
 * page, and the page change it causes schedules the next run. Detaching the header from its window
 * clears pending work, and attaching it again restarts the delay. Callers must obtain getView
 * first, since the pager and dot row exist only after it runs.
 */
package com.miroren.charge.app.weight.bannerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.miroren.charge.app.R;

import java.util.ArrayList;

public class BannerViewPager2 implements OnDotSelectChangeListener {
    private Context mContext;
    private CycleViewPager viewpager;
    private LinearLayout viewGroup;
    private BannerViewAdapter rotary_adapter;
    private ArrayList<BannerViewEntity> RotationList;
    private ImageView[] dots;
    private int layout_bg_color;
    private BannerItemListener callBackListener;
    private ImageView dot;
    /**
     * Delay in milliseconds before each automatic move, restarted whenever a page is selected.
     */
    private int autoChangeTime = 8000;
    private Runnable runnable;

    public BannerViewPager2(Context mContext,
                            ArrayList<BannerViewEntity> RotationList, int layout_color,
                            BannerItemListener callBackListener) {
        this.mContext = mContext;
        this.RotationList = RotationList;
        this.layout_bg_color = layout_color;
        this.callBackListener = callBackListener;
    }

    @SuppressLint("HandlerLeak")
    private final Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setCurView(msg.what);
        }
    };

    public View getView() {
        if (mContext == null) {
            return null;
        }
        RelativeLayout rotatePhotoHeader = (RelativeLayout) LayoutInflater
                .from(mContext).inflate(R.layout.layout_rotate_photo_header2,
                        null);
        viewGroup = (LinearLayout) rotatePhotoHeader
                .findViewById(R.id.viewGroup);
        viewpager = (CycleViewPager) rotatePhotoHeader
                .findViewById(R.id.viewpager);
        rotary_adapter = new BannerViewAdapter(mContext, RotationList,
                callBackListener);
        viewpager.setAdapter(rotary_adapter);
        viewpager.setOnDotSelectChangeListener(this);
        // Dots and the timer exist only for two or more banners; with one banner the dots array
        // stays null.
        if (RotationList.size() > 1) {
            initDot();
        }

        runnable = new Runnable() {
            @Override
            public void run() {
                // One step past the current index; from the last real banner this reaches the wrap
                // copy, after which CycleViewPager silently returns to index 1.
                int mCurrentItem = viewpager.getCurrentItem() + 1;
                viewHandler.sendEmptyMessage(mCurrentItem);
            }
        };
        if (RotationList.size() > 1) {
            viewHandler.postDelayed(runnable, autoChangeTime);
        }
        rotatePhotoHeader.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (RotationList.size() > 1) {
                    // Removing before posting guarantees at most one queued runnable after
                    // repeated attaches.
                    viewHandler.removeCallbacks(runnable);
                    viewHandler.postDelayed(runnable, autoChangeTime);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Passing null removes all callbacks and messages, halting auto-advance while the
                // header is hidden.
                viewHandler.removeCallbacksAndMessages(null);
            }
        });
        return rotatePhotoHeader;
    }

    public void SetViewpagerHeight(int height) {
        ViewGroup.LayoutParams params = viewpager.getLayoutParams();
        params.height = height;
        viewpager.setLayoutParams(params);
    }

    View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int curTag = (Integer) v.getTag();
            // Converts the dot's zero-based tag to the padded pager index, e.g. dot 0 shows index
            // 1.
            setCurView(curTag + 1);
        }
    };

    private void initDot() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                16, 16);
        layoutParams.setMargins(24, 0, 0, 0);
        dots = new ImageView[rotary_adapter.getCount()];
        for (int i = 0; i < rotary_adapter.getCount(); i++) {
            dot = new ImageView(mContext);
            dot.setLayoutParams(layoutParams);
            dot.setImageResource(R.drawable.circle_dot_bg);
            dots[i] = dot;
            dots[i].setTag(i);
            dots[i].setOnClickListener(onClick);

            if (i == 0) {
                dots[i].setSelected(true);
            } else {
                dots[i].setSelected(false);
            }

            viewGroup.addView(dots[i]);
        }

    }

    private void setCurDot(int positon) {
        if (dots == null) {
            return;
        }
        for (int i = 0; i < dots.length; i++) {
            if (positon == i) {
                dots[i].setSelected(true);
            } else {
                dots[i].setSelected(false);
            }
        }
    }

    private void setCurView(int position) {
        if (position < 0) {
            return;
        }
        viewpager.setCurrentItem(position);
    }

    @Override
    public void onDotSelectChangeListener(int position) {
        // Pager indices arrive as 1..n; with 4 banners, index 4 selects the last dot (3) and index
        // 2 selects dot 1. Rescheduling here is what keeps auto-advance running after swipes and
        // dot taps as well.
        if (position <= 0) {
            return;
        }
        if (position == 1) {
            setCurDot(0);
        } else if (position == rotary_adapter.getCount()) {
            setCurDot(dots.length - 1);
        } else {
            setCurDot(position - 1);
        }
        viewHandler.removeCallbacks(runnable);
        viewHandler.postDelayed(runnable, autoChangeTime);
    }

}
