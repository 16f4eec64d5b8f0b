/*
 * Base for the app's activities: each instance registers itself in the application-wide activity
 * list when created, and gets shared helpers to show or hide the soft keyboard, run slide
 * transitions on open and back, and show short toasts. Subclasses supply initView and
 * initListener.
 */
package com.miroren.charge.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this instance so ChargeMirorenApplication.exitApp can finish it later; the
		// entry stays until removeActivity is called or exitApp clears the list.
		ChargeMirorenApplication.addActivity(this);
	}

	public abstract void initView();

	public abstract void initListener();

	public void openKeyBoard(int time) {
		// The task runs on the Timer's own thread after time milliseconds, and cancelling inside
		// run ends that thread once the single toggle is done.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// This toggles rather than shows, so if the keyboard is already up when the delay
				// ends, the call hides it.
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				timer.cancel();
			}
		}, time);
	}

	protected void hideKeyBoard() {
		InputMethodManager inputMsg = (InputMethodManager) BaseActivity.this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMsg.isActive()) { // 有输入法显示的情况下才需要
			// 获取焦点所在的控件
			View curView = BaseActivity.this.getCurrentFocus();
			if (null != curView) {
				inputMsg.hideSoftInputFromWindow(curView.getWindowToken(), 0);
			}
		}
	}

	protected void setStartActivityAnimation() {
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	protected void setActivityBackAnimation() {
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	protected void back() {
		// overridePendingTransition has to come right after finish() to replace the default exit
		// animation.
		finish();
		setActivityBackAnimation();
	}

	protected void showToast(String s) {
		Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
	}

	protected void showToast(int s) {
		Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
	}
}
