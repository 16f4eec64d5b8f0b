/*
 * Address search contract: returns a chosen address string and hands a CommonAddress to the screen
 * that sets it. It also covers the not-logged-in case.
 */
package com.miroren.charge.app.activity.view.common;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.CommonAddress;

public interface SearchAddressActivityView extends BaseView {
    void setDataBack(String address);

    void toSetCommonAddressActivity(CommonAddress address);

    void toLoginActivity();

    void saveAddressSuccessHandle();

    void showNotLoginDialog();
}
