/*
 * Card application contract: district filter, submit button state in two overloads, success
 * handling and a web view route.
 */
package com.miroren.charge.app.activity.view.personal;

import com.miroren.charge.app.activity.view.BaseView;

public interface ApplyCardActivityView extends BaseView {
    void filterDistrict();

    void setSubmitBtnEnable(boolean enable);

    void setSubmitBtnEnable();

    void applySuccessHandle();

    void toWebViewActivity(String title,String url);
}
