/*
 * Shows a list of ChargeStandard rows, each with parking, DC, AC and service fee texts. Unlike the
 * other list adapters, it inflates a new row view on every getView call and ignores convertView.
 * setData swaps in a new list by reference and triggers a redraw.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.ChargeStandard;

import java.util.ArrayList;

public class ChargeStandardListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ChargeStandard> datas;
    private LayoutInflater inflater;
	public ChargeStandardListAdapter(Context context,ArrayList<ChargeStandard> datas) {
		super();
		this.context = context;
		this.datas = datas;
		this.inflater = LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parentView) {
		// Because a row is inflated fresh on each call, row views are never reused, so nothing
		// from an earlier row can carry over into this one.
		convertView = inflater.inflate(R.layout.charge_standard_list_item, null);
		TextView parking_fee_tv = (TextView)convertView.findViewById(R.id.parking_fee_tv);
		TextView cocurrent_charge_fee_tv = (TextView)convertView.findViewById(R.id.cocurrent_charge_fee_tv);
		TextView exchange_charge_fee_tv = (TextView)convertView.findViewById(R.id.exchange_charge_fee_tv);
		TextView service_fee_tv = (TextView)convertView.findViewById(R.id.service_fee_tv);
		ChargeStandard data = datas.get(position);
		if(data!=null){
			// Parking and service fees join an amount and a unit with "元/" between them; e.g. an
			// amount of 5 and unit text u give "5元/u".
			parking_fee_tv.setText(data.parking_fee_num+"元/"+data.parking_fee_st);
			cocurrent_charge_fee_tv.setText(data.dc_costfee+"");
			exchange_charge_fee_tv.setText(data.ac_costfee+"");
			service_fee_tv.setText(data.serve_fee_num+"元/"+data.serve_fee_st);
		}	
		return convertView;
	}
	
	public void setData(ArrayList<ChargeStandard> datas){
		this.datas = datas;
		notifyDataSetChanged();
	}
	
	
}
