/*
 * Same three-method shape as the invoice-title view, but updateLayoutInfo takes an
 * InvoiceAndMail.AddressBean instead of an InvoiceBean.
 */
package com.miroren.charge.app.activity.view.wallet;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.InvoiceAndMail;

public interface AddSendInfoActivityView extends BaseView{
    void getElementValue();

    void addSuccessResult();


    void updateLayoutInfo(InvoiceAndMail.AddressBean addressBean);
}
