/*
 * Feeds a ListView with special offers, showing a thumbnail image, a title, an intro and a publish
 * time on each row. Each row is built once and its views are kept in a ViewHolder on the row's
 * tag. The image view is loaded from a URL or recycled, depending on whether a thumbnail is
 * present. setData replaces the list, and the addData overloads append to the held list; each one
 * calls notifyDataSetChanged.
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
import com.miroren.charge.app.entitiy.SpecialOffer;
import com.baidu.mapapi.common.Logger;
import com.chargedot.library.ui.MaskImageView;

import java.util.ArrayList;

public class SpecialOfferListAdapter extends BaseAdapter {

	private ArrayList<SpecialOffer> datas;
	private LayoutInflater inflater;
	private Context context;

	public SpecialOfferListAdapter(Context context,
			ArrayList<SpecialOffer> datas) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The list is kept by reference, so appends change the caller's list.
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
		// The position is used as the row id.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.special_offer_list_item,
					null);
			holder = new ViewHolder();
			// The cast relies on logo_iv in the row layout being a MaskImageView.
			holder.logo_iv = (MaskImageView) convertView
					.findViewById(R.id.logo_iv);
			holder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);// 标题
			holder.introTv = (TextView) convertView.findViewById(R.id.intro_tv);// 内容
			holder.publishAtTv = (TextView) convertView
					.findViewById(R.id.publish_at_tv);// 发布时间
			convertView.setTag(holder);
		} else {
			// A reused row brings its holder back, along with the image last loaded into it.
			holder = (ViewHolder) convertView.getTag();
		}
		SpecialOffer data = datas.get(position);
		if (data != null) {
			Logger.logE("e", "-------->>>>" + data.thumbnail);
			// The logo is loaded only when thumbnail is non-empty; otherwise the image is cleared.
			if (!TextUtils.isEmpty(data.thumbnail)) {
				holder.logo_iv.SetUrl(data.thumbnail);
			} else {
				holder.logo_iv.Recycle(true);
			}
			// Title, intro and publish time are set without checks on every non-null item.
			holder.titleTv.setText(data.title);
			holder.introTv.setText(data.intro);
			holder.publishAtTv.setText(data.published_at);
		}
		return convertView;
	}

	public void setData(ArrayList<SpecialOffer> datas) {
		// Replaces the list reference; later appends go into it.
		this.datas = datas;
		notifyDataSetChanged();
	}

	public void addData(ArrayList<SpecialOffer> datas) {
		// Appends in place and redraws.
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}

	public void addData(SpecialOffer data) {
		this.datas.add(data);
		notifyDataSetChanged();
	}

	class ViewHolder {
		MaskImageView logo_iv;
		TextView titleTv;
		TextView introTv;
		TextView publishAtTv;
	}

}
