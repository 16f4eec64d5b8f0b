/*
 * Wallet contract with one callback that receives the loaded UserEntity.
 */
package com.miroren.charge.app.activity.view.personal;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.UserEntity;

public interface MyWalletActivityView extends BaseView {
    void getUserInfoSuccess(UserEntity userInfo);
}
