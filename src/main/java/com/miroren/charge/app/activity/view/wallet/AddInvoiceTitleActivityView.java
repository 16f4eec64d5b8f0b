/*
 * Implemented by AddInvoiceTitleActivity, which copies form fields into its presenter, finishes
 * after success and fills the form from an InvoiceBean.
 */
package com.miroren.charge.app.activity.view.wallet;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.InvoiceAndMail;

public interface AddInvoiceTitleActivityView extends BaseView {
    void getElementValue();

    void addSuccessResult();

    void updateLayoutInfo(InvoiceAndMail.InvoiceBean invoiceBean);
}
