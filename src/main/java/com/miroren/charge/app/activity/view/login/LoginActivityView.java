/*
 * Login screen contract: timer, login-mode and password-visibility switches, navigation targets
 * and a Bitmap setter for an image code.
 */
package com.miroren.charge.app.activity.view.login;

import android.graphics.Bitmap;

import com.miroren.charge.app.activity.view.BaseView;

public interface LoginActivityView extends BaseView {
    void startTimer();

    void changeLoginType();

    void doLogin();

    void showPrivacyDialog();

    void setResultOk();

    /**
     * Login failure comes in two overloads: a message String here, an int resource id in the next.
     */
    void loginFailed(String msg);

    void loginFailed(int msgRes);

    void changePasswordInputType();

    void toRegiestActivity();

    void toForgetPasswordActivity();

    void toCaptureActivity();

    void toMemberCenterActivity();

    void toMainActivity();

    void sendVerifyCode();


    void setImgCode(Bitmap bitmap);
}
