package com.miroren.charge.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.Device;

import java.util.ArrayList;

/**
 * Backs the old station detail screen's list of the station's devices: number, charge type with
 * power, and status. (The old version's DeviceListAdapter: that name is the current list's.) The
 * list passed in is kept as is, so addData grows the caller's list.
 */
public class StateDeviceListAdapter extends BaseAdapter {
	private ArrayList<Device> datas;
	private LayoutInflater inflater;

	public StateDeviceListAdapter(Context context, ArrayList<Device> datas) {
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
			convertView = inflater.inflate(R.layout.old_state_device_list_item, null);
			holder = new ViewHolder();
			holder.deviceNumberTv = (TextView) convertView.findViewById(R.id.device_number_tv);
			holder.deviceTypeTv = (TextView) convertView.findViewById(R.id.device_type_tv);
			holder.deviceStatusTv = (TextView) convertView.findViewById(R.id.device_status_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Device data = datas.get(position);
		if (data != null) {
			holder.deviceNumberTv.setText(data.deviceNumber);
			holder.deviceTypeTv.setText(data.chargeType + " " + data.elecPower + "KW");
			holder.deviceStatusTv.setText(data.status);
		}
		return convertView;
	}

	public void setData(ArrayList<Device> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	public void addData(ArrayList<Device> datas) {
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}

	/** A tap on a view of a device's row, with the device. */
	public interface OnItemViewClickListener {
		void onItemViewClickListener(View v, Device device);
	}

	class ViewHolder {
		TextView deviceNumberTv;
		TextView deviceTypeTv;
		TextView deviceStatusTv;
	}
}
