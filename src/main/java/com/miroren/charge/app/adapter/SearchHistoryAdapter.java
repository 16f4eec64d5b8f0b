/*
 * Feeds a ListView with past search keywords, one text view per row, building each row once and
 * keeping its view in a ViewHolder on the row's tag. setData swaps in a new keyword list and
 * redraws.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miroren.charge.app.R;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseAdapter {

	/**
	 * Caller's list, kept by reference.
	 */
	private ArrayList<String> datas;
	private Context context;
	private LayoutInflater inflater;
	
	public SearchHistoryAdapter(Context context, ArrayList<String> datas){
		this.datas = datas;
		this.context = context;
		inflater = LayoutInflater.from(context);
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
		// The position is returned as the id.
		return id;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder = null;
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.search_history_list_item, null);
			holder = new ViewHolder();
			holder.searchKeyTv = (TextView) contentView.findViewById(R.id.search_key_tv);
			// The tag carries the holder, so the else branch can reuse it.
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		String data = datas.get(position);
		// Null or empty keywords skip setText.
		if(!TextUtils.isEmpty(data)){
			holder.searchKeyTv.setText(data);
		}
		return contentView;
	}

	
	/**
	 * Replaces the reference and asks the list to redraw.
	 */
	public void setData(ArrayList<String> datas){
		this.datas = datas;
		notifyDataSetChanged();
	}
	
	class ViewHolder { 
		TextView searchKeyTv;
	}
}
