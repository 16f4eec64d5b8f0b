/*
 * Runs a three-step phone-number flow whose mode comes from the integer type in the launching
 * intent: 1 for registration, 2 for forgotten-password reset, and 3 for resetting the password of
 * the stored user. Step one takes and checks a phone number. Step two shows the entered code in
 * six boxes, with a 60-second resend countdown. Step three takes a password that is checked and
 * then submitted through the presenter. The presenter holds the shared state (type, currentIndex,
 * phoneNum, verifyCode, agreeProtocol, secondFormat), which this class reads and writes directly
 * while implementing the RegiestActivityView callbacks.
 */
package com.miroren.charge.app.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.percent.PercentRelativeLayout;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.miroren.charge.app.activity.view.login.RegiestActivityView;
import com.miroren.charge.app.activity.webview.WebviewActivity;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.mvp.presenter.login.RegiestActivityPresenter;
import com.miroren.charge.app.utils.L;
import com.miroren.charge.app.utils.UserInfoUtil;
import com.miroren.charge.app.utils.VerifyInputContentUtil;
import com.miroren.charge.app.weight.ClearEditText;
import com.miroren.charge.app.weight.DashedLine;
import com.miroren.charge.app.weight.PercentLinearLayout;
import com.miroren.charge.app.weight.span.ContentClickableSpan;
import com.miroren.charge.safekeyboard.SafeKeyboard;

import java.text.MessageFormat;

/**
 * The generic parameters tie BaseActivity to this presenter and view interface; mPresenter, used
 * throughout, is the object returned by initPresenter.
 */
public class RegiestActivity extends BaseActivity<RegiestActivityPresenter, RegiestActivityView> implements RegiestActivityView {

    @Bind(R.id.turn_iv)
    ImageView turnIv;//密码显示切换
    @Bind(R.id.back_layout)
    LinearLayout backLayout;//返回layout
    @Bind(R.id.middle_text_tv)
    TextView middleTextTv;//中间文字
    @Bind(R.id.topView)
    RelativeLayout topView;
    @Bind(R.id.second_step_tv2)
    TextView secondStepTv2;//第二步页面上的文字
    @Bind(R.id.second_step_tv3)
    TextView secondStepTv3;//第二步页面上的文字
    @Bind(R.id.mistaken_iv)
    ImageView mistakenIv;//错误提示iv
    @Bind(R.id.error_msg_tv)
    TextView errorMsgTv;//错误提示tv
    @Bind(R.id.mistaken_layout)
    LinearLayout mistakenLayout;//错误提示
    @Bind(R.id.second_step_iv)
    ImageView secondStepIv;//第二步step图标
    @Bind(R.id.first_step_iv)
    ImageView firstStepIv;//第一步step图标
    @Bind(R.id.third_step_iv)
    ImageView thirdStepIv;//第三步step图标
    @Bind(R.id.second_step_tv)
    TextView secondStepTv;//第二步step的text
    @Bind(R.id.first_step_tv)
    TextView firstStepTv;//第一步text
    @Bind(R.id.third_step_tv)
    TextView thirdStepTv;//第三步text
    @Bind(R.id.phone_number_edit)
    ClearEditText phoneNumberEdit;//电话号码输入框
    @Bind(R.id.to_login_tv)
    TextView toLoginTv;//去登录
    @Bind(R.id.first_step_layout)
    PercentLinearLayout firstStepLayout;//第一步的layout


    @Bind(R.id.phone_number_tv)
    TextView phoneNumberTv;//显示手机号码的text
    @Bind(R.id.send_verify_code_again_tv)
    TextView sendVerifyCodeAgainTv;//重新发送验证码
    @Bind(R.id.second_step_layout)
    PercentLinearLayout secondStepLayout;//第二步的layout
    @Bind(R.id.third_step_layout)
    PercentLinearLayout thirdStepLayout;//第三步的layout

    @Bind(R.id.password_edit)
    EditText passwordEdit;//密码输入框
    @Bind(R.id.verify_code_edit)
    EditText verifyCodeEdit;//验证码输入框
    @Bind(R.id.verify_code_edit1)
    TextView verifyCodeEdit1;//验证码第一个输入框
    @Bind(R.id.verify_code_edit2)
    TextView verifyCodeEdit2;//验证码第二个输入框
    @Bind(R.id.verify_code_edit3)
    TextView verifyCodeEdit3;//验证码第三个输入框
    @Bind(R.id.verify_code_edit6)
    TextView verifyCodeEdit6;//验证码第六个输入框
    @Bind(R.id.verify_code_edit5)
    TextView verifyCodeEdit5;//验证码第五个输入框
    @Bind(R.id.verify_code_edit4)
    TextView verifyCodeEdit4;//验证码第四个输入框
    @Bind(R.id.first_line)
    DashedLine firstLine;//第一个虚线
    @Bind(R.id.second_line)
    DashedLine secondLine;//第二个虚线
    @Bind(R.id.register_protocol_check_box)
    ImageView registerProtocolCheckBox;//注册协议选择框
    @Bind(R.id.register_protocol_check_box_layout)
    LinearLayout registerProtocolCheckBoxLayout;//注册协议选择框的layout
    @Bind(R.id.to_second_step_layout_tv)
    TextView to_second_step_layout_tv;//发送验证码
    @Bind(R.id.to_three_step_layout_tv)
    TextView to_three_step_layout_tv;//下一步提交验证码
    @Bind(R.id.complete_tv)
    TextView complete_tv;//提交密码
    @Bind(R.id.tv_protocol)
    TextView tv_protocol;//注册协议的文字
    @Bind(R.id.parent_view)
    PercentRelativeLayout parentView;
    @Bind(R.id.step_layout)
    PercentRelativeLayout stepLayout;
    @Bind(R.id.first_step_warning1_tv)
    TextView firstStepWarning1Tv;
    @Bind(R.id.first_step_warning2_tv)
    TextView firstStepWarning2Tv;
    @Bind(R.id.set_password_remind_tv)
    TextView setPasswordRemindTv;


    private SafeKeyboard safeKeyboard;//安全键盘
    private TextView[] textList;//验证码textview数组
    /**
     * Holds the text passed to beforeTextChanged; afterTextChanged renders it into the six code
     * boxes.
     */
    private CharSequence temp;

    @Override
    protected RegiestActivityPresenter initPresenter() {
        // Passes this activity as the view, so presenter results can come back through the
        // RegiestActivityView methods below.
        return new RegiestActivityPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_regiest;
    }

    @Override
    protected void initView() {
        // FLAG_SECURE makes the system block screenshots and screen recording of this window,
        // which shows the phone number, the code and the password.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Bundle bundle = getIntent().getExtras();
        // Without extras, type keeps the presenter's own value. Bundle.getInt returns 0 when the
        // key is absent, which matches none of the branches below, so no title or step text is
        // set.
        if (bundle != null) {
            mPresenter.type = bundle.getInt("type");
        }
        // Only type 1 shows the protocol check box, and it starts unchecked; doSendVerifyCode
        // enforces agreement only for this type.
        if (mPresenter.type == 1) {
            middleTextTv.setText(R.string.regiest);
            thirdStepTv.setText(R.string.password_setting);
            registerProtocolCheckBoxLayout.setVisibility(View.VISIBLE);
            registerProtocolCheckBox.setSelected(false);
            setPasswordRemindTv.setText(R.string.you_need_set_a_password);
            complete_tv.setText(R.string.login);
        } else if (mPresenter.type == 2) {
            middleTextTv.setText(R.string.reset_password);
            thirdStepTv.setText(R.string.password_reset);
            firstStepWarning1Tv.setText(R.string.please_input_your_phone_num);
            firstStepWarning2Tv.setText(R.string.your_phone_is_registed);
            complete_tv.setText(R.string.confirm_modification);
        } else if (mPresenter.type == 3) {
            // Type 3 skips step one. It starts at index 2 with the step indicator hidden and takes
            // the phone number from stored user info instead of input. The countdown is not
            // started here; the resend view gets the get_verify_code text instead.
            mPresenter.currentIndex = 2;
            middleTextTv.setText(R.string.reset_password);
            thirdStepTv.setText(R.string.reset_password);
            stepLayout.setVisibility(View.INVISIBLE);
            firstStepLayout.setVisibility(View.GONE);
            secondStepLayout.setVisibility(View.VISIBLE);
            mPresenter.phoneNum = UserInfoUtil.getStringValue("user_phone");
            // Filling the hidden phone field keeps the resend click working, because that click
            // reads the number from phoneNumberEdit.
            phoneNumberEdit.setText(mPresenter.phoneNum);
            secondStepTv2.setText(MyApplication.getStrById(R.string.regist_account) + " " + mPresenter.phoneNum);
            secondStepTv3.setText(R.string.will_send_a_verify_code_to_this_phone);
            sendVerifyCodeAgainTv.setText(R.string.get_verify_code);
            complete_tv.setText(R.string.confirm_modification);
        }
        LinearLayout fr = (LinearLayout) findViewById(R.id.keyboardViewPlace);
        // The keyboard container layout is inflated only to read the id of safeKeyboardLetter.
        // SafeKeyboard receives that id together with the layout id, the placeholder fr and
        // parentView.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_keyboard_containor, null);
        safeKeyboard = new SafeKeyboard(getApplicationContext(), fr, R.layout.layout_keyboard_containor, view.findViewById(R.id.safeKeyboardLetter).getId(), parentView);
        safeKeyboard.putEditText(phoneNumberEdit.getId(), phoneNumberEdit);
        safeKeyboard.putEditText(passwordEdit.getId(), passwordEdit);
        safeKeyboard.putEditText(verifyCodeEdit.getId(), verifyCodeEdit);
        // Indexes 0 to 5 map to boxes 1 to 6 here, whatever the field declaration order.
        // showVerifyCode relies on this to put character i into box i+1.
        textList = new TextView[]{verifyCodeEdit1, verifyCodeEdit2, verifyCodeEdit3, verifyCodeEdit4, verifyCodeEdit5, verifyCodeEdit6};
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());//默认密码不显示
        VerifyInputContentUtil.setEditTextInputSpace(passwordEdit);
        initProtocol();
    }

    /**
     * 初始化注册协议
     */
    private void initProtocol() {
        // Agreement resets to false each time this runs, and the check box's selected state
        // matches it. onClick keeps the two in step afterwards.
        mPresenter.agreeProtocol = false;
        registerProtocolCheckBox.setSelected(false);
        String str = getString(R.string.register_protocol_hint);
        SpannableString spannableString = new SpannableString(str);
        String custom = getString(R.string.privacy_click_span);
        // The clickable range is the first occurrence of privacy_click_span inside
        // register_protocol_hint. For example, if the link text starts at index 10 and is 6
        // characters long, the span covers 10 to 16.
        int startIndex = str.indexOf(custom);
        ContentClickableSpan clickableSpanPrivacy = new ContentClickableSpan(this, Color.parseColor("#3BBB7C"), new ContentClickableSpan.OnSpanClickedListener() {
            @Override
            public void onClicked() {
                L.e("clickableSpanPrivacy=>");
                toWebviewActivity(getString(R.string.privacy_title_web), ApiUrlConfig.URL_PRIVACY);
            }
        });
        spannableString.setSpan(clickableSpanPrivacy, startIndex, startIndex + custom.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_protocol.setText(spannableString);
        // LinkMovementMethod is what routes touches on the text to ContentClickableSpan; without
        // it the privacy link would not respond.
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    protected void initListener() {
        //手机号码输入框输入完成的监听
        phoneNumberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the NEXT action sends the code. Returning false leaves the editor's default
                // handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    doSendVerifyCode(phoneNumberEdit.getText().toString().trim());
                }
                return false;
            }
        });

        /**
         * 发送验证码，进行到第二步
         */
        to_second_step_layout_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSendVerifyCode(phoneNumberEdit.getText().toString().trim());
            }
        });

        //验证码输入框输入完成的监听
        verifyCodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Checks mPresenter.verifyCode, which showVerifyCode keeps in step with the
                    // code field, instead of reading the EditText again.
                    mPresenter.verifyLocalCode(mPresenter.phoneNum, mPresenter.verifyCode);
                }
                return false;
            }
        });
        /**
         * 验证用户输入的验证码，进行下一步
         */
        to_three_step_layout_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.verifyLocalCode(mPresenter.phoneNum, mPresenter.verifyCode);
            }
        });

        //密码输入框输入完成的监听
        passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Runs the same sequence as complete_tv's click: validate the trimmed
                    // password, hide the keyboard, then submit according to type, as a
                    // registration for 1, a forgotten-password reset for 2 and a reset for 3. When
                    // verifyPassword returns false, nothing is submitted.
                    if (mPresenter.verifyPassword(passwordEdit.getText().toString().trim())) {
                        hideKeyBoard();
                        if (mPresenter.type == 1)
                            mPresenter.doRegiest(passwordEdit.getText().toString().trim());
                        else if (mPresenter.type == 2) {
                            mPresenter.doForgetPassword(passwordEdit.getText().toString().trim());
                        } else if (mPresenter.type == 3) {
                            mPresenter.doResetPassword(passwordEdit.getText().toString().trim());
                        }
                    }
                }
                return false;
            }
        });
        /**
         * 提交密码
         */
        complete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter.verifyPassword(passwordEdit.getText().toString().trim())) {
                    hideKeyBoard();
                    if (mPresenter.type == 1)
                        mPresenter.doRegiest(passwordEdit.getText().toString().trim());
                    else if (mPresenter.type == 2) {
                        mPresenter.doForgetPassword(passwordEdit.getText().toString().trim());
                    } else if (mPresenter.type == 3) {
                        mPresenter.doResetPassword(passwordEdit.getText().toString().trim());
                    }
                }
            }
        });
        //对验证码输入框输入变化的监听
        verifyCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Stores the CharSequence passed in so afterTextChanged can render it; nothing is
                // computed before the change.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null temp means nothing is stored yet, and the boxes are cleared through an
                // empty string. Otherwise its text goes to showVerifyCode, which also updates the
                // presenter's verifyCode.
                if (temp != null) {
                    showVerifyCode(temp.toString());
                } else {
                    showVerifyCode("");
                }
            }
        });
    }

    /**
     * The binder routes clicks from these seven ids here through debounced listeners.
     */
    @OnClick({R.id.back_layout, R.id.turn_iv, R.id.to_login_tv, R.id.send_verify_code_again_tv, R.id.mistaken_iv, R.id.register_protocol_check_box, R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                back();
                break;
            case R.id.turn_iv:
                changePasswordInputType();
                break;
            case R.id.to_login_tv:
                toLoginActivity();
                break;
            case R.id.send_verify_code_again_tv://重新发送验证码
                doSendVerifyCode(phoneNumberEdit.getText().toString().trim());
                break;
            case R.id.mistaken_iv:
                mistakenLayout.setVisibility(View.GONE);
                break;
            case R.id.register_protocol_check_box:
            case R.id.tv_protocol:
                // The check box and the protocol text share this branch. Each tap flips the
                // selected state and agreeProtocol together, so doSendVerifyCode sees the same
                // state the screen shows.
                if (registerProtocolCheckBox.isSelected()) {
                    registerProtocolCheckBox.setSelected(false);
                    mPresenter.agreeProtocol = false;
                } else {
                    registerProtocolCheckBox.setSelected(true);
                    mPresenter.agreeProtocol = true;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // secondFormat is reloaded on every resume, before the timer's onTick formats with it.
        mPresenter.secondFormat = getResources().getString(R.string.get_again_second);
        // setPressed(true) highlights the first step icon only while step one is visible.
        if (firstStepLayout.getVisibility() == View.VISIBLE) {
            firstStepIv.setPressed(true);
        }
    }


    /**
     * Counts down 60000 ms in ticks of 1000 ms. It is created with the activity but runs only
     * after startTimer.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // The whole seconds left go into secondFormat through MessageFormat; for example,
            // 59400 ms remaining gives 59 by integer division.
            sendVerifyCodeAgainTv.setText(MessageFormat.format(mPresenter.secondFormat, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Restores the resend view's enabled state, normal color and text, undoing what
            // startTimer set.
            sendVerifyCodeAgainTv.setTextColor(getResources().getColor(R.color.colorText3BBB7C));
            sendVerifyCodeAgainTv.setEnabled(true);
            sendVerifyCodeAgainTv.setText(R.string.get_again);
        }
    };


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to views after the activity is gone; the
        // keyboard is then released and its reference dropped.
        if (timer != null) {
            timer.cancel();
        }
        if (safeKeyboard != null) {
            safeKeyboard.release();
            safeKeyboard = null;
        }
        super.onDestroy();
    }

    @Override
    public void back() {//后退 改变图标状态
        // Back moves one step toward the first step the type allows, which is 1 for types 1 and 2
        // and 2 for type 3, and leaves through super.back() only from that first step. For
        // example, type 2 at step 3 goes to step 2, which restarts the countdown in changeLayout;
        // a second back goes to step 1; a third calls super.back(). Any other type leaves back()
        // without effect.
        if (mPresenter.type == 1 || mPresenter.type == 2) {
            if (mPresenter.currentIndex > 1) {
                changeLayout(mPresenter.currentIndex - 1);
                return;
            }
            super.back();
        }
        if (mPresenter.type == 3) {
            if (mPresenter.currentIndex > 2) {
                changeLayout(mPresenter.currentIndex - 1);
                return;
            }
            super.back();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back button through the same step-aware back().
        back();
    }

    @Override
    public void toLoginActivity() {
        openActivity(LoginActivity.class);
        // finish() removes this activity from the stack, so leaving login does not return to this
        // flow.
        finish();
    }

    @Override
    public void toMemberCenterActivity() {
        openActivity(MemberCenterActivity.class);
        finish();
    }

    @Override
    public void toMainActivity() {
        openActivity(MainActivity.class);
        finish();
    }

    @Override
    public void doSendVerifyCode(String phoneNumber) {
        // verifyPhoneNumber returns a positive value when the number fails a check, and that value
        // is passed to showToast as the message; the call is made a second time to get it. When
        // the number passes and, for type 1, the protocol is agreed, the keyboard is hidden and
        // the presenter sends the code.
        if (VerifyInputContentUtil.verifyPhoneNumber(phoneNumber) > 0) {
            showToast(R.mipmap.icon_phone, VerifyInputContentUtil.verifyPhoneNumber(phoneNumber));
        } else if (!mPresenter.agreeProtocol && mPresenter.type == 1) {
            showToast(R.mipmap.icon_mistaken3, R.string.not_agree_user_protocol);
        } else {
            hideKeyBoard();
            mPresenter.sendVerifyCode(phoneNumber);
        }
    }

    @Override
    public void changeLayout(int index) {
        // currentIndex is updated for any index, but only 1 to 3 change the screen. The icons
        // follow one pattern: icon_03_ring marks the current step, icon_04_ring the steps before
        // it and icon_05_ring the steps after it.
        mPresenter.currentIndex = index;
        switch (index) {
            case 1:
                firstStepLayout.setVisibility(View.VISIBLE);
                secondStepLayout.setVisibility(View.GONE);
                thirdStepLayout.setVisibility(View.GONE);
                firstStepIv.setImageResource(R.mipmap.icon_03_ring);
                secondStepIv.setImageResource(R.mipmap.icon_05_ring);
                thirdStepIv.setImageResource(R.mipmap.icon_05_ring);
                break;
            case 2:
                // Entering step 2 shows the stored phone number and starts the 60-second resend
                // countdown, including when step 2 is reached by going back from step 3.
                phoneNumberTv.setText(mPresenter.phoneNum);
                firstStepLayout.setVisibility(View.GONE);
                secondStepLayout.setVisibility(View.VISIBLE);
                thirdStepLayout.setVisibility(View.GONE);
                firstStepIv.setImageResource(R.mipmap.icon_04_ring);
                secondStepIv.setImageResource(R.mipmap.icon_03_ring);
                thirdStepIv.setImageResource(R.mipmap.icon_05_ring);
                startTimer();
                break;
            case 3:
                firstStepLayout.setVisibility(View.GONE);
                secondStepLayout.setVisibility(View.GONE);
                thirdStepLayout.setVisibility(View.VISIBLE);
                firstStepIv.setImageResource(R.mipmap.icon_04_ring);
                secondStepIv.setImageResource(R.mipmap.icon_04_ring);
                thirdStepIv.setImageResource(R.mipmap.icon_03_ring);
                break;
        }
    }

    @Override
    public void showVerifyCode(String verifyCodes) {
        // Expects a non-null string of at most six characters, one per box. Every box is cleared
        // first so deleted characters disappear; for example, "1234" fills boxes 1 to 4 and leaves
        // 5 and 6 empty.
        mPresenter.verifyCode = verifyCodes;
        for (int i = 0; i < textList.length; i++) {
            textList[i].setText("");
        }
        for (int i = 0; i < mPresenter.verifyCode.length(); i++) {
            textList[i].setText(String.valueOf(mPresenter.verifyCode.charAt(i)));
        }
    }

    @Override
    public void startTimer() {
        // Disables the resend view for the length of the countdown; onFinish enables it again.
        timer.start();
        sendVerifyCodeAgainTv.setEnabled(false);
        sendVerifyCodeAgainTv.setTextColor(getResources().getColor(R.color.colorText80FFFFFF));
    }

    @Override
    public void changePasswordInputType() {
        // turnIv's selected state records whether the password is shown: selected means plain text
        // through HideReturnsTransformationMethod, unselected means masked.
        if (turnIv.isSelected()) {
            turnIv.setSelected(false);
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            turnIv.setSelected(true);
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @Override
    public void toWebviewActivity(String titleStr, String url) {
        // WebviewActivity receives the page under the keys title and url.
        Bundle bundle = new Bundle();
        bundle.putString("title", titleStr);
        bundle.putString("url", url);
        openActivity(WebviewActivity.class, bundle);
    }

    @Override
    public void updatePasswordSuccess() {
        // Sends a broadcast with the UPDATE_PASSWORD_SUCCESS action before going to login.
        sendBroadCast("com.miroren.charge.app.UPDATE_PASSWORD_SUCCESS");
        toLoginActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press while the custom keyboard is open only hides the keyboard.
        // Returning without calling super keeps that press from reaching the default back
        // handling. Held repeats and other keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (safeKeyboard.isShow()) {
                safeKeyboard.hideKeyboard();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
