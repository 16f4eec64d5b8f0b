/*
 * Registration and password screen contract: an int chooses the layout, and verify codes arrive as
 * strings.
 */
package com.miroren.charge.app.activity.view.login;

import com.miroren.charge.app.activity.view.BaseView;

public interface RegiestActivityView extends BaseView {


    void changePasswordInputType();

    void changeLayout(int type);

    void startTimer();

    void updatePasswordSuccess();

    void toLoginActivity();

    void toMainActivity();

    void toMemberCenterActivity();

    void toWebviewActivity(String url, String imageString);

    void showVerifyCode(String verifyCode);

    void doSendVerifyCode(String verifyCode);
}
