/*
 * Common address list contract: a data-loaded callback, a list layout flag for the add-button
 * background, and a per-item View builder.
 */
package com.miroren.charge.app.activity.view.personal;

import android.view.View;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.CommonAddress;

public interface CommonUseAddressActivityView extends BaseView {
    void getDataSuccessHandle();

    void setCommonUseAddressListLayout(boolean isAddBtnBg);

    /**
     * Returns one row View built from a CommonAddress; the two booleans decide whether the bottom
     * view is hidden and whether an add button is included.
     */
    View getCommonUseAddressListItemView(CommonAddress commonAddress, boolean isHideBottomView, boolean isHaveAddBtn);
}
