/*
 * Parking-fee payment contract: fills the order layout from a ChargeOrder, refreshes the balance
 * and handles a successful payment.
 */
package com.miroren.charge.app.activity.view.charge_control;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;

public interface WaitPayParkFeeActivityView extends BaseView {
    void setOrderInfoLayout(ChargeOrder order);

    void setBalance();

    void dealPayParkSuccessHandle();
}
