/*
 * Settings contract: unregister and logout dialogs, version handling, two toggle states passed as
 * ints, and several navigation targets.
 */
package com.miroren.charge.app.activity.view.personal;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.Version;

public interface SettingActivityView extends BaseView {
    void showConfirmUnregisterDialog();

    void showConfirmLogoutDialog();

    void toSetPasswordActivity();

    void sendLogoutSuccessBroadcast();

    void toInviteFriendActivity();

    /**
     * Overloads BaseView's no-argument getRequestData with a URL string and an int method; both
     * must be implemented.
     */
    String getRequestData(String updateVersionUrl, int updateVersionMethod);

    void getVersionSuccessHandle(Version version);

    void changeConfirmToggleBtnStatus(int isOpen);

    void changeAutoScnnerToggleBtnStatus(int status);

    void toMainActivity();

    void toLoginActivity();

    void showUnregisterFailedDialog();
}
