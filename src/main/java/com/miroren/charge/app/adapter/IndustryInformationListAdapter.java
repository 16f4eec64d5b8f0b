/*
 * Fills a list with IndustryInformation rows, each showing a thumbnail, title, intro and publish
 * date. It uses a ViewHolder cached in the row's tag, so views are looked up only when a row is
 * first inflated. The thumbnail address is built from ApiUrlConfig.BaseUrl(), a slash and the
 * entry's thumbnail path, then handed to the MaskImageView. The adapter holds the caller's list by
 * reference; setData replaces it and addData appends to it, each then refreshing the list.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.config.ApiUrlConfig;
import com.miroren.charge.app.entitiy.IndustryInformation;
import com.chargedot.library.ui.MaskImageView;

import java.util.ArrayList;

public class IndustryInformationListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<IndustryInformation> datas;
    private LayoutInflater inflater;
	public IndustryInformationListAdapter(Context context,ArrayList<IndustryInformation> datas) {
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
            convertView = inflater.inflate(R.layout.industry_infomation_list_item, null);
            holder = new ViewHolder();
            holder.logo_iv = (MaskImageView)convertView.findViewById(R.id.logo_iv);
            holder.titleTv = (TextView)convertView.findViewById(R.id.title_tv);
            holder.introTv = (TextView)convertView.findViewById(R.id.intro_tv);
            holder.publishAtTv = (TextView)convertView.findViewById(R.id.publish_at_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IndustryInformation data = datas.get(position);
        if(data!=null){
        	// The path is appended after a fixed slash; e.g. base b and thumbnail img/x.png give
        	// b/img/x.png.
        	holder.logo_iv.SetUrl(ApiUrlConfig.BaseUrl()+"/"+data.thumbnail);
        	// Logs the same address at error level under tag "e" on every bind.
        	Log.e("e","img_url--------->>>"+ApiUrlConfig.BaseUrl()+"/"+data.thumbnail);
        	holder.titleTv.setText(data.title);
        	holder.introTv.setText(data.intro);
        	holder.publishAtTv.setText(data.published_at);
        }
        return convertView;
	}
	
	public void setData(ArrayList<IndustryInformation> datas){
		this.datas = datas;
		notifyDataSetChanged();
	}
	
	public void addData(ArrayList<IndustryInformation> datas){
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}
	
	public void addData(IndustryInformation data){
		this.datas.add(data);
		notifyDataSetChanged();
	}
	
	/**
	 * Caches the four row views found at inflation time.
	 */
	class ViewHolder{
		MaskImageView logo_iv;
		TextView titleTv;
		TextView introTv;
		TextView publishAtTv;
    }
}
