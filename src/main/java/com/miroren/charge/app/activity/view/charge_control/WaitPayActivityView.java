/*
 * Wait-pay screen contract: refreshes its layout from a ChargeOrder and routes onward.
 */
package com.miroren.charge.app.activity.view.charge_control;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;

public interface WaitPayActivityView extends BaseView {

    void updateLayoutInfo(ChargeOrder order);

    void toPayCompleteActivity();

    void showStutterStopDialog();

    void scoreDeductionSelectStatus(boolean selected);

    /**
     * Takes an int order id, while ChargingActivityView's method of the same name takes a whole
     * ChargeOrder.
     */
    void toWaitRechargeActivity(int orderId);
}
