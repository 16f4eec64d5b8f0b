/*
 * Unlock screen contract: it moves a locking indicator by a double position and switches between
 * layouts. Failure is reported through one of two overloads.
 */
package com.miroren.charge.app.activity.view.charge_control;

import com.miroren.charge.app.activity.view.BaseView;

public interface DeblockingActivityView extends BaseView {
    void setLockingLayoutPosition(double position);

    void showDeblockingLayout();

    void showDeblockSuccessLayout();

    /**
     * The failure screen can be opened with an int code or, through the next overload, with a
     * message string.
     */
    void toDeblockFailActivity(int failCode);

    void toDeblockFailActivity(String errorMessage);

    void toChargingActivity();

    boolean activityIsFinish();

    void showDeviceIsFreeLayout();
}
