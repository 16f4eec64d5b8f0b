package com.miroren.charge.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.miroren.charge.app.entitiy.Card;

import java.util.ArrayList;

/**
 * Backs the list of the user's charging cards: name and card number. The list passed in is kept as is, so addData grows the caller's list.
 */
public class CardListAdapter extends BaseAdapter {
	private ArrayList<Card> datas;
	private LayoutInflater inflater;

	public CardListAdapter(Context context, ArrayList<Card> datas) {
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.old_card_list_item, null);
			holder = new ViewHolder();
			holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
			holder.cardNumberTv = (TextView) convertView.findViewById(R.id.card_number_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Card data = datas.get(position);
		if (data != null) {
			holder.nameTv.setText(data.name);
			holder.cardNumberTv.setText(data.cardNumber);
		}
		return convertView;
	}

	public void setData(ArrayList<Card> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	public void addData(ArrayList<Card> datas) {
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView nameTv;
		TextView cardNumberTv;
	}
}
