/*
 * Feeds a ListView with pay records, building each row once and keeping its three text views in a
 * ViewHolder stored as the row's tag, so reused rows skip the findViewById lookups. getView works
 * out a label, a signed amount and a color from order_type, pay_type and the sign of payment.
 * setData swaps in a new list, both addData overloads append to the list currently held, and each
 * one calls notifyDataSetChanged so the list redraws.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.PayRecord;

import java.util.ArrayList;

public class PayRecordlListAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list reference as given, so the adapter and the caller share one list.
	 */
	private ArrayList<PayRecord> datas;
	private LayoutInflater inflater;
	private Context context;

	public PayRecordlListAdapter(Context context,
			ArrayList<PayRecord> datas) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The position doubles as the row id, so an item's id changes when items are inserted
		// before it.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pay_record_list_item, null);
			holder = new ViewHolder();
			holder.pay_type_tv = (TextView) convertView
					.findViewById(R.id.pay_type_tv);// 支付类型
			holder.pay_time_tv = (TextView) convertView
					.findViewById(R.id.pay_time_tv);// 支付时间
			holder.pay_amount_tv = (TextView) convertView
					.findViewById(R.id.pay_amount_tv);// 支付金额
			// The holder rides on the row view, so a reused convertView brings its already-found
			// text views with it.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PayRecord data = datas.get(position);
		if (data != null) {
			// A charge always shows as a 支付 with a leading minus, so a payment of "30" shows as
			// "-30".
			if ("charge".equals(data.order_type)) {
				holder.pay_type_tv.setText("支付");
				holder.pay_amount_tv.setText("-" + data.payment);
				holder.pay_amount_tv.setTextColor(context.getResources().getColor(
						R.color.CLR2dcc70));
			} else if ("deposit".equals(data.order_type)) {
				if ("平台".equals(data.pay_type)) {
					// Platform deposits can have either sign, and the string is parsed only to
					// pick a branch. A null or non-numeric payment makes Double.valueOf throw.
					if (Double.valueOf(data.payment) >= 0) {
						holder.pay_amount_tv.setText("+" + data.payment);
						holder.pay_type_tv.setText("充值");
						holder.pay_amount_tv.setTextColor(context.getResources().getColor(
								R.color.CLRff9600));
					} else {
						// A negative amount already carries its minus sign, so it is shown as is:
						// "-12.5" shows as a 支付 of -12.5.
						holder.pay_amount_tv.setText(data.payment);
						holder.pay_type_tv.setText("支付");
						holder.pay_amount_tv.setTextColor(context.getResources().getColor(
								R.color.CLR2dcc70));
					}
				} else {
					// Deposits with any other pay_type always show as a 充值 with a plus prefix, and
					// the amount is not parsed.
					holder.pay_amount_tv.setText("+" + data.payment);
					holder.pay_type_tv.setText("充值");
					holder.pay_amount_tv.setTextColor(context.getResources().getColor(
							R.color.CLRff9600));
				}
			}
			holder.pay_time_tv.setText(data.created_at);
		}
		return convertView;
	}

	public void setData(ArrayList<PayRecord> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	public void addData(ArrayList<PayRecord> datas) {
		// Appends into the held list itself, which is the caller's list when it came from the
		// constructor or from setData.
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}

	public void addData(PayRecord data) {
		this.datas.add(data);
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView pay_type_tv;
		TextView pay_time_tv;
		TextView pay_amount_tv;
	}

}
