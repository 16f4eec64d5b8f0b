package com.miroren.charge.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The old version's plain lists: each row a layout of text views, filled from one item in the
 * order of their ids. The list passed in is kept as is, so addData grows the caller's list.
 */
public abstract class TextRowListAdapter<T> extends BaseAdapter {
	private ArrayList<T> datas;
	private LayoutInflater inflater;
	private int layoutId;
	private int[] textIds;

	public TextRowListAdapter(Context context, ArrayList<T> datas, int layoutId, int... textIds) {
		this.inflater = LayoutInflater.from(context);
		this.datas = datas;
		this.layoutId = layoutId;
		this.textIds = textIds;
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
		TextView[] holder;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			holder = new TextView[textIds.length];
			for (int i = 0; i < textIds.length; i++) {
				holder[i] = (TextView) convertView.findViewById(textIds[i]);
			}
			convertView.setTag(holder);
		} else {
			holder = (TextView[]) convertView.getTag();
		}
		T data = datas.get(position);
		if (data != null) {
			String[] texts = texts(data);
			for (int i = 0; i < holder.length; i++) {
				holder[i].setText(texts[i]);
			}
		}
		return convertView;
	}

	/** The texts of an item's row, in the order of the text views' ids. */
	protected abstract String[] texts(T data);

	public void setData(ArrayList<T> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	public void addData(ArrayList<T> datas) {
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}
}
