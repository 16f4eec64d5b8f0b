/*
 * User info contract: renders a UserEntity and builds request data from a URL and a nickname.
 */
package com.miroren.charge.app.activity.view.personal;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.UserEntity;

public interface UserInfoActivityView extends BaseView {
    void setUserInfo(UserEntity userInfo);

    /**
     * A third getRequestData overload, here taking two strings.
     */
    String getRequestData(String updateMemberInfoUrl, String nickName);
}
