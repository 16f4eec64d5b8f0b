package com.miroren.charge.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.Area;

import java.util.ArrayList;

/**
 * Backs the list of areas (province, city or district) to choose from: one name a row.
 */
public class SelectAreaListAdapter extends BaseAdapter {
	private ArrayList<Area> datas;
	private LayoutInflater inflater;

	public SelectAreaListAdapter(Context context, ArrayList<Area> datas) {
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
			convertView = inflater.inflate(R.layout.old_select_area_list_item, null);
			holder = new ViewHolder();
			holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Area data = datas.get(position);
		if (data != null) {
			holder.nameTv.setText(data.name);
		}
		return convertView;
	}

	public void setData(ArrayList<Area> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView nameTv;
	}
}
