/*
 * Fills a ListView with one row per ChargeRecord, reusing inflated rows through a ViewHolder kept
 * in each row's tag. getView picks a background for the status indicator from the status text,
 * derives a distance figure from the three electricity quantities, and splits the duration into
 * hours and minutes with the two private helpers. The list given to the constructor or to setData
 * is held by reference and changed in place by addData, so the caller shares it with the adapter.
 * Each mutator calls notifyDataSetChanged so the list redraws.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.ChargeRecord;
import com.miroren.charge.app.utils.NumberFormatUtil;

import java.util.ArrayList;

public class ChargeRecordListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ChargeRecord> datas;
    private LayoutInflater inflater;
	public ChargeRecordListAdapter(Context context,ArrayList<ChargeRecord> datas) {
		super();
		this.context = context;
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
		ViewHolder holder = null;
        // Inflation and the findViewById lookups happen only for a brand-new row; a recycled row
        // gets its holder back from the tag set below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.charge_record_list_item, null);
            holder = new ViewHolder();
            holder.pay_statuc_tv = (TextView)convertView.findViewById(R.id.pay_statuc_tv);
            holder.create_data_tv = (TextView)convertView.findViewById(R.id.create_data_tv);
        	holder.add_distance_tv = (TextView)convertView.findViewById(R.id.add_distance_tv);
        	holder.hour_tv = (TextView)convertView.findViewById(R.id.hour_tv);
        	holder.minute_tv = (TextView)convertView.findViewById(R.id.mibute_tv);
        	holder.charge_fee_tv = (TextView)convertView.findViewById(R.id.charge_fee_tv);
        	holder.pay_status_iv = (ImageView)convertView.findViewById(R.id.pay_status_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChargeRecord data = datas.get(position);
        if(data!=null){
        	// Only a status equal to "已支付" gets the blue background; "待支付", any other text and a
        	// null status all get the orange one.
        	if("待支付".equals(data.status)){
            	holder.pay_status_iv.setBackgroundResource(R.drawable.shape_circle_orange_bg);
            }else if("已支付".equals(data.status)){
            	holder.pay_status_iv.setBackgroundResource(R.drawable.shape_circle_blue_bg);
            }else{
            	holder.pay_status_iv.setBackgroundResource(R.drawable.shape_circle_orange_bg);
            }
        	// The summed quantity is divided by 1000.0 and multiplied by 6; e.g. a sum of 2500
        	// gives 15.0, while 20000 gives 120.0 and is later shown as the integer 120.
        	double addDistance = 6.0 * (((data.peakElecQuantity + data.normalElecQuantity + data.troughElecQuantity)) / 1000.0);
        	if(addDistance<0){
        		addDistance = 0;
        	}
        	// Fewer decimals are shown as the value grows: below 10 uses the pattern with two
        	// places, 10 up to 100 uses one, and 100 and above drops the fraction by int
        	// truncation.
        	if(addDistance<10){
        		holder.add_distance_tv.setText(""+NumberFormatUtil.formatFloat(addDistance, "#.##"));
        	}else if(addDistance>=10&&addDistance<100){
        		holder.add_distance_tv.setText(""+NumberFormatUtil.formatFloat(addDistance, "#.#"));
        	}else if(addDistance>=100){
        		holder.add_distance_tv.setText(""+((int)addDistance) );
        	}
        	holder.pay_statuc_tv.setText(data.status+"  ");
        	holder.create_data_tv.setText(data.chargeFinishedAt);
        	// duration is treated as seconds; e.g. 5430 shows 1 hour (5430/3600) and 30 minutes
        	// ((5430%3600)/60 = 1830/60).
        	holder.hour_tv.setText(getHour(data.duration));
        	holder.minute_tv.setText(getMinute(data.duration));
        	holder.charge_fee_tv.setText(NumberFormatUtil.formatFloat(data.payment, "#.##"));
        }
        return convertView;
	}
	
	public void setData(ArrayList<ChargeRecord> datas){
		this.datas = datas;
		notifyDataSetChanged();
	}
	
	public void addData(ArrayList<ChargeRecord> datas){
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}
	
	public void addData(ChargeRecord data){
		this.datas.add(data);
		notifyDataSetChanged();
	}
	
	class ViewHolder{
		TextView pay_statuc_tv;
		TextView create_data_tv;
		TextView add_distance_tv;
		TextView hour_tv;
		TextView minute_tv;
		TextView charge_fee_tv;
		ImageView pay_status_iv;
    }
	
	private String getHour(int duration){
		int hour = duration/(60*60);
		return hour+"";
	}
	
	private String getMinute(int duration){
		int minute = (duration%(60*60))/60;
		return minute+"";
	}
}
