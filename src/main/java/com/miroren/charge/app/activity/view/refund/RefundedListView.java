/*
 * Extends BaseView with four void callbacks for a list of RefundedOrder: a load-more flag, a data
 * setter taking an ArrayList, refresh completion and background alpha.
 */
package com.miroren.charge.app.activity.view.refund;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.RefundedOrder;

import java.util.ArrayList;

public interface RefundedListView extends BaseView {
    void onPullRecycleViewCanLoad(boolean canLoad);

    void setOrderData(ArrayList<RefundedOrder> orderData);

    void onPullRecycleRefreshComplete();

    void setBackgroundBgAlpha(int alpha);
}
