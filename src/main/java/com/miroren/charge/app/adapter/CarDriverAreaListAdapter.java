package com.miroren.charge.app.adapter;

import android.content.Context;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.CarDriverArea;

import java.util.ArrayList;

/**
 * Backs the grid of car plate areas: one name a cell.
 */
public class CarDriverAreaListAdapter extends TextRowListAdapter<CarDriverArea> {
	public CarDriverAreaListAdapter(Context context, ArrayList<CarDriverArea> datas) {
		super(context, datas, R.layout.old_car_driver_area_item, R.id.name_tv);
	}

	@Override
	protected String[] texts(CarDriverArea data) {
		return new String[]{data.name};
	}
}
