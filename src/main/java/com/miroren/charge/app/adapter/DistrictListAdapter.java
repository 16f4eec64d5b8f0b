/*
 * Lists areas by name with single selection. Each Area's isSelect flag drives the selected state
 * of the row text, and tapping a row runs changeDataStatu(Area) before notifying the optional
 * click listener. Selection lives in the Area objects themselves, so it survives rebinding and is
 * visible to anyone else holding the list. changeDataStatu(String) lets callers select an area by
 * name from outside.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.Area;

import java.util.ArrayList;

public class DistrictListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Area> datas;
    private LayoutInflater inflater;
    private OnDistriceItemClickListener onDistriceItemClickListener;
	public DistrictListAdapter(Context context,ArrayList<Area> datas) {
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
            convertView = inflater.inflate(R.layout.district_list_item, null);
            holder = new ViewHolder();
            holder.name_tv = (TextView)convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Area data = datas.get(position);
        if(data!=null){
        	holder.name_tv.setText(data.name);
        	if(data.isSelect){
        		holder.name_tv.setSelected(true);
        	}else{
        		holder.name_tv.setSelected(false);
        	}
        	// The listener is set again on every bind so that a recycled row captures the Area for
        	// its current position, not the one it showed before.
        	convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Selection is updated before the callback runs, so the listener already sees
					// the new isSelect values.
					changeDataStatu(data);
					if(onDistriceItemClickListener!=null){
						onDistriceItemClickListener.onDistriceItemClickListener(data);
					}
				}
			});
        }
        return convertView;
	}
	
	public void setData(ArrayList<Area> datas){
		this.datas = datas;
		notifyDataSetChanged();
	}
	
	public void addData(ArrayList<Area> datas){
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}
	
	public void addData(Area data){
		this.datas.add(data);
		notifyDataSetChanged();
	}
	
	/**
	 * Matches by id and flips that entry while clearing every other, so at most one stays
	 * selected; e.g. with A selected, tapping A leaves none selected and tapping B leaves only B.
	 */
	public void changeDataStatu(Area data){
		int count = datas.size();
		for(int i=0;i<count;i++){
			if(datas.get(i).id==data.id){
				if(datas.get(i).isSelect){
					datas.get(i).isSelect = false;
				}else{
					datas.get(i).isSelect = true;
				}
			}else{
				datas.get(i).isSelect = false;
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Selects every entry whose name equals the argument and clears the rest. Duplicate names can
	 * leave several entries selected, an unmatched name leaves none, and an entry with a null name
	 * throws.
	 */
	public void changeDataStatu(String data){
		int count = datas.size();
		for(int i=0;i<count;i++){
			if(datas.get(i).name.equals(data)){
				datas.get(i).isSelect = true;
			}else{
				datas.get(i).isSelect = false;
			}
		}
		notifyDataSetChanged();
	}
	
	public void setOnDistriceItemClickListener(OnDistriceItemClickListener onDistriceItemClickListener) {
		this.onDistriceItemClickListener = onDistriceItemClickListener;
	}
	
	class ViewHolder{
		TextView name_tv;
    }
	
	public interface OnDistriceItemClickListener{
		public void onDistriceItemClickListener(Area data);
	}
}
