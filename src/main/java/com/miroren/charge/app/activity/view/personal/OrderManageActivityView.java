/*
 * Order manage contract: delete-layout state in two overloads, select-all and right-side selection
 * flags, a reset, and pull-refresh controls.
 */
package com.miroren.charge.app.activity.view.personal;

import com.miroren.charge.app.activity.view.BaseView;

public interface OrderManageActivityView extends BaseView {
    void changeDeleteLayoutStatus();

    void setSelectAllIvSelectStatus(boolean isSelect);

    void setRightLayoutSelectStatus(boolean isAllSelect);

    void initAllLayoutStatus();

    void toLoginActivity();

    void changeDeleteLayoutStatus(boolean isItemSelect);

    void onRefreshComplete();

    void setPullRefreshLoadEnable(boolean pullLoadEnable);
}
