/*
 * Hands TextRowListAdapter the shared service-place row layout with four text view ids, and gives
 * it four strings for each item, which the base class sets into the views by position.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.AssistRescue;

import java.util.ArrayList;

/**
 * Backs the list of roadside assistance places: name, address, telephone and introduction.
 */
public class AssistRescueListAdapter extends TextRowListAdapter<AssistRescue> {
	public AssistRescueListAdapter(Context context, ArrayList<AssistRescue> datas) {
		super(context, datas, R.layout.old_service_place_list_item, R.id.name_tv, R.id.address_tv, R.id.telephone_tv, R.id.intro_tv);
	}

	@Override
	protected String[] texts(AssistRescue data) {
		// The order must match the ids given to super, because getView indexes this array once for
		// each text view.
		return new String[]{data.name, data.address, data.telephone, data.intro};
	}
}
