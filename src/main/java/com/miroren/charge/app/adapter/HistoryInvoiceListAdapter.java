/*
 * Fills RecyclerView rows with invoice history: creation date, amount, invoice type, title,
 * address, a deal-status badge, and three tap targets reported through
 * onListItemSubsetClickListener with codes 1 to 3. Row content is shifted with margins.
 * changeShowSelectLayoutStatus reveals a select column on every row, and a HistoryInvoice whose
 * isSelect flag is set slides to show its delete area instead. The adapter flag and the per-entry
 * flags are the shared state. Each change method updates them and then calls notifyDataSetChanged,
 * so onBindViewHolder redraws all rows from that state. The widths used for shifting are taken
 * from the screen width on the first bind and then cached.
 */
package com.miroren.charge.app.adapter;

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
import com.miroren.charge.app.mvp.http.entities.HistoryInvoice;
import com.miroren.charge.app.utils.CommonUtil;
import com.miroren.charge.app.utils.DateTimeUtil;
import com.miroren.charge.app.utils.DensityUtil;

import java.text.MessageFormat;
import java.util.ArrayList;

public class HistoryInvoiceListAdapter<T> extends BaseAdapter<HistoryInvoiceListAdapter<T>.ViewHolder, T> {

    /**
     * This is a MessageFormat pattern read once from resources; each bind puts the row's amount
     * into it.
     */
    private String rmbFormat;
    /**
     * Pixel width of the select column, where 0 means not yet computed; it is set lazily on the
     * first bind of a non-null row.
     */
    private int selectIvLayoutWidth;
    /**
     * Adapter-wide switch for whether every row shows its select column.
     */
    private boolean showSelectIvLayout = false;
    private int itemDeleteLayoutWidth;

    public HistoryInvoiceListAdapter(Context context) {
        // Delegates to the two-argument constructor so rmbFormat is loaded on both paths.
        this(context, null);
    }

    public HistoryInvoiceListAdapter(Context context, ArrayList<T> datas) {
        super(context, datas);
        rmbFormat = context.getResources().getString(R.string.rmb);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.history_invoice_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
        // The entry is cast to HistoryInvoice, so the list must hold only that type.
        final HistoryInvoice data = (HistoryInvoice) datas.get(pos);

        if (data != null) {
            // The select column is 20% of the screen width, truncated; for example, 1080 px gives
            // 216.
            if (selectIvLayoutWidth == 0){
                selectIvLayoutWidth = (int) (DensityUtil.getScreenWidth(context) * 0.2);
            }

            if (itemDeleteLayoutWidth == 0) {
                // The delete area is 18% of the screen width, truncated; for example, 1080 px
                // gives 194 from 194.4.
                itemDeleteLayoutWidth = (int) (DensityUtil.getScreenWidth(context) * 0.18);
            }

            // Only the last row shows the bottom divider; with 3 items, position 2 is VISIBLE and
            // positions 0 and 1 are GONE.
            if (pos == datas.size() - 1) {
                holder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLine.setVisibility(View.GONE);
            }

            // The delete area is hidden on every bind so a recycled holder does not carry it over
            // from another item. It is shown again below only for a selected entry.
            holder.itemDeleteLayout.setVisibility(View.GONE);
            // The cast requires rightContentLayout's parent to be a LinearLayout. The branches
            // below change this params object in place, and setLayoutParams applies it once they
            // are done.
            LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams)  holder.rightContentLayout.getLayoutParams();
            if(showSelectIvLayout){
                holder.itemSelectLayout.setVisibility(View.VISIBLE);
                // A negative right margin of the select width, such as -216 px, lets the content
                // extend past the right edge by the select column's width.
                contentLayoutParams.setMargins(0, 0, -selectIvLayoutWidth, 0);
            } else {
                holder.itemSelectLayout.setVisibility(View.GONE);
                contentLayoutParams.setMargins(0, 0, 0, 0);
            }

            // Status 0 shows no badge and keeps cancellation enabled. Status 1 does the same but
            // adds the fail badge. Statuses 2 to 4 disable cancellation with the other background
            // color. Any other value shows the badge view but keeps the image, color and enabled
            // state from the holder's previous bind.
            if (data.getDeal_status() == 0){
                holder.dealStatusIv.setVisibility(View.GONE);
                holder.cancellationLayoutBottomLine.setVisibility(View.GONE);
                holder.cancellationLayout.setBackgroundColor(context.getResources().getColor(R.color.colorBackgroundEC6061));
                holder.cancellationLayout.setEnabled(true);
            } else {
                holder.dealStatusIv.setVisibility(View.VISIBLE);
                switch (data.getDeal_status()){
                    case 1:
                        holder.cancellationLayoutBottomLine.setVisibility(View.GONE);
                        holder.dealStatusIv.setImageResource(R.mipmap.icon_invoice_check_fail);
                        holder.cancellationLayout.setBackgroundColor(context.getResources().getColor(R.color.colorBackgroundEC6061));
                        holder.cancellationLayout.setEnabled(true);
                        break;
                    case 2:
                        holder.cancellationLayoutBottomLine.setVisibility(View.VISIBLE);
                        holder.dealStatusIv.setImageResource(R.mipmap.icon_invoice_cancel);
                        holder.cancellationLayout.setBackgroundColor(context.getResources().getColor(R.color.colorBackground9d9ea1));
                        holder.cancellationLayout.setEnabled(false);
                        break;
                    case 3:
                        holder.cancellationLayoutBottomLine.setVisibility(View.VISIBLE);
                        holder.dealStatusIv.setImageResource(R.mipmap.icon_invoice_check_pass);
                        holder.cancellationLayout.setBackgroundColor(context.getResources().getColor(R.color.colorBackground9d9ea1));
                        holder.cancellationLayout.setEnabled(false);
                        break;
                    case 4:
                        holder.cancellationLayoutBottomLine.setVisibility(View.VISIBLE);
                        holder.dealStatusIv.setImageResource(R.mipmap.icon_invoice_complete);
                        holder.cancellationLayout.setBackgroundColor(context.getResources().getColor(R.color.colorBackground9d9ea1));
                        holder.cancellationLayout.setEnabled(false);
                        break;
                }
            }

            // a selected item slides left to reveal its delete button
            if (data.isSelect) {
                // Selection overrides the select column, which is hidden even when
                // showSelectIvLayout is true. Because setMargins sets all four sides, this left
                // margin of -itemDeleteLayoutWidth also resets the right margin chosen above to 0.
                holder.itemSelectLayout.setVisibility(View.GONE);
                holder.itemDeleteLayout.setVisibility(View.VISIBLE);
                contentLayoutParams.setMargins(-itemDeleteLayoutWidth, 0, 0, 0);
            }

            // The margins take effect only when the modified params are set back on the view.
            holder.rightContentLayout.setLayoutParams(contentLayoutParams);

            // Listeners are replaced on every bind so a recycled holder reports its current data
            // and pos. Code 1 reports the cancellation tap, 2 the delete tap and 3 the re-edit tap.
            holder.cancellationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, not at bind time, so a listener set after
                    // binding still receives taps.
                    if (onListItemSubsetClickListener != null){
                        onListItemSubsetClickListener.onItemSubClick(data, pos, 1);
                    }
                }
            });

            holder.itemDeleteIvLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onListItemSubsetClickListener != null){
                        onListItemSubsetClickListener.onItemSubClick(data, pos, 2);
                    }
                }
            });

            holder.editAgainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onListItemSubsetClickListener != null){
                        onListItemSubsetClickListener.onItemSubClick(data, pos, 3);
                    }
                }
            });

            // The creation time is first reduced to its year. Rows from the current year use the
            // month-and-day pattern, and older rows use the pattern that also includes the year.
            String currentYear = DateTimeUtil.getDateTimeString(data.getCreated_at(), "yyyy");
            if (DateTimeUtil.isCurrentYear(currentYear)) {
                holder.createTimeTv.setText(DateTimeUtil.getDateTimeString(data.getCreated_at(), "MM月dd日"));
            } else {
                holder.createTimeTv.setText(DateTimeUtil.getDateTimeString(data.getCreated_at(), "yyyy年MM月dd日"));
            }
            // MessageFormat fills rmbFormat's placeholders with the value CommonUtil.getRealMoney
            // returns for payment_fix.
            holder.invoiceAmountTv.setText(MessageFormat.format(rmbFormat, CommonUtil.getRealMoney(data.getPayment_fix())));
            // head_type 0 selects the personal text, and any other value selects the company text.
            if (data.getHead_type() == 0){
                holder.invoiceTypeTv.setText(R.string.tax_invoice_personal);
            } else {
                holder.invoiceTypeTv.setText(R.string.tax_invoice_company);
            }
            holder.invoiceTitleTv.setText(data.getHead_name());
            holder.invoiceSendInfoAddressTv.setText(data.getAddress());
        }
    }

    /**
     * Sets the selected state on the amount, title and address labels, their values and the two
     * dividers together, so they change appearance as one group.
     */
    private void setViewHolderElementSelectStatus(ViewHolder holder, boolean selected){
        holder.invoiceAmountTv.setSelected(selected);
        holder.invoiceAmountLabel.setSelected(selected);
        holder.firstLine.setSelected(selected);

        holder.invoiceTitleLabel.setSelected(selected);
        holder.invoiceTitleTv.setSelected(selected);
        holder.secondLine.setSelected(selected);

        holder.invoiceSendInfoAddressLabel.setSelected(selected);
        holder.invoiceSendInfoAddressTv.setSelected(selected);
    }

    /**
     * Changing the flag has no effect on screen until the full redraw rebinds every row.
     */
    public void changeShowSelectLayoutStatus(boolean show){
        this.showSelectIvLayout = show;
        this.notifyDataSetChanged();
    }

    /**
     * Sets isSelect only on the first entry whose id matches newData's, then redraws all rows,
     * even when no entry matched. newData must not be null.
     */
    public void changeDataSlectStatus(HistoryInvoice newData, boolean isSelect){
        for (int i = 0; i < datas.size(); i++){
            HistoryInvoice data = (HistoryInvoice) datas.get(i);
            if(newData.getId() == data.getId()){
                data.isSelect = isSelect;
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Sets or clears isSelect on every entry at once, then redraws all rows.
     */
    public void changeDataSlectStatus(boolean isSelect){
        for (int i = 0; i < datas.size(); i++){
            HistoryInvoice data = (HistoryInvoice) datas.get(i);
            data.isSelect = isSelect;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void removeData(int dataId) {
        // An empty list returns before any redraw.
        if (datas.size() == 0){
            return;
        }

        for (int i = 0; i < datas.size(); i++) {
            HistoryInvoice data = (HistoryInvoice) datas.get(i);
            if (data.getId() == dataId) {
                datas.remove(i);
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind in the constructor fills the fields, so onBindViewHolder can use them on
     * the first bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_select_iv) ImageView itemSelectIv;
        @Bind(R.id.cancellation_layout) LinearLayout cancellationLayout;
        @Bind(R.id.edit_again_layout) LinearLayout editAgainLayout;
        @Bind(R.id.item_select_layout) LinearLayout itemSelectLayout;
        @Bind(R.id.create_time_tv) TextView createTimeTv;
        @Bind(R.id.invoice_amount_tv) TextView invoiceAmountTv;
        @Bind(R.id.invoice_type_tv) TextView invoiceTypeTv;
        @Bind(R.id.invoice_title_tv) TextView invoiceTitleTv;
        @Bind(R.id.invoice_send_info_address_tv) TextView invoiceSendInfoAddressTv;
        @Bind(R.id.content_layout) LinearLayout contentLayout;
        @Bind(R.id.item_delete_iv_layout) RelativeLayout itemDeleteIvLayout;
        @Bind(R.id.item_delete_layout) RelativeLayout itemDeleteLayout;
        @Bind(R.id.right_content_layout) LinearLayout rightContentLayout;
        @Bind(R.id.first_line) View firstLine;
        @Bind(R.id.second_line) View secondLine;
        @Bind(R.id.invoice_amount_label) TextView invoiceAmountLabel;
        @Bind(R.id.invoice_title_label) TextView invoiceTitleLabel;
        @Bind(R.id.invoice_send_info_address_label) TextView invoiceSendInfoAddressLabel;
        @Bind(R.id.dealStatusIv) ImageView dealStatusIv;
        @Bind(R.id.cancellation_layout_bottom_line) View cancellationLayoutBottomLine;
        @Bind(R.id.bottom_line) View bottomLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
