/*
 * Shows an account bill list in a RecyclerView as month header rows mixed with transaction rows.
 * Each data element is cast to AccountBill, and its isTitle flag picks the row type in
 * getItemViewType; onCreateViewHolder inflates the matching holder and onBindViewHolder fills it.
 * Header totals come from the month summaries passed to setMonarrs, matched by the header's time
 * string. Transaction rows show a signed, formatted amount and a label chosen from the pay type
 * and the order type.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.miroren.charge.app.R;
import com.miroren.charge.app.mvp.http.entities.Account;
import com.miroren.charge.app.mvp.http.entities.AccountBill;
import com.miroren.charge.app.mvp.http.entities.AccountMonarr;
import com.miroren.charge.app.utils.DateTimeUtil;

import java.text.MessageFormat;
import java.util.ArrayList;

public class AccountBillListAdapter<T> extends BaseAdapter<RecyclerView.ViewHolder,T> {
    /**
     * These two type ids only need to differ from each other and match between getItemViewType and
     * onCreateViewHolder.
     */
    private final int VIEW_TYPE_TITLE = 100;
    private final int VIEW_TYPE_ITEM = 101;
    private String dateFormat = "MM月dd日 HH:mm";
    private String dateFormat2 = "yyyy-MM月dd日 HH:mm";

    /**
     * Month summaries stay null until setMonarrs is called. While they are null, every header
     * shows "0.00" for both totals.
     */
    private ArrayList<AccountMonarr> monarrs = null;
    /**
     * All four strings are loaded once in the constructors. rmb and the two total formats are
     * MessageFormat patterns that take one argument; mouth_day_hour_minute is the pattern used for
     * item times.
     */
    private String rmb;
    private String mouth_day_hour_minute;
    private String totalConsumeFormat;
    private String totalIncomeFormat;

    public AccountBillListAdapter(Context context) {
        super(context);
        rmb = context.getResources().getString(R.string.rmb);
        mouth_day_hour_minute = context.getResources().getString(R.string.mouth_day_hour_minute);
        totalConsumeFormat = context.getResources().getString(R.string.total_consume_format);
        totalIncomeFormat = context.getResources().getString(R.string.total_income_format);
    }
    /**
     * Loads the same strings as the other constructor and also passes the initial data list to
     * BaseAdapter.
     */
    public AccountBillListAdapter(Context context,ArrayList<T> datas) {
        super(context,datas);
        rmb = context.getResources().getString(R.string.rmb);
        mouth_day_hour_minute = context.getResources().getString(R.string.mouth_day_hour_minute);
        totalConsumeFormat = context.getResources().getString(R.string.total_consume_format);
        totalIncomeFormat = context.getResources().getString(R.string.total_income_format);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for any view type other than the two known ones. getItemViewType only ever
        // produces those two.
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case VIEW_TYPE_TITLE:
                view = LayoutInflater.from(context).inflate(R.layout.account_bill_list_title_item, parent, false);
                viewHolder = new TitleViewHolder(view);
                break;
            case VIEW_TYPE_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.account_bill_list_item, parent, false);
                viewHolder = new ItemViewHolder(view);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every element of datas must be an AccountBill, whatever T is, or this cast throws
        // ClassCastException.
        AccountBill accountBill = (AccountBill) datas.get(position);
        if (holder instanceof AccountBillListAdapter.TitleViewHolder) {
            // The header time must contain "-", otherwise indexOf returns -1 and substring(0,-1)
            // throws. The text before the first "-" is the year. When that year is the current
            // one, only the text after the "-" is shown; otherwise the full string is shown.
            int of = accountBill.time.indexOf("-");
            String year = accountBill.time.substring(0,of);
            String time = accountBill.time.substring(of+1,accountBill.time.length());
            if(DateTimeUtil.isCurrentYear(year)){
                ((TitleViewHolder) holder).mouthTv.setText(time);
            }else{
                ((TitleViewHolder) holder).mouthTv.setText(accountBill.time);
            }
            ((TitleViewHolder) holder).mouthTotalConsumeTv.setText(MessageFormat.format(totalConsumeFormat,getMonthTotalAccount(accountBill.time)));
            ((TitleViewHolder) holder).mouthTotalIncomeTv.setText(MessageFormat.format(totalIncomeFormat,getMonthTotalIncome(accountBill.time)));
        } else if (holder instanceof AccountBillListAdapter.ItemViewHolder) {
            Account account = accountBill.account;
            // The divider is hidden on the last row and on any row followed by a header, so each
            // month group ends without a line. Example: for [header, item, item, header, item],
            // position 1 shows its divider and positions 2 and 4 hide it.
            if(position == datas.size()-1){
                ((ItemViewHolder) holder).bottomLine.setVisibility(View.GONE);
            }else{
                AccountBill nextAccountBill = (AccountBill) datas.get(position+1);
                if(nextAccountBill.isTitle){
                    ((ItemViewHolder) holder).bottomLine.setVisibility(View.GONE);
                }else{
                    ((ItemViewHolder) holder).bottomLine.setVisibility(View.VISIBLE);
                }
            }
            ((ItemViewHolder) holder).createTimeTv.setText(DateTimeUtil.getDateTimeString(account.getCreated_at(),mouth_day_hour_minute));

            // pay_type is checked before order_type, so rows with either of these two pay types
            // take their label from pay_type whatever the order type is. Every branch sets the
            // amount text, the label and the selected state, so a recycled holder keeps nothing
            // from its previous row. This first branch always adds a "-" prefix, even when the
            // amount is zero.
            if("退款".equals(account.getPay_type())){
                ((ItemViewHolder) holder).payAmountTv.setText(MessageFormat.format(rmb,"-"+account.getRealTotalPayment()));
                ((ItemViewHolder) holder).payTypeTv.setText("退款");
                ((ItemViewHolder) holder).payAmountTv.setSelected(false);
            }else if("平台".equals(account.getPay_type())){
                // For this pay type the sign of payment_total chooses the branch. Zero or positive
                // shows the system-refund label and marks the amount selected, with "+" only when
                // strictly positive: 0 shows the bare amount and 5 shows "+" plus the amount. A
                // negative value shows the deduction label and adds no sign.
                if(account.getPayment_total() >= 0){
                    if(account.getPayment_total() == 0){
                        ((ItemViewHolder) holder).payAmountTv.setText(MessageFormat.format(rmb,account.getRealTotalPayment()));
                    }else{
                        ((ItemViewHolder) holder).payAmountTv.setText(MessageFormat.format(rmb,"+"+account.getRealTotalPayment()));
                    }

                    ((ItemViewHolder) holder).payTypeTv.setText("系统退款");
                    ((ItemViewHolder) holder).payAmountTv.setSelected(true);
                }else{
                    ((ItemViewHolder) holder).payAmountTv.setText(MessageFormat.format(rmb,account.getRealTotalPayment()));
                    ((ItemViewHolder) holder).payTypeTv.setText("系统扣除");
                    ((ItemViewHolder) holder).payAmountTv.setSelected(false);
                }
            }else if("charge".equals(account.getOrder_type())){
                // For "charge", "deposit" and "charge_park", a zero payment_total shows the amount
                // with no sign. Otherwise "charge" and "charge_park" add "-" and "deposit" adds
                // "+", and "deposit" is the only one of the three marked selected.
                if(account.getPayment_total() == 0){
                    ((ItemViewHolder) holder).payAmountTv.setText(MessageFormat.format(rmb,account.getRealTotalPayment()));
                }else{
                    ((ItemViewHolder) holder).payAmountTv.setText(MessageFormat.format(rmb,"-"+account.getRealTotalPayment()));
                }
                ((ItemViewHolder) holder).payTypeTv.setText("支付");
                ((ItemViewHolder) holder).payAmountTv.setSelected(false);
            }else if("deposit".equals(account.getOrder_type())){
                if(account.getPayment_total() == 0){
                    ((ItemViewHolder) holder).payAmountTv.setText(MessageFormat.format(rmb,account.getRealTotalPayment()));
                }else{
                    ((ItemViewHolder) holder).payAmountTv.setText(MessageFormat.format(rmb,"+"+account.getRealTotalPayment()));
                }
                ((ItemViewHolder) holder).payTypeTv.setText("充值");
                ((ItemViewHolder) holder).payAmountTv.setSelected(true);
            }else if("charge_park".equals(account.getOrder_type())){
                if(account.getPayment_total() == 0){
                    ((ItemViewHolder) holder).payAmountTv.setText(MessageFormat.format(rmb,account.getRealTotalPayment()));
                }else{
                    ((ItemViewHolder) holder).payAmountTv.setText(MessageFormat.format(rmb,"-"+account.getRealTotalPayment()));
                }
                ((ItemViewHolder) holder).payTypeTv.setText("停车扣费");
                ((ItemViewHolder) holder).payAmountTv.setSelected(false);
            }else{
                ((ItemViewHolder) holder).payAmountTv.setText(MessageFormat.format(rmb,account.getRealTotalPayment()));
                ((ItemViewHolder) holder).payTypeTv.setText("");
                ((ItemViewHolder) holder).payAmountTv.setSelected(false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        AccountBill accountBill = (AccountBill) datas.get(position);
        // A null element falls back to the header type.
        if (accountBill != null) {
            if (accountBill.isTitle) {
                return VIEW_TYPE_TITLE;
            } else {
                return VIEW_TYPE_ITEM;
            }
        }
        return VIEW_TYPE_TITLE;
    }

    class TitleViewHolder extends RecyclerView.ViewHolder  {
        @Bind(R.id.mouth_tv)
        TextView mouthTv;
        @Bind(R.id.mouth_total_consume_tv)
        TextView mouthTotalConsumeTv;
        @Bind(R.id.mouth_total_income_tv)
        TextView mouthTotalIncomeTv;
        public TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    class ItemViewHolder extends RecyclerView.ViewHolder  {
        @Bind(R.id.pay_type_tv)
        TextView payTypeTv;
        @Bind(R.id.create_time_tv)
        TextView createTimeTv;
        @Bind(R.id.pay_amount_tv)
        TextView payAmountTv;
        @Bind(R.id.bottom_line)
        View bottomLine;
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only replaces the list and does not notify the adapter. Rows already on screen keep their
     * old totals until they are bound again.
     */
    public void setMonarrs(ArrayList<AccountMonarr> monarrs){
        this.monarrs = monarrs;
    }

    /**
     * Scans the summaries in order and returns the balance of the first one whose date_mon,
     * formatted as "yyyy-MM月", equals dateMonth. Returns "0.00" when no summaries are set or none
     * match.
     */
    public String getMonthTotalAccount(String dateMonth){
        if(monarrs == null){
            return "0.00";
        }
        for(AccountMonarr am : monarrs){
            if(DateTimeUtil.getDateTimeString(am.getDate_mon(),"yyyy-MM月").equals(dateMonth)){
                return am.getMonBalance();
            }
        }
        return "0.00";
    }
    /**
     * Uses the same matching as getMonthTotalAccount but returns the month's income.
     */
    public String getMonthTotalIncome(String dateMonth){
        if(monarrs == null){
            return "0.00";
        }
        for(AccountMonarr am : monarrs){
            if(DateTimeUtil.getDateTimeString(am.getDate_mon(),"yyyy-MM月").equals(dateMonth)){
                return am.getMonIncome();
            }
        }
        return "0.00";
    }
}
