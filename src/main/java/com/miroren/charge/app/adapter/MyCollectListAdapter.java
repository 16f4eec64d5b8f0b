/*
 * Lists Station entries, one row per station with name, address, type and fast and slow counts,
 * recycling rows through a ViewHolder in the row tag. The station list is held by reference and
 * changed in place by addData, removeData and removeDataById, each of which refreshes the list;
 * setData swaps in another list.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.Station;

import java.util.ArrayList;

public class MyCollectListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Station> datas;
    private LayoutInflater inflater;
	public MyCollectListAdapter(Context context,ArrayList<Station> datas) {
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
            convertView = inflater.inflate(R.layout.my_collect_list_item, null);
            holder = new ViewHolder();
            holder.stateNameTv = (TextView)convertView.findViewById(R.id.state_name_tv);
            holder.addressTv = (TextView)convertView.findViewById(R.id.address_tv);
            holder.typeTv = (TextView)convertView.findViewById(R.id.type_tv);
            holder.fastCotTv = (TextView)convertView.findViewById(R.id.fast_cnt_tv);
            holder.slowCotTv = (TextView)convertView.findViewById(R.id.slow_cnt_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Station data = datas.get(position);
        if(data!=null){
        	holder.stateNameTv.setText(data.name);
            holder.addressTv.setText("地址 : " + data.address);
            holder.typeTv.setText("类型 : " + data.type);
            // Counts are placed before fixed suffixes; e.g. fastCnt 3 shows "3个快充 ".
            holder.fastCotTv.setText(data.fastCnt+"个快充 ");
            holder.slowCotTv.setText(data.slowCnt+ "个慢充 ");
        }
        return convertView;
	}
	
	public void setData(ArrayList<Station> datas){
		this.datas = datas;
		notifyDataSetChanged();
	}
	
	public void addData(ArrayList<Station> datas){
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}
	
	public void addData(Station data){
		this.datas.add(data);
		notifyDataSetChanged();
	}
	
	/**
	 * Removes the first element equal to data by equals; with no match the list is unchanged but
	 * is still refreshed.
	 */
	public void removeData(Station data){
		this.datas.remove(data);
		notifyDataSetChanged();
	}
	
	/**
	 * Removes only the first station with a matching id; with no match nothing is removed, but the
	 * list is still refreshed.
	 */
	public void removeDataById(int id){
		 int size = datas.size();
		 for(int i=0;i<size;i++){
			 if(datas.get(i).id==id){
				 datas.remove(i);
				 // Stopping right after the removal is required. size was read before the loop, so
				 // continuing would index past the shrunken list, and the element shifted into
				 // slot i would be skipped.
				 break;
			 }
		 }
		notifyDataSetChanged();
	}
	
	
	class ViewHolder{
		TextView stateNameTv;
        TextView addressTv ;
        TextView typeTv ;
        TextView fastCotTv ;
        TextView slowCotTv ;
    }
}
