/*
 * Extends BaseView with the callbacks of an invoice form built around a list of
 * InvoiceAndMail.InvoiceBean titles. It builds one item View per bean with edit and delete flags,
 * and tracks the selected title along with expand and edit states. It also drives the submit,
 * delete-confirm and email-saving steps. getInvoiceTitleItemView is the only method that returns a
 * value.
 */
package com.miroren.charge.app.activity.view.wallet;

import android.view.View;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.InvoiceAndMail;

import java.util.ArrayList;

public interface OpenInvoiceActivityView extends BaseView {
    void setInvoiceTitleLayout(ArrayList<InvoiceAndMail.InvoiceBean> list);

    View getInvoiceTitleItemView(InvoiceAndMail.InvoiceBean bean, boolean canEdit, boolean canDelete);

    void notAnyInvoiceTitle();

    void setInvoiceTitleListLayoutValue(ArrayList<InvoiceAndMail.InvoiceBean> invoiceTitles, boolean isNeedCreateItemView);

    void setSelectedInvoiceTitleLayoutValue(InvoiceAndMail.InvoiceBean bean);

    void invoiceTitleLayoutClick(View titleIconIv);

    void invoiceTitleLayoutExpandStatusChange(boolean isExpand);

    void setSutmitBtnClickEnable(boolean enable);

    void showConfirmDeleteDialog(int confirmPosition,int deleteTitleId);

    void editInvoiceTitleVisiableStatus(int visiableStatus);

    void editInvoiceTitleStatusChange(boolean isEditStatus);

    void updateHistoryInvoiceSuccess();

    void saveEmail(String noNullInfoByEmailStatus);

    void showConfirmSubmitDialog();

    void toHistoryInvoiceActivity();
}
