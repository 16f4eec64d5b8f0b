/*
 * Feeds a ListView with recharge records, building each row once and keeping its text views in a
 * ViewHolder on the row's tag. Each row shows the creation time and status as received, plus the
 * order number, pay method and amount after fixed labels. The amount is formatted to a pattern and
 * then placed into a string resource. setData replaces the list, and the addData overloads append
 * to the held list; each one calls notifyDataSetChanged.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.RechargeRecord;
import com.miroren.charge.app.utils.NumberFormatUtil;

import java.text.MessageFormat;
import java.util.ArrayList;

public class RechargeRecordListAdapter extends BaseAdapter {

	private ArrayList<RechargeRecord> datas;
	private LayoutInflater inflater;
	private Context context;

	public RechargeRecordListAdapter(Context context,
			ArrayList<RechargeRecord> datas) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Keeps the caller's list reference, so addData later changes that same list.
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
		// Uses the position as the id, so ids shift whenever the list order changes.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.recharge_record_list_item, null);
			holder = new ViewHolder();
			holder.createTimeTv = (TextView) convertView
					.findViewById(R.id.create_time_tv);// 创建时间
			holder.orderNumberTv = (TextView) convertView
					.findViewById(R.id.order_number_tv);// 订单号
			holder.payTypeTv = (TextView) convertView
					.findViewById(R.id.pay_type_tv);// 支付方式
			holder.paymentTv = (TextView) convertView
					.findViewById(R.id.payment_tv);// 支付金额
			holder.paymentTv = (TextView) convertView
					.findViewById(R.id.payment_tv);// 金额
			holder.payStatucTv = (TextView) convertView
					.findViewById(R.id.pay_statuc_tv);// 支付状态
			// Storing the holder as the tag is what lets the else branch recover these views from
			// a reused row.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RechargeRecord data = datas.get(position);
		if (data != null) {
			holder.createTimeTv.setText(data.createdAt);
			// The spaces inside the label pad it so it lines up with the four-character labels
			// below it.
			holder.orderNumberTv.setText("订  单  号 : " + data.orderNumber);
			holder.payTypeTv.setText("支付方式 : " + data.payType);
			// The payment is first formatted with the pattern "#.##". MessageFormat then puts the
			// result into the placeholder of the yuan string resource, and the 支付金额 label goes in
			// front.
			holder.paymentTv.setText("支付金额 : "
					+ MessageFormat.format(context.getResources().getString(R.string.yuan), NumberFormatUtil.formatFloat(data.payment, "#.##")));
			holder.payStatucTv.setText(data.status);
		}
		return convertView;
	}

	/**
	 * Replaces the reference, so later appends go into the new list.
	 */
	public void setData(ArrayList<RechargeRecord> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	public void addData(ArrayList<RechargeRecord> datas) {
		// Mutates the held list in place, which may be the list the caller passed in.
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}

	public void addData(RechargeRecord data) {
		this.datas.add(data);
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView createTimeTv;
		TextView orderNumberTv;
		TextView payTypeTv;
		TextView paymentTv;
		TextView payStatucTv;
	}

}
