package com.miroren.charge.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.CarDriverArea;

import java.util.ArrayList;

/**
 * Backs the grid of car plate areas: one name a cell.
 */
public class CarDriverAreaListAdapter extends BaseAdapter {
	private ArrayList<CarDriverArea> datas;
	private LayoutInflater inflater;

	public CarDriverAreaListAdapter(Context context, ArrayList<CarDriverArea> datas) {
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
			convertView = inflater.inflate(R.layout.old_car_driver_area_item, null);
			holder = new ViewHolder();
			holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CarDriverArea data = datas.get(position);
		if (data != null) {
			holder.nameTv.setText(data.name);
		}
		return convertView;
	}

	class ViewHolder {
		TextView nameTv;
	}
}
