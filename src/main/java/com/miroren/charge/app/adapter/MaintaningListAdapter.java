/*
 * Reuses the service-place row layout, so each maintenance place supplies its four texts in the
 * same id order as the other place lists.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.Maintaning;

import java.util.ArrayList;

/**
 * Backs the list of maintenance places: name, address, telephone and introduction.
 */
public class MaintaningListAdapter extends TextRowListAdapter<Maintaning> {
	public MaintaningListAdapter(Context context, ArrayList<Maintaning> datas) {
		super(context, datas, R.layout.old_service_place_list_item, R.id.name_tv, R.id.address_tv, R.id.telephone_tv, R.id.intro_tv);
	}

	@Override
	protected String[] texts(Maintaning data) {
		// One string for each id passed to super, in that order, since getView pairs them by
		// index.
		return new String[]{data.name, data.address, data.telephone, data.intro};
	}
}
