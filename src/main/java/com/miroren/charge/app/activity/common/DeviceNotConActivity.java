/*
 * Shows a device-not-connected notice. Its dismiss icon can be hidden through the
 * "show_dismiss_iv" extra, and its call button asks for the phone permission. The base class
 * reports back through the two permission callbacks, both keyed on request code 3: success places
 * the customer-service call, and failure shows a dialog asking the user to enable the permission.
 */
package com.miroren.charge.app.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.presenter.BasePresenter;

public class DeviceNotConActivity extends BaseActivity<BasePresenter, BaseView> {
	@Bind(R.id.dismiss_dialog_iv)
	ImageView dismissDialogIv;
	/**
	 * Defaults to true, so the icon shows when there are no extras or no matching key.
	 */
	private boolean showDismissIv = true;

	@Override
	protected int setLayoutId() {
		return R.layout.activity_device_not_con;
	}

	@Override
	protected void initView() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
			showDismissIv = bundle.getBoolean("show_dismiss_iv", true);
		// GONE also frees the icon's space in the layout, not only its pixels.
		if (!showDismissIv) dismissDialogIv.setVisibility(View.GONE);
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected BasePresenter initPresenter() {
		return null;
	}

	@OnClick({R.id.dismiss_dialog_iv, R.id.call_customer_btn})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.dismiss_dialog_iv:
				// Matches the hidden state, so a hidden icon never closes the screen.
				if (!showDismissIv) return;
				finish();
				break;
			case R.id.call_customer_btn:
				accessCallPhonePerimission();
				break;
		}
	}

	@Override
	protected void accessPermissionResult(final int requestCode) {
		super.accessPermissionResult(requestCode);
		switch (requestCode) {
			case 3:
				callCustomerServicePhone();
				break;
		}
	}

	@Override
	protected void accessPermissionFailResult(final int requestCode) {
		super.accessPermissionFailResult(requestCode);
		switch (requestCode) {
			case 3:
				showOpenPermissionDialog(R.string.permission_setting_hint, R.string.permission_call_phone_hint);
				break;
		}
	}
}
