/*
 * Member center contract: renders a UserEntity and receives the sign-in and final-share results.
 */
package com.miroren.charge.app.activity.view.personal;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.FinalShare;
import com.miroren.charge.app.mvp.http.entities.SignIn;
import com.miroren.charge.app.mvp.http.entities.UserEntity;

public interface MemberCenterActivityView extends BaseView {

    void setUserInfo(UserEntity userInfo);

    void setSignInSuccess(SignIn signIn);

    void getFinalShareSuccess(FinalShare finalShare);
}
