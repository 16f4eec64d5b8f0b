/*
 * Backs a list of Comment entries with the same row-recycling scheme as the other adapters. A row
 * layout is inflated once, its four views are cached in a ViewHolder stored in the row's tag, and
 * later calls take the holder back from that tag. The list is kept by reference: setData replaces
 * it, and both addData forms append to it, each followed by notifyDataSetChanged.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.Comment;
import com.chargedot.library.ui.RoundedImageView;

import java.util.ArrayList;

public class CommentListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Must be non-null before getCount or addData run, since both dereference it directly.
	 */
	private ArrayList<Comment> datas;
    private LayoutInflater inflater;
	public CommentListAdapter(Context context,ArrayList<Comment> datas) {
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
        	 convertView = inflater.inflate(R.layout.comment_list_item, null);
        	 holder = new ViewHolder();
             holder.user_avatar_iv = (RoundedImageView)convertView.findViewById(R.id.user_avatar_iv);
             holder.username_tv = (TextView)convertView.findViewById(R.id.username_tv);
             holder.content_tv = (TextView)convertView.findViewById(R.id.content_tv);
             holder.create_time_tv = (TextView)convertView.findViewById(R.id.create_time_tv);
             convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Comment data = datas.get(position);
        return convertView;
	}
	
	public void setData(ArrayList<Comment> datas){
		this.datas = datas;
		notifyDataSetChanged();
	}
	
	public void addData(ArrayList<Comment> datas){
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}
	
	public void addData(Comment data){
		this.datas.add(data);
		notifyDataSetChanged();
	}
	
	/**
	 * Holds the row's four views so recycled rows skip the findViewById lookups.
	 */
	class ViewHolder{
		RoundedImageView user_avatar_iv;
		TextView username_tv;
		TextView content_tv;
		TextView create_time_tv;
    }
}
