/*
 * Supplies ListView rows for a list of charging stations, building each row once and keeping its
 * five text views in a ViewHolder on the row's tag. setData replaces the list. addData appends to
 * the held list and removeData deletes from it, and each method calls notifyDataSetChanged.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.State;

import java.util.ArrayList;

public class StateListAdapter extends BaseAdapter {

	private ArrayList<State> datas;
	private LayoutInflater inflater;
	private Context context;

	public StateListAdapter(Context context,
			ArrayList<State> datas) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Keeps the caller's list reference, so the change methods act on that list.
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
		// The position serves as the id.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.state_list_item, null);
			holder = new ViewHolder();
			holder.stateNameTv = (TextView) convertView
					.findViewById(R.id.state_name_tv);// 站点名
			holder.addressTv = (TextView) convertView
					.findViewById(R.id.address_tv);// 地点
			holder.typeTv = (TextView) convertView
					.findViewById(R.id.type_tv);// 类型
			holder.fastCotTv = (TextView) convertView
					.findViewById(R.id.fast_cnt_tv);// 空闲快充
			holder.slowCotTv = (TextView) convertView
					.findViewById(R.id.slow_cnt_tv);// 空闲慢充
			// The tag holds the holder so a reused row skips the lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		State data = datas.get(position);
		return convertView;
	}

	public void setData(ArrayList<State> datas) {
		// Swaps the reference; later add and remove calls act on the new list.
		this.datas = datas;
		notifyDataSetChanged();
	}

	public void addData(ArrayList<State> datas) {
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}

	public void addData(State data) {
		this.datas.add(data);
		notifyDataSetChanged();
	}
	
	/**
	 * ArrayList.remove drops only the first element equal to data by equals. If none matches,
	 * nothing is removed, but the list is still told to redraw.
	 */
	public void removeData(State data) {
		this.datas.remove(data);
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView stateNameTv;
		TextView addressTv;
		TextView typeTv;
		TextView fastCotTv;
		TextView slowCotTv;
	}

}
