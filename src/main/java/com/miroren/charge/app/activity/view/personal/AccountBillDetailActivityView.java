/*
 * Bill detail contract: an empty-layout switch plus recycler-view refresh completion and
 * refresh-mode setting.
 */
package com.miroren.charge.app.activity.view.personal;

import com.miroren.charge.app.activity.view.BaseView;

public interface AccountBillDetailActivityView extends BaseView {
    void showEmptyLayout(boolean isHide);

    void setOnRecycleviewComplete();

    void setRecycleviewRefreshModel(boolean isRefresh);
}
