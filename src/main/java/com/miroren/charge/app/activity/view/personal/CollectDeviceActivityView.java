/*
 * Favourites contract: the right-side selection state, a layout reset, pull-refresh completion and
 * load switch, and a navigation dialog for a Station.
 */
package com.miroren.charge.app.activity.view.personal;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.Station;

public interface CollectDeviceActivityView extends BaseView{
    void setRightLayoutSelectStatus(boolean isSelect);

    void initLayoutStatus();

    void onRefreshComplete();

    void setPullRefreshLoadEnable(boolean pullLoadEnable);

    void showNavigationDialog(Station item);
}
