/*
 * Resets the password for a phone number in the same way registration works: request a code, wait
 * out a 60-second countdown on the code button, then submit phone, new password and code after
 * validation. Both requests run on the shared HTTP task queue. Each shows the loading overlay and
 * hides it through handler message 0. verifyEmpty sets the fields that resetPassword sends, so it
 * must run first. Success calls exitApp and opens LoginActivity with has_parent_activity set to
 * false.
 */
package com.miroren.charge.app.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.invokeitems.login.GetVerificationCodeInvokeItem;
import com.miroren.charge.app.invokeitems.login.ResetPasswordInvokeItem;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.text.MessageFormat;

public class ResetPasswordActivity extends BaseActivity implements OnClickListener {

	private TextView middleTextTv, getVerificationCodeTv;
	private EditText phoneNumberEdit, verificationCodeEdit, passwordEdit;
	private String phoneNumber, verificationCode, password, seconds;
	private View loading;

    /**
     * Uses the looper of the thread that constructs the activity. Message 0 hides the loading
     * overlay, and the null check covers a message that arrives before initView runs.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            if(msg.what == 0 && loading != null) {
                loading.setVisibility(View.GONE);
            }
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		// initListener uses getVerificationCodeTv and passwordEdit, which are assigned only in
		// initView, so this order must be kept.
		initView();
		initListener();
	}

	@Override
	public void initView() {
		middleTextTv = (TextView) findViewById(R.id.middle_title_tv);
		middleTextTv.setText(R.string.reset_password);
		getVerificationCodeTv = (TextView) findViewById(R.id.get_verification_code_tv);
		findViewById(R.id.right_layout).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.right_title_tv)).setText(R.string.submit);
		phoneNumberEdit = (EditText) findViewById(R.id.phone_number_edit);
        verificationCodeEdit = (EditText) findViewById(R.id.verification_code_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		loading = findViewById(R.id.loading);
		seconds = getResources().getString(R.string.wait);
	}

	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(this);
		findViewById(R.id.right_layout).setOnClickListener(this);
		getVerificationCodeTv.setOnClickListener(this);
		passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's Done key runs the same validate-then-submit path as the title
                // bar's right button; returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (verifyEmpty()) {
                        hideKeyBoard();
                        resetPassword();
                    }
                }
                return false;
            }
        });
    }

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		back();
	}

	@Override
	protected void onDestroy() {
		// The countdown is cancelled before teardown so no pending tick updates the button of a
		// destroyed activity.
		timer.cancel();
		super.onDestroy();
		ChargeMirorenApplication.removeActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_verification_code_tv:
			// Only the phone is needed to request a code; the rest is validated at submit time.
			phoneNumber = phoneNumberEdit.getText().toString().trim();
			if (TextUtils.isEmpty(phoneNumber)) {
				showToast(R.string.input_phone_num);
			} else {
				hideKeyBoard();
				getVerificationCode();
			}
			break;
		case R.id.back_layout:
			back();
			break;
		case R.id.right_layout:
			if (verifyEmpty()) {
				hideKeyBoard();
				resetPassword();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Depends on verifyEmpty having just set phoneNumber, password and verificationCode;
	 * ResetPasswordInvokeItem receives them as phone, password, code.
	 */
	private void resetPassword() {
		loading.setVisibility(View.VISIBLE);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(
				new HttpTextAsyncTask(new ResetPasswordInvokeItem(phoneNumber, password,
						verificationCode)).SetRequestType(0), new OnHttpRequestTextListener() {

					@Override
					public void OnSuccess(HttpInvokeItem invokeItem,
							boolean fromCache, String text) {
						// Callbacks arriving once the activity is finishing are ignored entirely,
						// overlay hide included.
						if (!isFinishing()) {
							handler.sendEmptyMessage(0);
							ResetPasswordInvokeItem.ResetPasswordResult result = ((ResetPasswordInvokeItem) invokeItem)
									.getOutput();
							// A null result only hides the overlay; a non-zero code shows the
							// server-supplied dialog text.
							if (result != null) {
								if (result.code == 0) {
									showToast(R.string.reset_password_success);
                                    ChargeMirorenApplication.exitApp();   // exit
                                    // exitApp has already run when LoginActivity starts, and this
                                    // activity finishes immediately after.
                                    Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                                    intent.putExtra("has_parent_activity", false);
                                    startActivity(intent);
                                    finish();
                                    setStartActivityAnimation();
								} else {
									showToast(result.dialog);
								}
							}
						}
					}

					@Override
					public void OnProgress(long total, long readed) {}

					@Override
					public void OnFail(boolean fromCache, String text) {
						if (!isFinishing()) {
							handler.sendEmptyMessage(0);
							showToast(R.string.reset_password_fail);
						}					}
				});
	}

	private void getVerificationCode() {
        loading.setVisibility(View.VISIBLE);
        HttpRequestAsyncTaskQueue.getInstance().AddTask(
				new HttpTextAsyncTask(new GetVerificationCodeInvokeItem(
						phoneNumber)).SetRequestType(0), new OnHttpRequestTextListener() {

					@Override
					public void OnSuccess(HttpInvokeItem invokeItem,
							boolean fromCache, String text) {
						if (!isFinishing()) {
							handler.sendEmptyMessage(0);
							GetVerificationCodeInvokeItem.GetVerificationCodeResult result = ((GetVerificationCodeInvokeItem) invokeItem)
									.getOutput();
							if (result != null) {
								if (result.code == 0) {
									showToast(R.string.get_verification_code_success);
                                    // A successful send starts the 60-second lock: the button is
                                    // disabled and greyed until onFinish restores it.
                                    timer.start();
                                    getVerificationCodeTv.setEnabled(false);
                                    getVerificationCodeTv.setTextColor(getResources().getColor(R.color.CLR999999));
								} else {
									showToast(result.dialog);
								}
							}
						}
					}

					@Override
					public void OnProgress(long total, long readed) {}

					@Override
					public void OnFail(boolean fromCache, String text) {
						if (!isFinishing()) {
							handler.sendEmptyMessage(0);
							showToast(R.string.get_verification_code_fail);
						}					}
				});
	}

	/**
	 * Re-reads and trims the inputs, then reports only the first failing check. For example,
	 * "12345" fails the length check while "123456" passes. Unlike registration, there is no
	 * agreement check.
	 */
	private boolean verifyEmpty() {
		phoneNumber = phoneNumberEdit.getText().toString().trim();
		verificationCode = verificationCodeEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNumber)) {
			showToast(R.string.input_phone_num);
		} else if (TextUtils.isEmpty(verificationCode)) {
			showToast(R.string.input_verification_code);
		} else if (TextUtils.isEmpty(password)) {
			showToast(R.string.input_password);
		} else if (password.length() < 6) {
			showToast(R.string.less_than_four);
		} else {
			return true;
		}
        return false;
	}

    /**
     * 60 s total in 1 s steps; each tick formats millisUntilFinished / 1000 into the wait pattern,
     * for example 59,800 ms shows 59.
     */
    CountDownTimer timer = new CountDownTimer(60*1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getVerificationCodeTv.setText(MessageFormat.format(seconds, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            getVerificationCodeTv.setEnabled(true);
            getVerificationCodeTv.setTextColor(getResources().getColor(R.color.CLR777777));
            getVerificationCodeTv.setText(R.string.get_verification_code_again);
        }
    };
}
