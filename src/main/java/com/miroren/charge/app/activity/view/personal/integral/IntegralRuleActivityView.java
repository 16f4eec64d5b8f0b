/*
 * Extends BaseView with one method that takes an Integral entity to fill a layout.
 */
package com.miroren.charge.app.activity.view.personal.integral;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.Integral;

public interface IntegralRuleActivityView extends BaseView {
    void setIntegralLayout(Integral integral);
}
