/*
 * View contract for the charging screen, built on BaseView. It receives a Tactive, banner entries
 * and ChargeOrder objects to render, shows or hides several layouts, and declares navigation
 * calls, two of which pass a ChargeOrder on to the next screen.
 */
package com.miroren.charge.app.activity.view.charge_control;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.mvp.http.entities.Tactive;
import com.miroren.charge.app.weight.bannerview.BannerViewEntity;

import java.util.ArrayList;

public interface ChargingActivityView extends BaseView {
    void changeLayoutInfo(Tactive tactive);

    void setBannerLayout(ArrayList<BannerViewEntity> bannerList);

    void openStutterStopActivity();

    void openDeviceNotConActivity();

    void mFinish();

    /**
     * Same signature as the BaseView method, so an implementer writes it only once.
     */
    boolean activityIsFinish();

    void setAddDistance(String addDistance);

    void showChargeStopedLayout();

    void toPayOrWaitRechargeActivity();

    void showConfirContactCustomeServiceDialog();

    void showChargeFeeExpandLayout();

    void hideChargeFeeExpandLayout();

    void toWaitPayActivity(ChargeOrder chargeOrder);

    void scoreDeductionSelectStatus(boolean selected);

    void toPayCompleteActivity();

    /**
     * Four separate values are passed rather than one object: a share type and then three strings.
     */
    void toWebviewActivity(int shareType,String shareContent,String imageUrl,String title);

    void toWaitRechargeActivity(ChargeOrder chargeOrder);
}
