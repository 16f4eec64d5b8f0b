/*
 * Splash screen contract: BaseView plus two navigation calls, one to the main activity and one to
 * the login activity.
 */
package com.miroren.charge.app.activity.view;

public interface SplashActivityView extends BaseView {

    void toMainActivity();

    void toLoginActivity();

}
