/*
 * Builds an auto-rotating image banner from a ViewPager fed by RotaryPhotoAdapter, a row of dot
 * indicators and a 5000 ms timer. When the list holds more than one item, getView inflates the
 * header, creates the dots and starts runnable. runnable sends the next page index as a message,
 * and viewHandler turns it into setCurView. The resulting onPageSelected moves the selected dot
 * and reposts runnable, which keeps the cycle going. Attaching the header restarts the timer;
 * detaching it or calling Recycle clears all pending work. The views stay null until getView runs.
 */
package com.miroren.charge.app.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.adapter.RotaryPhotoAdapter;
import com.miroren.charge.app.callback.IRotaryPhotoListener;
import com.miroren.charge.app.entitiy.RotateImageViewEntity;
import com.chargedot.library.ui.MaskImageView;

import java.util.ArrayList;

public class MyViewPage {

	private ViewPager viewpager;
	private LinearLayout viewGroup;
	private TextView join_classmates_count;
	private LinearLayout join_layout;
	private LinearLayout business_navi_bottom_layout;
	private int layout_bg_color;

	private ImageView[] dots;
	private RotaryPhotoAdapter rotary_adapter;
	private Context mContext;
	/**
	 * Delay in milliseconds between automatic page changes.
	 */
	private int autoChangeTime = 5000;
	private Runnable runnable;
	private ArrayList<RotateImageViewEntity> RotationList = null;
	private ImageView dot;
	private IRotaryPhotoListener callBackListener;

	public MyViewPage(Context _Context, ArrayList<RotateImageViewEntity> _list, int layout_bg_color, IRotaryPhotoListener _callBackListener) {
		mContext = _Context;
		RotationList = _list;
		this.layout_bg_color = layout_bg_color;
		callBackListener = _callBackListener;
	}

	/**
	 * Returns null when no Context was given. With a single item, no dots are made and the timer
	 * is not started here.
	 */
	public View getView() {
		FrameLayout headerLayout = null;
		if (mContext != null) {
			headerLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.old_layout_rotate_photo_header, null);
			business_navi_bottom_layout = (LinearLayout) headerLayout.findViewById(R.id.business_navi_bottom_layout);
			business_navi_bottom_layout.setBackgroundResource(layout_bg_color);
			viewGroup = (LinearLayout) headerLayout.findViewById(R.id.viewGroup);
			join_classmates_count = (TextView) headerLayout.findViewById(R.id.join_classmates_count);
			join_layout = (LinearLayout) headerLayout.findViewById(R.id.join_layout);

			viewpager = (ViewPager) headerLayout.findViewById(R.id.viewpager);

			rotary_adapter = new RotaryPhotoAdapter(mContext,callBackListener);
			rotary_adapter.addData(RotationList);
			viewpager.setAdapter(rotary_adapter);
			viewpager.setOnPageChangeListener(myOnPageChangeListener);
			if (RotationList.size() > 1) {
				// 初始化小圆点
				initDot();
			}

			// 使用Runnable和Handler不断切换显示的view
			runnable = new Runnable() {
				public void run() {
					// Next page with wrap-around: with 3 pages and page 2 showing, cur becomes 3
					// and is reset to 0.
					int cur = viewpager.getCurrentItem() + 1;
					if (cur >= rotary_adapter.getCount()) {
						cur = 0;
					}
					// The page index travels as the message's what field; viewHandler applies it.
					viewHandler.sendEmptyMessage(cur);
				}
			};
			if (RotationList.size() > 1) {
				viewHandler.postDelayed(runnable, autoChangeTime);
			}
			headerLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					if (RotationList.size() > 1) {
						// Removing first ensures only one runnable is pending after a re-attach.
						viewHandler.removeCallbacks(runnable);
						viewHandler.postDelayed(runnable, autoChangeTime);
					}
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					// Clears both the runnable and any queued page messages, so nothing runs while
					// detached.
					viewHandler.removeCallbacksAndMessages(null);
				}
			});
		}

		return headerLayout;
	}

	ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Fires for swipes, dot clicks and timed changes alike. Removing and reposting
			// restarts the full delay after each change.
			setCurDot(position);
			viewHandler.removeCallbacks(runnable);
			viewHandler.postDelayed(runnable, autoChangeTime);
		}

	};

	/**
	 * Requires getView to have run, since viewpager is null before that.
	 */
	public void SetViewpagerHeight(int val) {
		ViewGroup.LayoutParams layoutparam = viewpager.getLayoutParams();
		layoutparam.height = val;
		viewpager.setLayoutParams(layoutparam);
	}

	@SuppressLint("HandlerLeak")
	private final Handler viewHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			setCurView(msg.what);
		}
	};

	// 创建点
	private void initDot() {
		// Sizes are raw pixels: 20x20 dots with 6 px side margins and 3 px top and bottom margins.
		// Each dot's tag holds its index for the click handler.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
		layoutParams.setMargins(6, 3, 6, 3);
		dots = new ImageView[rotary_adapter.getCount()];
		for (int i = 0; i < rotary_adapter.getCount(); i++) {
			dot = new ImageView(mContext);
			dot.setLayoutParams(layoutParams);
			dots[i] = dot;
			dots[i].setTag(i);
			dots[i].setOnClickListener(onClick);
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.point_selected);
			} else {
				dots[i].setBackgroundResource(R.drawable.point);
			}
			viewGroup.addView(dots[i]);
		}
	}

	/**
	 * Only the dot at positon gets the selected drawable; all others are reset.
	 */
	private void setCurDot(int positon) {
		for (int i = 0; i < dots.length; i++) {
			if (positon == i) {
				dots[i].setBackgroundResource(R.drawable.point_selected);
			} else {
				dots[i].setBackgroundResource(R.drawable.point);
			}
		}
	}

	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag was set to the dot's index in initDot.
			int position = (Integer) v.getTag();
			setCurView(position);
		}
	};

	/**
	 * 跳转到对应view的方法
	 */
	private void setCurView(int position) {
		if (position < 0 || position > rotary_adapter.getCount()) {
			return;
		}
		viewpager.setCurrentItem(position);
	}

	/*
	 * 清理图片资源
	 */

	public void Recycle() {
		// Non-forced recycle.
		Recycle(false);
	}

	/*
	 * 清理图片资源
	 */

	public void Recycle(boolean isForce) {
		// Stops the timer and pending page messages first. Then calls Recycle, passing isForce
		// through, on each direct child of the pager that is a MaskImageView.
		viewHandler.removeCallbacksAndMessages(null);

		MaskImageView fiv = null;

		if (viewpager instanceof ViewGroup) {
			int count = viewpager.getChildCount();
			for (int i = 0; i < count; i++) {

				if (viewpager.getChildAt(i) instanceof MaskImageView) {
					fiv = (MaskImageView) viewpager.getChildAt(i);
					if (fiv != null) {
						fiv.Recycle(isForce);
					}
				}
			}

		}

	}

}
