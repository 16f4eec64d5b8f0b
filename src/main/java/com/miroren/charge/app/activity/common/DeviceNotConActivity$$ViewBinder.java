/*
 * Binds the device-not-connected screen. The dismiss icon is stored in a field, and both it and
 * the call-customer button forward debounced clicks to the activity's onClick. The button gets
 * only a listener and no field, so unbind has just one field to clear.
 */
package com.miroren.charge.app.activity.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class DeviceNotConActivity$$ViewBinder<T extends com.miroren.charge.app.activity.common.DeviceNotConActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.dismiss_dialog_iv, "field 'dismissDialogIv' and method 'onClick'");
		target.dismissDialogIv = finder.castView(view, R.id.dismiss_dialog_iv, "field 'dismissDialogIv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// No field is assigned here, but the view must still exist in the layout or binding fails.
		view = finder.findRequiredView(source, R.id.call_customer_btn, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.dismissDialogIv = null;
	}
}
