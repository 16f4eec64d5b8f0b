/*
 * Grid adapter for the share picker that backs each cell with one ShareLogoEntity from the list it
 * is given. Cell views are reused through a holder stored in the view's tag, and each entity's
 * logo name is turned into a drawable when the cell is bound. The list is kept by reference, not
 * copied, so changes to it show on the next refresh.
 */
package com.miroren.charge.app.activity.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.chargedot.library.adapter.ASWifeAdapter;

import java.util.ArrayList;

public class ShareDialogAdapter extends ASWifeAdapter {
	
	private ArrayList<ShareLogoEntity> customerLogos;
	
	private Context context;
	private LayoutInflater inflater;
	private ViewHolder holder;

	public ShareDialogAdapter(ArrayList<ShareLogoEntity> customerLogos,
			Context context) {
		super();
		this.context = context;
		this.customerLogos = customerLogos;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// Position is the index into customerLogos, and getItem and getItemId use the same index.
		return customerLogos.size();
	}

	public Object getItem(int position) {
		return customerLogos.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated once and its child views are cached in the tag. A recycled cell
		// reuses that holder instead of looking the views up again.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_dialog_icon, null);
			holder.logo = (ImageView) convertView.findViewById(R.id.logo);
			holder.lable = (TextView) convertView.findViewById(R.id.lable);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShareLogoEntity customerLogo = customerLogos.get(position);
		if (customerLogo != null) {
			// logo is a drawable name, not an id, so it is looked up by name in the app package.
			int resID = context.getResources().getIdentifier(customerLogo.logo,
					"drawable", "com.miroren.charge.app");
			holder.logo.setImageDrawable(context.getResources().getDrawable(
					resID));
			holder.lable.setText(customerLogo.label);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView logo;
		TextView lable;
	}
}
