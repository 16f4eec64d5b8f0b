package com.miroren.charge.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.AssistRescue;

import java.util.ArrayList;

/**
 * Backs the list of roadside assistance places: name, address, telephone and introduction. The list passed in is kept as is, so addData grows the caller's list.
 */
public class AssistRescueListAdapter extends BaseAdapter {
	private ArrayList<AssistRescue> datas;
	private LayoutInflater inflater;

	public AssistRescueListAdapter(Context context, ArrayList<AssistRescue> datas) {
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
			convertView = inflater.inflate(R.layout.old_service_place_list_item, null);
			holder = new ViewHolder();
			holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
			holder.addressTv = (TextView) convertView.findViewById(R.id.address_tv);
			holder.telephoneTv = (TextView) convertView.findViewById(R.id.telephone_tv);
			holder.introTv = (TextView) convertView.findViewById(R.id.intro_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AssistRescue data = datas.get(position);
		if (data != null) {
			holder.nameTv.setText(data.name);
			holder.addressTv.setText(data.address);
			holder.telephoneTv.setText(data.telephone);
			holder.introTv.setText(data.intro);
		}
		return convertView;
	}

	public void setData(ArrayList<AssistRescue> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	public void addData(ArrayList<AssistRescue> datas) {
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView nameTv;
		TextView addressTv;
		TextView telephoneTv;
		TextView introTv;
	}
}
