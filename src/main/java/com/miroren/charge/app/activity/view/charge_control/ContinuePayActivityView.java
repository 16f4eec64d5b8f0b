/*
 * Continue-pay screen contract: a success callback, a balance refresh, the score-deduction toggle
 * state and a route to recharge.
 */
package com.miroren.charge.app.activity.view.charge_control;

import com.miroren.charge.app.activity.view.BaseView;

public interface ContinuePayActivityView extends BaseView {
    void paySuccessHandle();

    void setBalance();

    void scoreDeductionSelectStatus(boolean selected);

    void toRechargeActivity();
}
