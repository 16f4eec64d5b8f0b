/*
 * Feeds a ListView with reservation records, building each row once and keeping six text views in
 * a ViewHolder on the row's tag. Each row shows the reservation number, charger number, expiry
 * time, status, booking cost and actual deduction. The two money values are formatted to a pattern
 * and end in 元. setData replaces the list, and addData appends to the held list; both refresh the
 * view through notifyDataSetChanged.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.ReservationRecord;
import com.miroren.charge.app.utils.NumberFormatUtil;

import java.util.ArrayList;

public class ReservationRecordListAdapter extends BaseAdapter {

	private ArrayList<ReservationRecord> datas;
	private LayoutInflater inflater;
	private Context context;

	public ReservationRecordListAdapter(Context context,
			ArrayList<ReservationRecord> datas) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The list is kept by reference, so the append methods change the caller's list.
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
		// Returns the position itself as the id.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.reservation_record_list_item, null);
			holder = new ViewHolder();
			holder.orderNumberTv = (TextView) convertView
					.findViewById(R.id.order_number_tv);// 预约号
			holder.deviceNumberTv = (TextView) convertView
					.findViewById(R.id.device_number_tv);// 充电桩编号
			holder.endBookTimeTv = (TextView) convertView
					.findViewById(R.id.end_book_time_tv);// 预约结束时间
			holder.bookStatucTv = (TextView) convertView
					.findViewById(R.id.book_statuc_tv);// 预约状态
			holder.costTv = (TextView) convertView.findViewById(R.id.cost_tv);// 预约费用
			holder.paymentTv = (TextView) convertView
					.findViewById(R.id.payment_tv);// 实际扣款
			convertView.setTag(holder);
		} else {
			// A reused row brings back the holder attached when it was first built.
			holder = (ViewHolder) convertView.getTag();
		}
		ReservationRecord data = datas.get(position);
		if (data != null) {
			// The spaced labels pad short labels to the width of the four-character ones.
			holder.orderNumberTv.setText("预  约  号 : " + data.orderNumber);
			holder.deviceNumberTv.setText("充  电  桩 : " + data.deviceNumber);
			holder.endBookTimeTv.setText("到期时间 : " + data.finishedAt);
			// Cost and payment both go through formatFloat with "#.##" and get 元 added as literal
			// text, unlike the recharge list, which uses a string resource for the unit.
			holder.costTv.setText("预约费用 : " + NumberFormatUtil.formatFloat(data.cost, "#.##") + "元");
			holder.paymentTv.setText("实际扣款 : " + NumberFormatUtil.formatFloat(data.payment, "#.##") + "元");
			// Status text is shown exactly as received.
			holder.bookStatucTv.setText(data.status);
		}
		return convertView;
	}

	public void setData(ArrayList<ReservationRecord> datas) {
		// Swaps in a new list; later appends go into it.
		this.datas = datas;
		notifyDataSetChanged();
	}

	public void addData(ArrayList<ReservationRecord> datas) {
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}

	public void addData(ReservationRecord data) {
		this.datas.add(data);
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView orderNumberTv;
		TextView deviceNumberTv;
		TextView endBookTimeTv;
		TextView costTv;
		TextView paymentTv;
		TextView bookStatucTv;
	}

}
