/*
 * Fills the fee rows through TextRowListAdapter, showing the time frame as it is and the fee as a
 * money string built from the kept context.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.FeeDetail;
import com.miroren.charge.app.utils.NumberFormatUtil;

import java.util.ArrayList;

/**
 * Backs the list of a station's fees: each time frame and its fee.
 */
public class ChargeDetailListAdapter extends TextRowListAdapter<FeeDetail> {
	/**
	 * Kept because the base class holds only an inflater, while texts needs string resources.
	 */
	private Context context;

	public ChargeDetailListAdapter(Context context, ArrayList<FeeDetail> datas) {
		super(context, datas, R.layout.old_charge_detail_list_item, R.id.time_frame_tv, R.id.time_fee_tv);
		this.context = context;
	}

	@Override
	protected String[] texts(FeeDetail data) {
		// The fee is formatted with the "#.##" pattern, and that text goes into the
		// money_format_yuan string.
		return new String[]{data.timeFrame, context.getString(R.string.money_format_yuan, NumberFormatUtil.formatFloat(data.timeFee, "#.##"))};
	}
}
