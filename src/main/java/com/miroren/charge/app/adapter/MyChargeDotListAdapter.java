/*
 * Lists Device rows showing number, address, install and SIM dates, type details and current
 * status, with two tappable areas: the status area and the delete area. Both areas report taps
 * through one OnViewItemClickListener, passing the tapped view and the row's Device, so the caller
 * tells the actions apart by the view. Rows are recycled through a ViewHolder kept in the row tag.
 * The device list is shared by reference, and setData, addData and removeData change it and then
 * call notifyDataSetChanged.
 */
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

public class MyChargeDotListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Device> datas;
    private LayoutInflater inflater;
    private OnViewItemClickListener onViewItemClickListener;
	public MyChargeDotListAdapter(Context context,ArrayList<Device> datas) {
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_chargedot_list_item, null);
            holder = new ViewHolder();
            holder.deviceNumberTv = (TextView)convertView.findViewById(R.id.device_number_tv);
            holder.detailAddressTv = (TextView)convertView.findViewById(R.id.detail_address_tv);
            holder.builtDateTv = (TextView)convertView.findViewById(R.id.built_date_tv);
            holder.simExpiredAtTv = (TextView)convertView.findViewById(R.id.sim_expired_at_tv);
            holder.chargeTypeTv = (TextView)convertView.findViewById(R.id.charge_type_tv);
            holder.standardTypeTv = (TextView)convertView.findViewById(R.id.standard_type_tv);
            holder.installTypeTv = (TextView)convertView.findViewById(R.id.install_type_tv);
            holder.plugTypeTv = (TextView)convertView.findViewById(R.id.plug_type_tv);
            holder.curStatusTv = (TextView)convertView.findViewById(R.id.cur_status_tv);
            holder.curStatusLayout = convertView.findViewById(R.id.cur_status_layout);
            holder.deleteLayout = convertView.findViewById(R.id.delete_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Device data = datas.get(position);
        if(data!=null){
        	// Each clickable area also carries its Device as a tag, so code holding only the view
        	// can recover the row's device.
        	holder.curStatusLayout.setTag(data);
        	holder.deleteLayout.setTag(data);
        	
        	// Every text is rewritten on each bind, which keeps recycled rows from showing an
        	// earlier device's values. Each label is a fixed prefix joined to the field, and a
        	// null field shows as the text null.
        	holder.deviceNumberTv.setText("["+data.deviceNumber+"]");
        	holder.detailAddressTv.setText("详细地址 : " + data.address);
        	holder.builtDateTv.setText("安装时间 : "+data.builtDate);
        	holder.simExpiredAtTv.setText("SIM卡到期时间 : "+data.simExpiredAt);
        	holder.chargeTypeTv.setText("充电类型 : "+data.chargeType);
        	holder.standardTypeTv.setText("接口标准 : "+data.standardType);
        	holder.installTypeTv.setText("安装方式 : "+data.installType);
        	holder.plugTypeTv.setText("带枪情况 : "+data.plugType);
        	holder.curStatusTv.setText(data.status);
        	
        	// Both listeners are replaced on every bind so the captured data matches the current
        	// row. The listener field is read at tap time, so a listener set after binding still
        	// receives taps.
        	holder.curStatusLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(onViewItemClickListener!=null){
						onViewItemClickListener.onViewItemClickListener(v, data);
					}
				}
			});
        	holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(onViewItemClickListener!=null){
						onViewItemClickListener.onViewItemClickListener(v, data);
					}
				}
			});
        }
        return convertView;
	}
	
	public void setData(ArrayList<Device> datas){
		this.datas = datas;
		notifyDataSetChanged();
	}
	
	public void addData(ArrayList<Device> datas){
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}
	
	public void addData(Device data){
		this.datas.add(data);
		notifyDataSetChanged();
	}
	
	/**
	 * List.remove(Object) removes only the first element equal to data by equals and does nothing
	 * when none matches; the list is refreshed either way.
	 */
	public void removeData(Device data){
		this.datas.remove(data);
		notifyDataSetChanged();
	}
	
	class ViewHolder{
		TextView deviceNumberTv;
        TextView detailAddressTv ;
        TextView builtDateTv ;
        TextView simExpiredAtTv ;
        TextView chargeTypeTv ;
        TextView standardTypeTv ;
        TextView installTypeTv ;
        TextView plugTypeTv ;
        TextView curStatusTv ;
        View curStatusLayout ;
        View deleteLayout ;
    }
	
	/**
	 * Callback for taps on either clickable area; view is the tapped status or delete layout.
	 */
	public interface OnViewItemClickListener{
		public void onViewItemClickListener(View view,Device data);
	}

	public void setOnViewItemClickListener(OnViewItemClickListener onViewItemClickListener) {
		this.onViewItemClickListener = onViewItemClickListener;
	}
	
	
}
