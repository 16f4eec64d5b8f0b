/*
 * Attaches the friend-reminder popup's views. The photo and the outer layout are bound as plain
 * fields. The confirm button and the close icon are also wired to debounced listeners that both
 * call the activity's onViewClicked, which tells them apart by view id. unbind nulls all four
 * fields.
 */
package com.miroren.charge.app.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;
import com.miroren.charge.app.weight.PercentLinearLayout;

public class FriendReminderActivity$$ViewBinder<T extends com.miroren.charge.app.activity.common.FriendReminderActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.photo_iv, "field 'photoIv'");
		target.photoIv = finder.castView(view, R.id.photo_iv, "field 'photoIv'");
		view = finder.findRequiredView(source, R.id.i_know_btn, "field 'iKnowBtn' and method 'onViewClicked'");
		target.iKnowBtn = finder.castView(view, R.id.i_know_btn, "field 'iKnowBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The iv_friend_remind_close id fills the iVClose field, so the id and the field name
		// differ when you search for either.
		view = finder.findRequiredView(source, R.id.iv_friend_remind_close, "field 'iVClose' and method 'onViewClicked'");
		target.iVClose = finder.castView(view, R.id.iv_friend_remind_close, "field 'iVClose'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The outer layout is a PercentLinearLayout; the cast fails if the layout declares another
		// view type for this id.
		view = finder.findRequiredView(source, R.id.pll_outside, "field 'pll_outside'");
		target.pll_outside = finder.castView(view, R.id.pll_outside, "field 'pll_outside'");
	}

	@Override
	public void unbind(T target) {
		target.photoIv = null;
		target.iKnowBtn = null;
		target.iVClose = null;
		target.pll_outside = null;
	}
}
