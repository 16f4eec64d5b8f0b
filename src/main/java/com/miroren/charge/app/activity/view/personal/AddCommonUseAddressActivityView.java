/*
 * Add-address contract: collect the form values and handle a successful save.
 */
package com.miroren.charge.app.activity.view.personal;

import com.miroren.charge.app.activity.view.BaseView;

public interface AddCommonUseAddressActivityView extends BaseView {

    void getElementValue();

    void saveSuccessHandel();
}
