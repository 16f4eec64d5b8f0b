/*
 * Shows charge orders as list rows that can switch into a multi-select mode. onBindViewHolder
 * casts each item to ChargeOrder and fills in time, status, payment, address, distance, quantity,
 * duration and exchange pay. It then wires three click handlers: the select icon toggles the
 * order's isSelect flag and reports code 1; the row reports code 3 when not in select mode; and
 * the pay button opens WaitPayActivity. changeShowSelectLayoutStatus switches the mode, and the
 * changeDataSlectStatus overloads change selection, each redrawing the whole list; removeData
 * drops one order by id.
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

import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.charge_control.WaitPayActivity;
import com.miroren.charge.app.mvp.http.entities.ChargeOrder;
import com.miroren.charge.app.utils.DateTimeUtil;
import com.miroren.charge.app.utils.NumberFormatUtil;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 订单管理列表信息
 */
public class OrderManageListAdapter<T> extends BaseAdapter<OrderManageListAdapter<T>.ViewHolder, T> {

    /**
     * Select-mode flag, read on every bind and by the row click handler.
     */
    private boolean showSelectIvLayout = false;
    private String timeFormat = "MM月dd日 HH:mm";
    private String timeFormat2 = "yyyy年MM月dd日 HH:mm";
    private String exchange_pay_format = null;
    /**
     * Width of the select column in px, taken from the first bound row whose select layout reports
     * a nonzero width and kept for all later rows.
     */
    private int selectIvLayoutWidth = 0;
    /**
     * These formats are loaded by both constructors. They are
     * MessageFormat patterns filled per row.
     */
    private String rmbFormat, distanceFormat, chargeQuantityFormat, mouth_day_hour_minute, year_mouth_day_hour_minute;
    /**
     * Taken from the parent in onCreateViewHolder, so it is set before any bind; the pay button
     * passes it to WaitPayActivity.
     */
    private Context mContext;

    public OrderManageListAdapter(Context context) {
        this(context, null);
    }

    public OrderManageListAdapter(Context context, ArrayList<T> datas) {
        super(context, datas);
        rmbFormat = context.getResources().getString(R.string.rmb);
        distanceFormat = context.getResources().getString(R.string.distance_format);
        chargeQuantityFormat = context.getResources().getString(R.string.charge_quantity_format);
        exchange_pay_format = context.getResources().getString(R.string.exchange_pay_format);
        mouth_day_hour_minute = context.getResources().getString(R.string.mouth_day_hour_minute);
        year_mouth_day_hour_minute = context.getResources().getString(R.string.year_mouth_day_hour_minute);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.order_manage_list_item, parent, false);
        mContext = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ChargeOrder chargeOrder = (ChargeOrder) datas.get(position);
        if (chargeOrder != null){
            // The content layout's params are changed in place and set back below, so a recycled
            // row always gets both the visibility and the margin of the current mode.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.charge_order_content_layout.getLayoutParams();

            if (showSelectIvLayout) {
                holder.item_select_layout.setVisibility(View.VISIBLE);
                // getWidth reads 0 until the select layout has been laid out. The cache is then
                // retried on later binds, and the margin stays 0 until a nonzero width is seen.
                if (selectIvLayoutWidth == 0)
                    selectIvLayoutWidth = holder.item_select_layout.getWidth();
                // A negative right margin equal to the select column's width, for example -120 for
                // a 120 px column, lets the content run past the right edge by that amount instead
                // of shrinking.
                layoutParams.setMargins(0, 0, -selectIvLayoutWidth, 0);
            } else {
                holder.item_select_layout.setVisibility(View.GONE);
                layoutParams.setMargins(0, 0, 0, 0);
            }
            holder.charge_order_content_layout.setLayoutParams(layoutParams);

            holder.item_select_iv.setSelected(chargeOrder.isSelect);
            // A year equal to the current one selects mouth_day_hour_minute; any other year
            // selects year_mouth_day_hour_minute.
            if (DateTimeUtil.isCurrentYear(DateTimeUtil.getDateTimeString(chargeOrder.getFinished_at(),"yyyy")))
                holder.time_tv.setText(DateTimeUtil.getDateTimeString(chargeOrder.getStarted_at(), mouth_day_hour_minute));
            else
                holder.time_tv.setText(DateTimeUtil.getDateTimeString(chargeOrder.getStarted_at(), year_mouth_day_hour_minute));
            String pay_status = chargeOrder.getStatus();

            holder.pay_status_tv.setText(pay_status);
            holder.payment_tv.setText(MessageFormat.format(rmbFormat, chargeOrder.getRealTotalPayment()));

            holder.address_tv.setText(chargeOrder.getAddress());
            holder.add_movie_distance_tv.setText(MessageFormat.format(distanceFormat, chargeOrder.getAddMovieDistance()));
            holder.charge_quantity_tv.setText(MessageFormat.format(chargeQuantityFormat, chargeOrder.getElecQuantity3()));
            holder.charge_duration_tv.setText(chargeOrder.getChargeDuration3());
            // The text is first reset to 0.00 so a recycled row does not keep an earlier order's
            // amount, and a nonzero total replaces it. The total is divided by 100, so 1250
            // becomes 12.5 before the "#.##" pattern is applied.
            holder.exchange_pay_tv.setText(MessageFormat.format(exchange_pay_format, "0.00"));
            if (chargeOrder.getTotalExchangePay() != 0) {
                holder.exchange_pay_tv.setText(MessageFormat.format(exchange_pay_format, NumberFormatUtil.formatFloat(chargeOrder.getTotalExchangePay() / 100.0, "#.##")));
            }

            // A tap flips the icon and writes the new flag into the matching order in datas, which
            // redraws the list. The listener then gets the order, its position and code 1.
            holder.item_select_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.isSelected()){
                        v.setSelected(false);
                        changeDataSlectStatus(chargeOrder, false);
                    }

                    else{
                        v.setSelected(true);
                        changeDataSlectStatus(chargeOrder, true);
                    }
                    onListItemSubsetClickListener.onItemSubClick(chargeOrder, position, 1);

                }
            });


            holder.parent_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In select mode, row taps are dropped, so only the icon changes the
                    // selection.
                    if (showSelectIvLayout)
                        return;
                    if (onListItemSubsetClickListener != null){
                        onListItemSubsetClickListener.onItemSubClick(chargeOrder, position, 3);
                    }
                }
            });

            // Only the last row shows its bottom line; the else branch hides it again on recycled
            // rows.
            if (position == datas.size() - 1){
                holder.bottom_line.setVisibility(View.VISIBLE);
            }else {
                holder.bottom_line.setVisibility(View.GONE);
            }

            // An order whose status equals this literal shows the pay button instead of the
            // exchange-pay text; every other status shows the exchange-pay text.
            if ("待支付".equals(pay_status)){
                holder.tv_go_pay.setVisibility(View.VISIBLE);
                holder.exchange_pay_tv.setVisibility(View.GONE);
            } else {
                holder.tv_go_pay.setVisibility(View.GONE);
                holder.exchange_pay_tv.setVisibility(View.VISIBLE);
            }

            holder.tv_go_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WaitPayActivity.toMe(mContext, chargeOrder, 0);
                }
            });
        }
    }

    /**
     * Switching the mode redraws every row, and each redraw is where onBindViewHolder applies the
     * new visibility and margin.
     */
    public void changeShowSelectLayoutStatus(boolean show) {
        showSelectIvLayout = show;
        notifyDataSetChanged();
    }

    /**
     * Matches by order number, updates only the first item found, then redraws the whole list. The
     * passed order's number must be non-null, and every item must be a ChargeOrder.
     */
    public void changeDataSlectStatus(ChargeOrder chargeItem, boolean isSelect) {
        for (int i = 0; i < datas.size(); i++) {
            ChargeOrder tempItem = (ChargeOrder) datas.get(i);
            if (chargeItem.getOrder_number().equals(tempItem.getOrder_number())) {
                tempItem.isSelect = isSelect;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets every item to the same flag and redraws once.
     */
    public void changeDataSlectStatus(boolean isSelect) {
        for (int i = 0; i < datas.size(); i++) {
            ChargeOrder tempItem = (ChargeOrder) datas.get(i);
            tempItem.isSelect = isSelect;
        }
        notifyDataSetChanged();
    }

    @Override
    public void removeData(int id) {
        for (int i = 0; i < datas.size(); i++) {
            ChargeOrder tempItem = (ChargeOrder) datas.get(i);
            if (tempItem.getId() == id) {
                datas.remove(i);
                break;
            }
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout item_select_layout;
        RelativeLayout address_layout;
        LinearLayout charge_order_content_layout;
        ImageView item_select_iv;
        TextView time_tv;
        TextView pay_status_tv;
        TextView payment_tv;
        TextView address_tv;
        TextView add_movie_distance_tv;
        TextView charge_quantity_tv;
        TextView charge_duration_tv;
        TextView exchange_pay_tv;
        TextView tv_go_pay;
        View parent_view, bottom_line;

        public ViewHolder(View view) {
            super(view);
            item_select_layout = (RelativeLayout) view.findViewById(R.id.item_select_layout);
            address_layout = (RelativeLayout) view.findViewById(R.id.address_layout);
            charge_order_content_layout = (LinearLayout) view.findViewById(R.id.charge_order_content_layout);
            item_select_iv = (ImageView) view.findViewById(R.id.item_select_iv);
            time_tv = (TextView) view.findViewById(R.id.time_tv);
            pay_status_tv = (TextView) view.findViewById(R.id.pay_status_tv);
            payment_tv = (TextView) view.findViewById(R.id.payment_tv);
            address_tv = (TextView) view.findViewById(R.id.address_tv);
            add_movie_distance_tv = (TextView) view.findViewById(R.id.add_movie_distance_tv);
            charge_quantity_tv = (TextView) view.findViewById(R.id.charge_quantity_tv);
            charge_duration_tv = (TextView) view.findViewById(R.id.charge_duration_tv);
            exchange_pay_tv = (TextView) view.findViewById(R.id.exchange_pay_tv);
            bottom_line = view.findViewById(R.id.bottom_line);
            parent_view = view.findViewById(R.id.parent_view);
            tv_go_pay = (TextView) view.findViewById(R.id.tv_go_pay);

        }
    }
}
