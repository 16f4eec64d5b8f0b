/*
 * Binds ElectInvoiceRecord entries to RecyclerView rows showing a date, amount, invoice type,
 * title, email and a status icon, with a per-row delete control. onBindViewHolder reads each
 * record from datas and applies the shared showSelectIvLayout flag to the row's content margins.
 * Switch modes with changeShowSelectLayoutStatus, because it rebinds all rows. Widths derived from
 * the screen are computed on the first bind and reused. removeData deletes by invoice index and
 * refreshes the whole list, and delete taps go to onListItemSubsetClickListener.
 */
package com.miroren.charge.app.adapter.elect_invoice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.miroren.charge.app.R;
import com.miroren.charge.app.adapter.BaseAdapter;
import com.miroren.charge.app.mvp.http.entities.elect_invoice.ElectInvoiceRecord;
import com.miroren.charge.app.utils.DateTimeUtil;
import com.miroren.charge.app.utils.DensityUtil;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * ClassName:ElectInvoiceRecordListAdapter<br/>
 * Function:电子发票记录列表适配器<br/>
 */
public class ElectInvoiceRecordListAdapter<T> extends BaseAdapter<ElectInvoiceRecordListAdapter<T>.ViewHolder, T> {

    /**
     * Pixel widths taken from the screen width; 0 means not yet computed.
     */
    private int selectIvLayoutWidth;
    private int itemDeleteLayoutWidth;
    // 是否显示选择图标的布局
    private boolean showSelectIvLayout = false;
    /**
     * MessageFormat pattern from the rmb string resource, filled with the total amount.
     */
    private String rmbFormat;

    public ElectInvoiceRecordListAdapter(Context context) {
        this(context, null);
    }

    public ElectInvoiceRecordListAdapter(Context context, ArrayList<T> datas) {
        super(context, datas);
        rmbFormat = context.getResources().getString(R.string.rmb);
    }

    @Override
    public ElectInvoiceRecordListAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.elect_invoice_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // datas must hold ElectInvoiceRecord objects; a null entry leaves the row as it was last
        // bound.
        final ElectInvoiceRecord data = (ElectInvoiceRecord) datas.get(position);
        if (null != data) {
            // On a 1080px screen the select width becomes (int) 216.0 = 216 and the delete width
            // (int) 194.4 = 194.
            if (selectIvLayoutWidth == 0) {
                selectIvLayoutWidth = (int) (DensityUtil.getScreenWidth(context) * 0.2);
            }

            if (itemDeleteLayoutWidth == 0) {
                itemDeleteLayoutWidth = (int) (DensityUtil.getScreenWidth(context) * 0.18);
            }

            if (position == datas.size() - 1) {
                holder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLine.setVisibility(View.GONE);
            }

            // The delete layout is hidden on every bind, so a recycled row never starts with it
            // shown.
            holder.itemDeleteLayout.setVisibility(View.GONE);

            // In select mode the content gets a right margin of minus selectIvLayoutWidth,
            // otherwise zero; the change only takes effect at setLayoutParams below.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rightContentLayout.getLayoutParams();
            if (showSelectIvLayout) {
                layoutParams.setMargins(0, 0, -selectIvLayoutWidth, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }

            // Status 0 hides the icon, and 1 and 2 choose the complete and cancel images. Other
            // values show the icon with no image set here.
            int status = data.getStatus();
            if (0 == status) {
                holder.dealStatusIv.setVisibility(View.GONE);
            } else {
                holder.dealStatusIv.setVisibility(View.VISIBLE);
                switch (status) {
                    case 1:
                        holder.dealStatusIv.setImageResource(R.mipmap.icon_invoice_complete);
                        break;
                    case 2:
                        holder.dealStatusIv.setImageResource(R.mipmap.icon_invoice_cancel);
                        break;
                }
            }

            holder.rightContentLayout.setLayoutParams(layoutParams);

            // Delete taps report the record, the bind-time position and type code 2.
            holder.itemDeleteIvLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onListItemSubsetClickListener != null) {
                        onListItemSubsetClickListener.onItemSubClick(data, position, 2);
                    }
                }
            });

            // The first four characters are taken as the year; for the current year the first five
            // are dropped, so a yyyy-MM-dd value shows as MM-dd. A null or shorter string throws
            // here.
            String invoiceDate = data.getInvoiceDate();
            if(DateTimeUtil.isCurrentYear(invoiceDate.substring(0, 4))){
                String subDate = invoiceDate.substring(5);
                holder.createTimeTv.setText(subDate);
            }else{
                holder.createTimeTv.setText(invoiceDate);
            }

            holder.invoiceAmountTv.setText(MessageFormat.format(rmbFormat, data.getTotalAmount()));
            // Type 2 shows the personal label; every other value shows the company label.
            if (data.getType() == 2) {
                holder.invoiceTypeTv.setText(R.string.tax_invoice_personal);
            } else {
                holder.invoiceTypeTv.setText(R.string.tax_invoice_company);
            }
            holder.invoiceTitleTv.setText(data.getHeadUp());

            holder.tvEmail.setText(data.getEmail());
        }

    }

    /**
     * Sets one selected state on the amount, title and email values, their labels and the two
     * divider lines, so any selected-state styling on them switches together.
     */
    private void setViewHolderElementSelectStatus(ViewHolder holder, boolean selectStatus) {
        holder.invoiceAmountTv.setSelected(selectStatus);
        holder.invoiceAmountLabel.setSelected(selectStatus);
        holder.firstLine.setSelected(selectStatus);
        holder.invoiceTitleLabel.setSelected(selectStatus);
        holder.invoiceTitleTv.setSelected(selectStatus);
        holder.secondLine.setSelected(selectStatus);
        holder.tv_email_label.setSelected(selectStatus);
        holder.tvEmail.setSelected(selectStatus);
    }

    /**
     * Stores the mode and calls notifyDataSetChanged so every visible row reapplies its margins.
     */
    public void changeShowSelectLayoutStatus(boolean showSelectIvLayout) {
        this.showSelectIvLayout = showSelectIvLayout;
        notifyDataSetChanged();
    }

    /**
     * Removes only the first record whose invoice index equals ordNo, then refreshes all rows even
     * when nothing matched; an empty list returns before any refresh.
     */
    public void removeData(String ordNo) {
        if (datas.size() == 0) {
            return;
        }
        for (int i = 0;i < datas.size();i++) {
            if (((ElectInvoiceRecord) datas.get(i)).getInvoiceIndex().equals(ordNo)) {
                datas.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holder whose fields ButterKnife fills from the generated ViewBinder when it is constructed.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.invoice_amount_tv)
        TextView invoiceAmountTv;
        @Bind(R.id.invoice_type_tv)
        TextView invoiceTypeTv;
        @Bind(R.id.invoice_title_tv)
        TextView invoiceTitleTv;
        @Bind(R.id.tv_email)
        TextView tvEmail;
        @Bind(R.id.content_layout)
        LinearLayout contentLayout;
        @Bind(R.id.item_delete_iv_layout)
        RelativeLayout itemDeleteIvLayout;
        @Bind(R.id.right_content_layout)
        LinearLayout rightContentLayout;
        @Bind(R.id.item_delete_layout)
        RelativeLayout itemDeleteLayout;
        @Bind(R.id.create_time_tv)
        TextView createTimeTv;
        @Bind(R.id.first_line)
        View firstLine;
        @Bind(R.id.second_line)
        View secondLine;
        @Bind(R.id.invoice_amount_label)
        TextView invoiceAmountLabel;
        @Bind(R.id.invoice_title_label)
        TextView invoiceTitleLabel;
        @Bind(R.id.tv_email_label)
        TextView tv_email_label;
        @Bind(R.id.dealStatusIv)
        ImageView dealStatusIv;
        @Bind(R.id.bottom_line)
        View bottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
