/*
 * Recharge contract: amount box selection, submit button state, toasts, a success dialog and
 * payment results. Results for the two payment paths come in different shapes, and a double amount
 * is sent out by broadcast.
 */
package com.miroren.charge.app.activity.view.personal;

import android.view.View;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.WechatAppPayRequest;

public interface RechargeActivityView extends BaseView {
    /**
     * Receives all five amount box views so their selection can be cleared together.
     */
    void setViewSelectFalse(View boxSixView, View boxTenView, View boxTwentyView, View boxHundredView, View boxCustomeView);

    void setSubmitBtnEnable(boolean isEnable);

    void showToastNoPause(int messageRes, int length);

    void setSubmitBtnEnable();

    void showSuccessDialog();

    void toWebViewActivity(String payParkFeeServiceTitle, String payParkFeeServiceUrl);

    /**
     * The WeChat result arrives as a WechatAppPayRequest object, while the Alipay result in the
     * next method is a plain request String.
     */
    void getWechatRechargeResultSuccess(WechatAppPayRequest wechatAppPayRequest);

    void getAlipayRechargeResultSuccess(String requestData);

    void checkWeChatInstalled();

    void sendBroadCast(double payCount);
}
