/*
 * Extends BaseView with the callbacks of a list of InvoiceOrder items grouped into
 * InvoiceOrderGroup entries, with selection per group and overall. Two methods return row views,
 * one per group and one per order with its checked flag, and groupIsAllSelect answers by group
 * position. The rest are void setters for selection state, an int total amount, the next-step
 * button and a reminder dialog given order ids as one String.
 */
package com.miroren.charge.app.activity.view.wallet;

import android.view.View;
import android.widget.LinearLayout;

import com.miroren.charge.app.activity.view.BaseView;
import com.miroren.charge.app.mvp.http.entities.InvoiceOrder;
import com.miroren.charge.app.mvp.http.entities.InvoiceOrderGroup;

import java.util.ArrayList;

public interface ChooseInvoiceOrderActivityView extends BaseView {
    void setData(ArrayList<InvoiceOrderGroup> orderGroups);

    View getGroupContentLayout(InvoiceOrderGroup orderGroup);

    View getInvoiceOrderItemLayout(InvoiceOrder invoiceOrder, boolean checked);

    void allSelectIvClick(View allSelectIv, boolean checked);

    void changeGroupItemAllStatus(int groupPosition, LinearLayout groupItemContentLayout,
                                  boolean anyCheckStatus);

    boolean groupIsAllSelect(int groupPosition);

    void setSelectAllIvSelectStatus(boolean anyUnSelect);

    void updateTotalAmountValue(int price);

    void calculate();

    void setNextStepSelect(boolean select);

    void changeGroupAllSelectStatus(int statusIndex);

    void setSelectAllIvEnable(boolean enable);

    void showInvoiceRemindDialog(String orderIds);
}
