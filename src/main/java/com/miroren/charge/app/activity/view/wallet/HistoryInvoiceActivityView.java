/*
 * Extends BaseView with void callbacks for a tabbed screen; several take an int tab index to set
 * load-more, empty-layout or right-layout state for that tab.
 */
package com.miroren.charge.app.activity.view.wallet;

import com.miroren.charge.app.activity.view.BaseView;

public interface HistoryInvoiceActivityView extends BaseView{
    void initViewPager();

    void OnRecyclerViewComplete(boolean canLoadMore);

    void setPullToLoadEnable(int tabIndex, boolean canloadMore);

    void setRightLayoutSelectStatus(boolean manage);

    void setEmptyLayoutShow(int tabIndex, boolean empty);

    void rightLayoutToPrimary(int tabIndex);
}
