/*
 * Refund detail contract with a single success callback.
 */
package com.miroren.charge.app.activity.view.personal;

import com.miroren.charge.app.activity.view.BaseView;

public interface RefundOrderDetailView extends BaseView {
    void doRefundSuccess();
}
