package com.miroren.charge.app.adapter;

import android.content.Context;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.Area;

import java.util.ArrayList;

/**
 * Backs the list of areas (province, city or district) to choose from: one name a row.
 */
public class SelectAreaListAdapter extends TextRowListAdapter<Area> {
	public SelectAreaListAdapter(Context context, ArrayList<Area> datas) {
		super(context, datas, R.layout.old_select_area_list_item, R.id.name_tv);
	}

	@Override
	protected String[] texts(Area data) {
		return new String[]{data.name};
	}
}
