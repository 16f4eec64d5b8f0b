/*
 * User verification contract: licence image, car type info, submit button state, approving and
 * failed layouts, and save and submit callbacks.
 */
package com.miroren.charge.app.activity.view.personal;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.ApproveInfo;

public interface UserApproveActvityView extends BaseView {
    void setLicenceImg();

    void setCarTypeInfo();

    void setSubmitBtnEnable(boolean haveSelectCaryType);

    void showApproveFailLayout(String message);

    void showApprovingLayout();

    /**
     * The failed layout is filled from an ApproveInfo object, while the method above takes only a
     * message string.
     */
    void updateFailLayoutData(ApproveInfo approveInfo);

    void saveCarTypeInfoSuccess();

    void submitSuccessHandle();
}
