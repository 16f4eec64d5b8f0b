/*
 * Extends BaseView with the void callbacks of a list of ICanRefundOrder items: background alpha,
 * failure and not-logged-in dialogs, refresh completion, a load-more flag, the data as an
 * ArrayList, and a login call.
 */
package com.miroren.charge.app.activity.view.refund;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.ICanRefundOrder;

import java.util.ArrayList;

public interface RefundView extends BaseView{
    void setBackgroundBgAlpha(int alpha);

    void showFailedDialog(String message);

    /**
     * 没有登陆
     */
    void showNotLoginDialog();

    void onPullRecycleRefreshComplete();

    void onPullRecycleViewCanLoad(boolean canLoad);

    void setOrderData(ArrayList<ICanRefundOrder> orderData);

    void toLoginActivity();


}
