/*
 * Device-build application contract: form values, district filter, submit button state and two
 * dialogs.
 */
package com.miroren.charge.app.activity.view.personal;

import com.miroren.charge.app.activity.view.BaseView;

public interface ApplyBuildDeviceActivityView extends BaseView {
    void getElementValue();

    void filterDistrict();

    /**
     * The no-argument overload sits beside the boolean one below; both must be implemented.
     */
    void setSubmitBtnEnable();

    void setSubmitBtnEnable(boolean enable);

    void showSubmitSuccessDialog();

    void showHowToApplyDialog();

}
