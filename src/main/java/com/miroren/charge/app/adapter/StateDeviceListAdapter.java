package com.miroren.charge.app.adapter;

import android.content.Context;
import android.view.View;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.Device;

import java.util.ArrayList;

/**
 * Backs the old station detail screen's list of the station's devices: number, charge type with
 * power, and status. (The old version's DeviceListAdapter: that name is the current list's.)
 */
public class StateDeviceListAdapter extends TextRowListAdapter<Device> {
	public StateDeviceListAdapter(Context context, ArrayList<Device> datas) {
		super(context, datas, R.layout.old_state_device_list_item, R.id.device_number_tv, R.id.device_type_tv, R.id.device_status_tv);
	}

	@Override
	protected String[] texts(Device data) {
		return new String[]{data.deviceNumber, data.chargeType + " " + data.elecPower + "KW", data.status};
	}

	/** A tap on a view of a device's row, with the device. */
	public interface OnItemViewClickListener {
		void onItemViewClickListener(View v, Device device);
	}
}
