/*
 * Pay-complete contract: renders a ChargeOrder and shows a share toast keyed by an int.
 */
package com.miroren.charge.app.activity.view.charge_control;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;

public interface PayCompleteActivityView extends BaseView {
    void setLayoutInfo(ChargeOrder chargeOrder);

    void showShareSuccessToast(int shareRmark);
}
