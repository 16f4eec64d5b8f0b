/*
 * Extends BaseView with the outcomes a scan screen reacts to: ChargeParkOrder info or a failure
 * message, moves keyed by park order number or by code and order number, not logged in, data fetch
 * failure and bind-card success.
 */
package com.miroren.charge.app.activity.view.zxing;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.ChargeParkOrder;

public interface CaptureActivityView extends BaseView {
    void getChargeParkOrderInfo(ChargeParkOrder chargeParkOrder);

    void getChargeParkOrderInfoFail(String msg);

    void toWaitPayParkFeeActivity(String parkOrderNo);

    void toWebviewActivity(String code, String order_no);

    void notLogin();

    void openScannerGetDataFailActivity();

    void setBindCardSuccessHandle();
}
