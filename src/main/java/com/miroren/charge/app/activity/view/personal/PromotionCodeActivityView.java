/*
 * Promotion code contract: an int handle code drives both the success layout and a broadcast;
 * verify codes arrive as strings.
 */
package com.miroren.charge.app.activity.view.personal;

import com.miroren.charge.app.activity.view.BaseView;

public interface PromotionCodeActivityView extends BaseView {
    void showHandleSuccessLayout(int handleCode);

    void sendBroadCast(int handleCode);

    void showVerifyCode(String verifyCode);
}
