/*
 * Shows invoice orders as a flat list in which rows with groupPosition -1 are group headers and
 * all others are child rows, and tracks which orders are selected. getItemViewType picks the row
 * kind, onCreateViewHolder inflates the matching layout, and the selection methods set the
 * isSelect flag on the InvoiceOrder items before refreshing. Items are cast to InvoiceOrder
 * throughout, so the list must hold InvoiceOrder objects.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.miroren.charge.app.R;
import com.miroren.charge.app.mvp.http.entities.InvoiceOrder;

import java.util.ArrayList;

import org.json.JSONArray;

public class ChooseInvoiceOrderListAdapter<T> extends BaseAdapter<RecyclerView.ViewHolder, T> {
    /**
     * Both format patterns are read from string resources once, in the constructor.
     */
    private String hadPayAmountFormat = "";
    private final int GROUP_ITEM = 100;
    private final int CHILD_ITEM = 101;
    private String monthFormat = "";

    public ChooseInvoiceOrderListAdapter(Context context) {
        // Starts with no list, so setData is needed before the list is shown.
        this(context, null);
    }

    public ChooseInvoiceOrderListAdapter(Context context, ArrayList<T> t) {
        super(context, t);
        hadPayAmountFormat = context.getResources().getString(R.string.had_pay_amount_format);
        monthFormat = context.getResources().getString(R.string.month_format);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the two constants makes this return null.
        if (viewType == GROUP_ITEM) {
            View view = inflater.inflate(R.layout.choose_invoice_order_group_item, parent, false);
            return new GroupViewHolder(view);
        } else if (viewType == CHILD_ITEM) {
            View view = inflater.inflate(R.layout.choose_invoice_order_list_item, parent, false);
            return new ChildViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InvoiceOrder invoiceOrder = (InvoiceOrder) datas.get(position);

    }

    /**
     * Finds the first order whose id equals the given order's id, sets its flag and stops; an id
     * that matches nothing changes no item but still refreshes.
     */
    public void setDataSelectStatus(InvoiceOrder invoiceOrder, boolean isSelect) {
        for (int i = 0; i < datas.size(); i++) {
            InvoiceOrder rOrder = (InvoiceOrder) datas.get(i);
            if (invoiceOrder.getId() == rOrder.getId()) {
                ((InvoiceOrder) datas.get(i)).isSelect = isSelect;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectAllStatus(boolean isSelect) {
        for (int i = 0; i < datas.size(); i++) {
            ((InvoiceOrder) datas.get(i)).isSelect = isSelect;
        }
        notifyDataSetChanged();
    }

    public int getTotalSelectDataPayment() {
        for (int i = 0; i < datas.size(); i++) {
            boolean isSelect = ((InvoiceOrder) datas.get(i)).isSelect;
        }
        return 0;
    }

    /**
     * Builds a JSON array of the ids of selected orders in list order; for example selected orders
     * with ids 3 and 7 give "[3,7]", and none selected gives "[]".
     */
    public String getSelectIds() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < datas.size(); i++) {
            InvoiceOrder invoiceOrder = (InvoiceOrder) datas.get(i);
            if (invoiceOrder.isSelect) {
                jsonArray.put(invoiceOrder.getId());
            }
        }
        return jsonArray.toString();
    }

    @Override
    public int getItemViewType(int position) {
        InvoiceOrder invoiceOrder = (InvoiceOrder) datas.get(position);
        // Header rows are marked by groupPosition -1; any other value, including 0, makes a child
        // row.
        if (invoiceOrder.groupPosition == -1) {
            return GROUP_ITEM;
        } else {
            return CHILD_ITEM;
        }
    }


    /**
     * Child row holder whose fields are filled by ButterKnife.bind through the matching view
     * binder.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_select_iv)
        ImageView itemSelectIv;
        @Bind(R.id.create_time_tv)
        TextView createTimeTv;
        @Bind(R.id.had_pay_amount_tv)
        TextView hadPayAmountTv;
        @Bind(R.id.address_tv)
        TextView addressTv;
        @Bind(R.id.bottom_line)
        LinearLayout bottomLine;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.group_select_iv)
        ImageView groupSelectIv;
        @Bind(R.id.group_right_layout)
        LinearLayout groupRightLayout;
        @Bind(R.id.month_tv)
        TextView monthTv;
        @Bind(R.id.group_right_iv)
        ImageView groupRightIv;
        @Bind(R.id.bottom_line)
        View bottomLine;

        public GroupViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
