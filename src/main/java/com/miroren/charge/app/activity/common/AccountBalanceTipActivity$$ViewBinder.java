/*
 * Connects the balance-tip screen's views to its fields. bind looks up each view by id and casts
 * it into the matching field. For the continue-unlock and recharge views it also installs a click
 * listener that forwards to the activity's single onViewClicked handler. unbind clears the fields
 * again.
 */
package com.miroren.charge.app.activity.common;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class AccountBalanceTipActivity$$ViewBinder<T extends com.miroren.charge.app.activity.common.AccountBalanceTipActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the layout lacks this id, so
		// renaming an id or a field means changing both the annotation and this binder.
		view = finder.findRequiredView(source, R.id.head_bg_layout, "field 'headBgLayout'");
		target.headBgLayout = finder.castView(view, R.id.head_bg_layout, "field 'headBgLayout'");
		view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
		target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
		view = finder.findRequiredView(source, R.id.coutinue_unlock_tv, "field 'coutinueUnlockTv' and method 'onViewClicked'");
		target.coutinueUnlockTv = finder.castView(view, R.id.coutinue_unlock_tv, "field 'coutinueUnlockTv'");
		// The debouncing listener drops clicks that follow too closely, so a double tap does not
		// start two activities.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.recharge_tv, "field 'rechargeTv' and method 'onViewClicked'");
		target.rechargeTv = finder.castView(view, R.id.recharge_tv, "field 'rechargeTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Nulls every field that bind assigned.
		target.headBgLayout = null;
		target.contentTv = null;
		target.coutinueUnlockTv = null;
		target.rechargeTv = null;
	}
}
