/*
 * System notice list contract: load-more mode, refresh completion and a route to login.
 */
package com.miroren.charge.app.activity.view.personal;

import com.miroren.charge.app.activity.view.BaseView;

public interface SystemNoticeActivityView extends BaseView {
    void setPullRecycleViewLoadMode(boolean canLoad);

    void onRereshComplete();

    void toLoginActivity();
}
