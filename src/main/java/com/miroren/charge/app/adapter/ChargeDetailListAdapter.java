package com.miroren.charge.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.FeeDetail;
import com.miroren.charge.app.utils.NumberFormatUtil;

import java.util.ArrayList;

/**
 * Backs the list of a station's fees: each time frame and its fee.
 */
public class ChargeDetailListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<FeeDetail> datas;
	private LayoutInflater inflater;

	public ChargeDetailListAdapter(Context context, ArrayList<FeeDetail> datas) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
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
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.old_charge_detail_list_item, null);
			holder = new ViewHolder();
			holder.timeFrameTv = (TextView) convertView.findViewById(R.id.time_frame_tv);
			holder.timeFeeTv = (TextView) convertView.findViewById(R.id.time_fee_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FeeDetail data = datas.get(position);
		if (data != null) {
			holder.timeFrameTv.setText(data.timeFrame);
			holder.timeFeeTv.setText(context.getString(R.string.money_format_yuan, NumberFormatUtil.formatFloat(data.timeFee, "#.##")));
		}
		return convertView;
	}

	class ViewHolder {
		TextView timeFrameTv;
		TextView timeFeeTv;
	}
}
