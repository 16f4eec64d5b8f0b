/*
 * Registers a new account in a flow the user drives: request a code for the typed phone number,
 * wait out a 60-second countdown that locks the code button, then submit once every field passes
 * validation. Both requests go through the shared HTTP task queue. Each shows the loading overlay
 * first and hides it by posting message 0 to the handler from its callback. verifyEmpty fills the
 * phoneNumber, verificationCode and password fields that doRegist sends, so it must run before
 * every submit. A successful registration calls exitApp, stores the phone as the current login
 * user and opens TabMenu2Activity.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.TabMenu2Activity;
import com.miroren.charge.app.activity.WebViewActivity;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.invokeitems.login.GetVerificationCodeInvokeItem;
import com.miroren.charge.app.invokeitems.login.RegistInvokeItem;
import com.chargedot.library.listener.OnHttpRequestTextListener;
import com.chargedot.library.net.HttpInvokeItem;
import com.chargedot.library.net.HttpRequestAsyncTaskQueue;
import com.chargedot.library.net.HttpTextAsyncTask;

import java.text.MessageFormat;

public class RegistActivity extends BaseActivity implements OnClickListener {

	private TextView middleTextTv, getVerificationCodeTv;
	private EditText phoneNumberEdit, verificationCodeEdit, passwordEdit;
    private ImageView agree_protocol_iv;
	/**
	 * Values are copied from the inputs just before a request; seconds holds the wait-text pattern
	 * that the countdown fills with the remaining whole seconds.
	 */
	private String phoneNumber, verificationCode, password, seconds;
	private View loading;

	/**
	 * Created while the activity is constructed, so it uses that thread's looper. What 0 is the
	 * only message handled, and it hides the loading overlay; the null check covers a message
	 * arriving before initView has set the overlay.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0 && loading != null) {
				loading.setVisibility(View.GONE);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		// initView must come first, because initListener attaches listeners to
		// getVerificationCodeTv, agree_protocol_iv and passwordEdit, which stay null until
		// initView finds them.
		initView();
		initListener();
	}

	@Override
	public void initView() {
		middleTextTv = (TextView) findViewById(R.id.middle_title_tv);
		middleTextTv.setText(R.string.regist);
		getVerificationCodeTv = (TextView) findViewById(R.id.get_verification_code_tv);
		findViewById(R.id.right_layout).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.right_title_tv)).setText(R.string.regist);
		phoneNumberEdit = (EditText) findViewById(R.id.phone_number_edit);
        verificationCodeEdit = (EditText) findViewById(R.id.verification_code_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		loading = findViewById(R.id.loading);
        agree_protocol_iv = (ImageView) findViewById(R.id.agree_protocol_iv);
        // The agreement box starts ticked, so verifyEmpty passes its last check unless the user
        // unticks it.
        agree_protocol_iv.setSelected(true);
		seconds = getResources().getString(R.string.wait);
	}

	@Override
	public void initListener() {
		findViewById(R.id.back_layout).setOnClickListener(this);
		findViewById(R.id.right_layout).setOnClickListener(this);
		getVerificationCodeTv.setOnClickListener(this);
        agree_protocol_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agree_protocol_iv.isSelected()) {
                    agree_protocol_iv.setSelected(false);
                } else {
                    agree_protocol_iv.setSelected(true);
                }
            }
        });
        // Tapping the agreement row opens the agreement page in WebViewActivity; the tick box
        // beside it only toggles its own selected state.
        findViewById(R.id.agree_protocol_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegistActivity.this, WebViewActivity.class);
                intent.putExtra("title", "用户注册协议");
                intent.putExtra("url", ApiUrlConfig.URL_USER_USE_PROTOCOL);
                startActivity(intent);
                setStartActivityAnimation();
            }
        });
        passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's Done key on the password field runs the same
                // validate-then-register path as the title bar's right button; returning false
                // leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (verifyEmpty()) {
                        hideKeyBoard();
                        doRegist();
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
		super.onDestroy();
		// Cancelling stops pending ticks from writing to the views of a destroyed activity, and it
		// does nothing harmful when the countdown never started.
		timer.cancel();
		ChargeMirorenApplication.removeActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_verification_code_tv:
			// Requesting a code needs only a non-empty phone; the other fields are checked later
			// by verifyEmpty.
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
				doRegist();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Requires verifyEmpty to have just filled phoneNumber, password and verificationCode;
	 * RegistInvokeItem takes them in the order phone, password, code.
	 */
	private void doRegist() {
		loading.setVisibility(View.VISIBLE);
		HttpRequestAsyncTaskQueue.getInstance().AddTask(
				new HttpTextAsyncTask(new RegistInvokeItem(phoneNumber,
						password, verificationCode)).SetRequestType(0), new OnHttpRequestTextListener() {

					@Override
					public void OnSuccess(HttpInvokeItem invokeItem,
							boolean fromCache, String text) {
						// Results that arrive after the activity has started finishing are
						// dropped, including the overlay hide.
						if (!isFinishing()) {
							handler.sendEmptyMessage(0);
							RegistInvokeItem.RegistResult result = ((RegistInvokeItem) invokeItem)
									.getOutput();
							// A null result hides the overlay but shows no toast; a non-zero code
							// shows the server's dialog text instead.
							if (result != null) {
								if (result.code == 0) {
									showToast(R.string.regist_success);
									// exitApp runs before the new screen is started, and the phone
									// saved next is the one read from the submitted form.
									ChargeMirorenApplication.exitApp();
									ChargeMirorenApplication.setCurLoginUserPhone(RegistActivity.this.phoneNumber);
									Intent intent = new Intent(
											RegistActivity.this,
											TabMenu2Activity.class);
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
							showToast(R.string.regist_fail);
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
                                    // On success the button is disabled and greyed for the
                                    // countdown, whose onFinish re-enables it.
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
	 * Re-reads and trims all three inputs, then checks them in order and toasts only the first
	 * failure. For example, with phone and code filled in, the password "abc12" (5 characters)
	 * fails the length check, while "abc123" goes on to the agreement check. Returns true only
	 * when every check passes.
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
		} else if (!agree_protocol_iv.isSelected()) {
            showToast(R.string.not_agree_protocol);
        } else {
			return true;
		}
        return false;
	}

	/**
	 * Runs for 60 s with 1 s ticks; at 45,300 ms left, 45300 / 1000 = 45 is formatted into the
	 * wait pattern. onFinish restores the button's colour, enabled state and text.
	 */
	CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			getVerificationCodeTv.setText(MessageFormat.format(seconds,
					millisUntilFinished / 1000));
		}

        @Override
        public void onFinish() {
            getVerificationCodeTv.setEnabled(true);
            getVerificationCodeTv.setTextColor(getResources().getColor(R.color.CLR777777));
            getVerificationCodeTv
                    .setText(R.string.get_verification_code_again);
        }
    };

}
