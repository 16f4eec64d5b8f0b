/*
 * Login screen with two modes kept in the presenter's loginType: 1 shows the password form and 2
 * shows the verification-code form. changeLoginType swaps between them. Input is read from the
 * fields, checked with VerifyInputContentUtil and copied into presenter fields, then passed to the
 * presenter's doLogin or sendVerifyCode. The presenter answers through the LoginActivityView
 * methods such as startTimer, loginFailed, setImgCode and the navigation calls. An image code is
 * fetched on start, on tap, on each mode switch and after each failed login, and every login needs
 * the protocol box ticked first.
 */
package com.miroren.charge.app.activity.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.percent.PercentRelativeLayout;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.BaseActivity;
import com.miroren.charge.app.activity.main.MainActivity;
import com.miroren.charge.app.activity.personal.MemberCenterActivity;
import com.miroren.charge.app.activity.view.login.LoginActivityView;
import com.miroren.charge.app.activity.webview.WebviewActivity;
import com.miroren.charge.app.activity.zxing.ScannerActivity;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.presenter.login.LoginActivityPresenter;
import com.miroren.charge.app.utils.L;
import com.miroren.charge.app.utils.VerifyInputContentUtil;
import com.miroren.charge.app.weight.ClearEditText;
import com.miroren.charge.app.weight.CommonDialog;
import com.miroren.charge.app.weight.span.ContentClickableSpan;
import com.miroren.charge.safekeyboard.SafeKeyboard;

import java.text.MessageFormat;

public class LoginActivity extends BaseActivity<LoginActivityPresenter, LoginActivityView> implements LoginActivityView {
	@Bind(R.id.login_btn)
	TextView loginBtn;
	@Bind(R.id.backLayout)
	LinearLayout backLayout;
	@Bind(R.id.middle_text_tv)
	TextView middleTextTv;
	@Bind(R.id.middle_right_text_tv)
	TextView middleRightTextTv;
	@Bind(R.id.topView)
	RelativeLayout topView;
	@Bind(R.id.phone_number_edit)
	ClearEditText phoneNumberEdit;
	@Bind(R.id.password_edit)
	EditText passwordEdit;
	@Bind(R.id.to_regiest_tv)
	TextView toRegiestTv;
	@Bind(R.id.forget_password_tv)
	TextView forgetPasswordTv;
	@Bind(R.id.verify_code_edit)
	EditText verifyCodeEdit;
	@Bind(R.id.send_verify_code_btn)
	TextView sendVerifyCodeBtn;
	@Bind(R.id.ll_verify_code_login)
	LinearLayout ll_verifyCodeLogin;
	@Bind(R.id.ll_password_login)
	LinearLayout ll_password_login;
	@Bind(R.id.turn_iv)
	ImageView turnIv;

	/**
	 * Created in initView and set to null in onDestroy after release. onKeyDown uses it without a
	 * null check.
	 */
	private SafeKeyboard safeKeyboard;
	@Bind(R.id.parent_view)
	PercentRelativeLayout parentView;

	@Bind(R.id.rl_img_code)
	RelativeLayout rl_img_code;
	@Bind(R.id.et_img_code)
	EditText et_img_code;
	@Bind(R.id.iv_img_code)
	ImageView iv_img_code;
	@Bind(R.id.register_protocol_check_box)
	ImageView registerProtocolCheckBox;
	@Bind(R.id.tv_protocol)
	TextView tv_protocol;

	Bitmap mImgCodeBitmap;
	String mImgCode;

	@Override
	protected LoginActivityPresenter initPresenter() {
		return new LoginActivityPresenter(this);
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initView() {

		// FLAG_SECURE keeps the window's contents out of screenshots and non-secure displays while
		// credentials are typed.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		// When the intent carries extras, the target screen id goes to the presenter, or 3 if the
		// key is absent. Without extras the presenter keeps its own value.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mPresenter.toActivity = extras.getInt("to_activity", 3);
		}
		// The screen opens in password mode: the header reads login and the right-hand text offers
		// the switch to verification login.
		middleTextTv.setText(R.string.login);
		middleRightTextTv.setText(R.string.verify_login);
		middleRightTextTv.setVisibility(View.VISIBLE);
		loginBtn.setSelected(true);

		// Prefills the stored phone number and puts the caret after it; an 11-character number
		// places it at index 11.
		String phone = (String) MyApplication.getVlaue("user_phone", "");
		if (!TextUtils.isEmpty(phone)) {
			phoneNumberEdit.setText(phone);
			phoneNumberEdit.setSelection(phone.length());
		}

		// The keyboard layout is inflated here only to read the id of its safeKeyboardLetter view,
		// which the SafeKeyboard constructor needs.
		LinearLayout keyboardViewPlace = (LinearLayout) this.findViewById(R.id.keyboardViewPlace);
		View keyboardView = LayoutInflater.from(this).inflate(R.layout.layout_keyboard_containor, null);
		safeKeyboard = new SafeKeyboard(this.getApplicationContext(), keyboardViewPlace, R.layout.layout_keyboard_containor,
				keyboardView.findViewById(R.id.safeKeyboardLetter).getId(), parentView);
		// The phone, password and verification-code fields are registered by view id. The
		// image-code field is not registered.
		safeKeyboard.putEditText(phoneNumberEdit.getId(), phoneNumberEdit);
		safeKeyboard.putEditText(passwordEdit.getId(), passwordEdit);
		safeKeyboard.putEditText(verifyCodeEdit.getId(), verifyCodeEdit);
		VerifyInputContentUtil.setEditTextInputSpace(passwordEdit);
		// Requests the first image code as the screen opens; tapping the image requests another.
		refreshImgCode();
		iv_img_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				refreshImgCode();
			}
		});

		initProtocol();
	}

	// 设置协议可以点击
	private void initProtocol() {
		// The box starts unticked. doLogin refuses to proceed until onClick ticks it and sets
		// agreeProtocol.
		registerProtocolCheckBox.setSelected(false);

		String registerProtocolHint = getString(R.string.register_protocol_hint);
		SpannableString spanProtocolHint = new SpannableString(registerProtocolHint);

		String clickSpan = getString(R.string.privacy_click_span);
		int spanStart = registerProtocolHint.indexOf(clickSpan);
		spanProtocolHint.setSpan(new ContentClickableSpan(this, Color.parseColor("#3BBB7C"), new ContentClickableSpan.OnSpanClickedListener() {
			@Override
			public void onClicked() {
				L.e("clickableSpanPrivacy=>");
				toWebviewActivity(getString(R.string.privacy_title_web), ApiUrlConfig.URL_PRIVACY);
			}
		}), spanStart, spanStart + clickSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		tv_protocol.setText(spanProtocolHint);
		// LinkMovementMethod routes taps on the span to its handler. Without it the phrase is
		// coloured but does not react to taps.
		tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Asks the presenter for a new image and clears both the typed code and the presenter's copy.
	 * This keeps an answer typed for the old image from staying in place for the new one.
	 */
	private void refreshImgCode() {
		mPresenter.getImgCode();
		et_img_code.setText("");
		mPresenter.imgCode = "";
	}

	@Override
	protected void initListener() {
		// The keyboard's done action in the password field or the verification-code field runs the
		// same doLogin as the button. Returning false lets default action handling continue.
		passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					doLogin();
				}
				return false;
			}
		});

		verifyCodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					doLogin();
				}
				return false;
			}
		});
	}

	@OnClick({R.id.backLayout, R.id.middle_right_text_tv, R.id.login_btn, R.id.to_regiest_tv, R.id.forget_password_tv, R.id.send_verify_code_btn, R.id.turn_iv, R.id.register_protocol_check_box})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.backLayout:
				back();
				break;
			case R.id.middle_text_tv:
				changeLoginType();
				break;
			case R.id.middle_right_text_tv:
				changeLoginType();
				break;
			case R.id.to_regiest_tv:
				toRegiestActivity();
				break;
			case R.id.forget_password_tv:
				toForgetPasswordActivity();
				break;
			case R.id.send_verify_code_btn:
				sendVerifyCode();
				break;
			case R.id.turn_iv:
				changePasswordInputType();
				break;
			case R.id.login_btn:
				doLogin();
				break;
			case R.id.register_protocol_check_box:
				// The tick and presenter.agreeProtocol flip together, so the drawn state matches
				// what doLogin checks.
				if (view.isSelected()) {
					view.setSelected(false);
					mPresenter.agreeProtocol = false;
				} else {
					view.setSelected(true);
					mPresenter.agreeProtocol = true;
				}
				break;
		}
	}

	/**
	 * Countdown for resending the code, 60 s long in 1 s ticks. Each tick shows the remaining
	 * whole seconds through presenter.secondFormat; 45300 ms left prints 45. The same instance is
	 * reused, so each startTimer restarts it from 60 s.
	 */
	private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
		@Override
		public void onTick(long l) {
			// secondFormat is set in onResume. Until it is set, ticks leave the button text
			// unchanged.
			if (!TextUtils.isEmpty(mPresenter.secondFormat)) {
				sendVerifyCodeBtn.setText(MessageFormat.format(mPresenter.secondFormat, l / 1000));
			}
		}

		@Override
		public void onFinish() {
			// Undoes what startTimer did to the button, so a new code can be requested.
			sendVerifyCodeBtn.setEnabled(true);
			sendVerifyCodeBtn.setText(R.string.get_again);
			sendVerifyCodeBtn.setBackgroundResource(R.drawable.shape_cc3bbb7c_bg);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// The format is reloaded from resources on every resume.
		mPresenter.secondFormat = getResources().getString(R.string.get_again_second);
		parentView.getBackground().setAlpha(255);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops pending ticks from updating the button after the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		if (safeKeyboard != null) {
			safeKeyboard.release();
			safeKeyboard = null;
		}

		super.onDestroy();
	}

	/**
	 * Password-mode check. It copies the trimmed phone, password and image code into the
	 * presenter, then checks them in that order and stops at the first failure. A positive result
	 * from a VerifyInputContentUtil check is shown as the toast message, and message 2 is queued
	 * on the presenter's handler 2 s later.
	 */
	private boolean verifyEmpty() {

		mPresenter.phoneNum = phoneNumberEdit.getText().toString().trim();
		mPresenter.password = passwordEdit.getText().toString().trim();
		mPresenter.imgCode = et_img_code.getText().toString().trim();
		if (VerifyInputContentUtil.verifyPhoneNumber(mPresenter.phoneNum) > 0) {
			showToast(R.mipmap.icon_phone, VerifyInputContentUtil.verifyPhoneNumber(mPresenter.phoneNum));
			mPresenter.handler.sendEmptyMessageDelayed(2, 2000L);
			return false;
		}
		if (VerifyInputContentUtil.verifyPassword(mPresenter.password) > 0) {
			showToast(R.mipmap.icon_mistaken, VerifyInputContentUtil.verifyPassword(mPresenter.password));
			mPresenter.handler.sendEmptyMessageDelayed(2, 2000L);
			return false;
		}

		return verifyImgCode();

	}

	/**
	 * Verification-code mode check. The image code is not read again here, so doLogin sends
	 * whatever sendVerifyCode last stored. It also refuses when the presenter has not recorded a
	 * sent code, and in that case no handler message is queued.
	 */
	private boolean verifyEmptyCodeLogin() {

		mPresenter.phoneNum = phoneNumberEdit.getText().toString().trim();
		mPresenter.verifyCode = verifyCodeEdit.getText().toString().trim();
		if (VerifyInputContentUtil.verifyPhoneNumber(mPresenter.phoneNum) > 0) {
			showToast(R.mipmap.icon_phone, VerifyInputContentUtil.verifyPhoneNumber(mPresenter.phoneNum));
			mPresenter.handler.sendEmptyMessageDelayed(2, 2000L);
			return false;
		}
		if (VerifyInputContentUtil.verifyCode(mPresenter.verifyCode) > 0) {
			showToast(R.mipmap.icon_mistaken2, VerifyInputContentUtil.verifyCode(mPresenter.verifyCode));
			mPresenter.handler.sendEmptyMessageDelayed(2, 2000L);
			return false;
		}
		if (!mPresenter.hadSendVerifyCode) {
			showToast(R.mipmap.icon_mistaken, R.string.input_verification_code_error);
			return false;
		}
		return true;
	}

	/**
	 * Shared by verifyEmpty and sendVerifyCode. It reads presenter.imgCode, so callers must copy
	 * the field into it first.
	 */
	private boolean verifyImgCode(){
		if (VerifyInputContentUtil.verifyImgCode(mPresenter.imgCode) > 0) {
			showToast(R.mipmap.icon_mistaken, VerifyInputContentUtil.verifyImgCode(mPresenter.imgCode));
			mPresenter.handler.sendEmptyMessageDelayed(2, 2000L);
			return false;
		}
		return true;
	}

	@Override
	public void doLogin() {
		hideKeyBoard();
		// 判断是否同意协议
		if (!mPresenter.agreeProtocol) {
			showToast(R.mipmap.icon_mistaken3, R.string.not_agree_user_protocol);
			return;
		}

		if (mPresenter.loginType == 1) {
			if (verifyEmpty()) {
				mPresenter.doLogin(mPresenter.phoneNum, mPresenter.password, "", mPresenter.uCode, mPresenter.imgCode, mPresenter.loginType);
			}
		} else if (mPresenter.loginType == 2) {
			if (verifyEmptyCodeLogin()) {
				mPresenter.doLogin(mPresenter.phoneNum, "", mPresenter.verifyCode, mPresenter.uCode, mPresenter.imgCode, mPresenter.loginType);
			}
		}
	}

	@Override
	public void sendVerifyCode() {
		mPresenter.phoneNum = phoneNumberEdit.getText().toString().trim();
		mPresenter.imgCode = et_img_code.getText().toString().trim();
		if (VerifyInputContentUtil.verifyPhoneNumber(mPresenter.phoneNum) > 0) {
			showToast(R.mipmap.icon_phone, VerifyInputContentUtil.verifyPhoneNumber(mPresenter.phoneNum));
			mPresenter.handler.sendEmptyMessageDelayed(2, 2000L);
			return;
		}
		if (verifyImgCode()) {
			mPresenter.sendVerifyCode(mPresenter.phoneNum, mPresenter.uCode, mPresenter.imgCode);
		}
	}

	@Override
	public void toMemberCenterActivity() {
		openActivity(MemberCenterActivity.class);
		finish();
	}

	@Override
	public void toRegiestActivity() {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		openActivity(RegiestActivity.class, bundle);
	}

	@Override
	public void toForgetPasswordActivity() {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 2);
		openActivity(RegiestActivity.class, bundle);
	}

	@Override
	public void toCaptureActivity() {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		openActivity(ScannerActivity.class, bundle);
		finish();
	}

	@Override
	public void changeLoginType() {
		if (mPresenter.loginType == 1) {
			middleTextTv.setText(R.string.verify_login);
			middleRightTextTv.setText(R.string.login);
			mPresenter.loginType = 2;
			ll_password_login.setVisibility(View.GONE);
			ll_verifyCodeLogin.setVisibility(View.VISIBLE);
			refreshImgCode();
		} else if (mPresenter.loginType == 2) {
			middleTextTv.setText(R.string.login);
			middleRightTextTv.setText(R.string.verify_login);
			mPresenter.loginType = 1;
			ll_password_login.setVisibility(View.VISIBLE);
			ll_verifyCodeLogin.setVisibility(View.GONE);
			refreshImgCode();
		}
	}

	@Override
	public void startTimer() {
		timer.start();
		sendVerifyCodeBtn.setBackgroundResource(R.drawable.shape_cc3e4452_bg);
		sendVerifyCodeBtn.setEnabled(false);
	}

	@Override
	public void changePasswordInputType() {
		if (turnIv.isSelected()) {
			turnIv.setSelected(false);
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			turnIv.setSelected(true);
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}
	}

	@Override
	public void setResultOk() {
		setResult(RESULT_OK);
		back();
	}

	@Override
	public void toMainActivity() {
		openActivity(MainActivity.class);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press while the in-app keyboard is open only hides it. super is not called,
		// so the activity stays open. Repeated events and other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (safeKeyboard.isShow()) {
				safeKeyboard.hideKeyboard();
				return false;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void showPrivacyDialog() {
		String privacyContent = getString(R.string.privacy_content);
		SpannableString spannableString = new SpannableString(privacyContent);

		String clickSpan = getString(R.string.privacy_click_span);
		int spanStart = privacyContent.indexOf(clickSpan);
		spannableString.setSpan(new ContentClickableSpan(this, Color.parseColor("#3BBB7C"), new ContentClickableSpan.OnSpanClickedListener() {
			@Override
			public void onClicked() {
				toWebviewActivity(getString(R.string.privacy_title_web), ApiUrlConfig.URL_PRIVACY);
			}
		}), spanStart, spanStart + clickSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		Dialog dialog = new CommonDialog.Builder(this, R.layout.dialog_layout_privacy)
				.setTitleId(R.id.tv_tittle).setTitle(getString(R.string.privacy_title_dialog))
				.setContentId(R.id.tv_content).setContent(spannableString)
				.setBtnId(R.id.btn_agree).setBtn(R.string.agree, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
						MyApplication.setPrivacyConfirm(true);
						mPresenter.judgeActivity();
					}
				})
				.setBtnId2(R.id.btn_disagree).setBtn2(R.string.disagree, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						showToastNoPause(R.mipmap.icon_mistaken3, getString(R.string.privacy_disagree_remind));
					}
				})
				.setCancelable(false).create();
		// The dialog is created before it is shown so its content view can get LinkMovementMethod.
		// Without it the privacy span would not react to taps.
		TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
		tv_content.setMovementMethod(LinkMovementMethod.getInstance());
		dialog.show();
	}

	private void toWebviewActivity(String title, String url) {
		// The web screen receives the title, the url and show_right set to false.
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		bundle.putBoolean("show_right", false);
		openActivity(WebviewActivity.class, bundle);
	}

	@Override
	public void loginFailed(String message) {
		showToast(R.mipmap.icon_mistaken, message);
		refreshImgCode();
	}

	@Override
	public void loginFailed(int messageId) {
		showToast(R.mipmap.icon_mistaken, messageId);
		refreshImgCode();
	}

	@Override
	public void setImgCode(Bitmap bitmap) {
		iv_img_code.setImageBitmap(bitmap);
		dismisLoading();
	}
}
