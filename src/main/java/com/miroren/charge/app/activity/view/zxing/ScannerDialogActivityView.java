/*
 * Extends BaseView with one callback per device state, each given a Tactive; the not-connected or
 * fault case also gets an int message. It adds moves to parking-fee payment, to recharge waiting
 * with a ChargeOrder and to unlock failure with a message, plus back, finish and capture calls.
 */
package com.miroren.charge.app.activity.view.zxing;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.http.entities.Tactive;

public interface ScannerDialogActivityView extends BaseView {
    void deviceNotConnFaultResult(Tactive tactive, int msg);

    void deviceFreeResult(Tactive tactive);

    void deviceHasNotPayOrder(Tactive tactive);

    void deviceOccupyResult(Tactive tactive);

    void deviceChargingResult(Tactive tactive);

    void showLayoutItem();

    void toWaitPayParkFeeActivity(String parkOrderNo);

    void toWaitRechargeActivity(ChargeOrder chargeOrder);

    void toDeblockFailActivity(String msg);

    void mBack();

    void mFinish();

    void toCaptureActivity();


}
