/*
 * Lists stations with name, address, parking fee, usable and total AC and DC device counts and
 * distance, with a selection mode and per-row deletion. onBindViewHolder fills each row and wires
 * clicks: the select icon toggles a station's isSelect through changeDataSlectStatus, while
 * navigation, delete and whole-row clicks go to the shared sub-item listener with codes 1, 2 and
 * 3. changeShowSelectLayoutStatus switches the select column for all rows. Every change calls
 * notifyDataSetChanged, so rows are rebound from the isSelect flags and showSelectIvLayout.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.mvp.http.entities.Station;

import java.text.MessageFormat;
import java.util.ArrayList;

public class CollectDeviceListAdapter<T> extends BaseAdapter<CollectDeviceListAdapter<T>.ViewHolder, T> {
    private String deviceCountFormat;
    /**
     * When true, each row shows its select column and whole-row clicks are ignored.
     */
    private boolean showSelectIvLayout = false;
    /**
     * Widths cached from a laid-out row and used as negative margins to slide the content over the
     * select or delete columns.
     */
    private int selectIvLayoutWidth;
    private int itemDeleteLayoutWidth;

    public CollectDeviceListAdapter(Context context) {
        this(context, null);
    }

    public CollectDeviceListAdapter(Context context, ArrayList<T> t) {
        super(context, t);
        // The pattern's {0} receives the device totals.
        deviceCountFormat = context.getResources().getString(R.string.device_count);
    }

    @Override
    public CollectDeviceListAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.collect_device_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        final Station station = (Station) datas.get(pos);
        // A null entry leaves the recycled row showing whatever it held before.
        if (station != null) {
            // getWidth is 0 until the view has been laid out, so the width is read again on later
            // binds until a non-zero value is cached.
            if (selectIvLayoutWidth == 0) {
                selectIvLayoutWidth = holder.item_select_layout.getWidth();
            }
            if (itemDeleteLayoutWidth == 0) {
                itemDeleteLayoutWidth = holder.item_delete_layout.getWidth();
            }
            // The delete column is hidden first and shown only for a selected station below, so
            // recycled rows do not keep it.
            holder.item_delete_layout.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.right_content_layout.getLayoutParams();
            // In select mode the content gets a right margin of minus the select column width,
            // e.g. a 120px column gives a right margin of -120; outside select mode all margins
            // reset to 0.
            if (showSelectIvLayout) {
                holder.item_select_layout.setVisibility(View.VISIBLE);
                layoutParams.setMargins(0, 0, -selectIvLayoutWidth, 0);
            } else {
                holder.item_select_layout.setVisibility(View.GONE);
                layoutParams.setMargins(0, 0, 0, 0);
            }
            // A selected station overrides the mode above: the select column is hidden, the delete
            // column shown, and the content gets a left margin of minus the delete column width.
            // Because setMargins replaces all four margins, the right margin becomes 0 here.
            if (station.isSelect) {
                holder.item_select_layout.setVisibility(View.GONE);
                holder.item_delete_layout.setVisibility(View.VISIBLE);
                layoutParams.setMargins(-itemDeleteLayoutWidth, 0, 0, 0);
            }
            holder.right_content_layout.setLayoutParams(layoutParams);

            holder.station_name_tv.setText(station.getName());
            // If the address already contains the city it is shown alone; otherwise the non-empty
            // parts city, district and address are joined without separators, e.g. city "X",
            // district "Y" and address "Z" give "XYZ".
            if (station.getAddress().contains(station.getCity())) {
                holder.station_address_tv.setText(station.getAddress());
            } else {
                StringBuilder addressSB = new StringBuilder();
                if (!TextUtils.isEmpty(station.getCity())) {
                    addressSB.append(station.getCity());
                }
                if (!TextUtils.isEmpty(station.getDistrict())) {
                    addressSB.append(station.getDistrict());
                }
                if (!TextUtils.isEmpty(station.getAddress())) {
                    addressSB.append(station.getAddress());
                }
                holder.station_address_tv.setText(addressSB.toString());
            }
            // Concatenation with an empty string turns the fee into its text form.
            holder.parking_fee_tv.setText("" + station.getParking_fee());
            holder.can_use_exchange_device_tv.setText(String.valueOf(station.getUsable_ac_num()));
            holder.exchange_device_count_tv.setText(MessageFormat.format(deviceCountFormat, station.getAc_cnt()));
            holder.can_use_cocurrent_device_tv.setText(String.valueOf(station.getUsable_dc_num()));
            holder.cocurrent_device_count_tv.setText(MessageFormat.format(deviceCountFormat, station.getDc_cnt()));
            // Distance is computed against the location held in MyApplication's static longitude
            // and latitude.
            holder.distance_tv.setText(station.getRealDistance(MyApplication.mLongitude, MyApplication.mLatitude));
            holder.item_select_iv.setSelected(station.isSelect);
            holder.item_select_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click flips the icon's selected state directly and records the same
                    // state on the station; the refresh from changeDataSlectStatus then rebinds
                    // the row, which for isSelect true shows the delete column.
                    if (view.isSelected()) {
                        view.setSelected(false);
                        changeDataSlectStatus(station, false);
                    } else {
                        view.setSelected(true);
                        changeDataSlectStatus(station, true);
                    }
                }
            });

            holder.navigation_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onListItemSubsetClickListener != null) {
                        // Code 1 marks a navigation click; pos is the adapter position captured
                        // when the row was bound.
                        onListItemSubsetClickListener.onItemSubClick(station, pos, 1);
                    }
                }
            });
            holder.item_delete_iv_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onListItemSubsetClickListener != null) {
                        onListItemSubsetClickListener.onItemSubClick(station, pos, 2);
                    }
                }
            });
            holder.parent_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whole-row clicks reach the listener, with code 3, only outside select mode.
                    if (showSelectIvLayout) {
                        return;
                    }
                    if (onListItemSubsetClickListener != null) {
                        onListItemSubsetClickListener.onItemSubClick(station, pos, 3);
                    }
                }
            });
            // Only the last row shows the bottom line.
            if (pos == datas.size() - 1) {
                holder.bottom_line.setVisibility(View.VISIBLE);
            } else {
                holder.bottom_line.setVisibility(View.GONE);
            }
        }
    }

    public void changeShowSelectLayoutStatus(boolean showSelectLayout) {
        showSelectIvLayout = showSelectLayout;
        notifyDataSetChanged();
    }

    /**
     * Removes the first station with the same id as the given one, matching by id rather than
     * equals, then refreshes.
     */
    public void removeData(Station station) {
        for (int i = 0; i < datas.size(); i++) {
            Station current = (Station) datas.get(i);
            if (station.getId() == current.getId()) {
                datas.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Overrides the base index removal: here the int is compared with each station's id, so
     * removeData(int) on this adapter removes by id, and an id that matches nothing leaves the
     * list unchanged.
     */
    @Override
    public void removeData(int id) {
        for (int i = 0; i < datas.size(); i++) {
            Station current = (Station) datas.get(i);
            if (id == current.getId()) {
                datas.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void changeDataSlectStatus(Station station, boolean isSelect) {
        for (int i = 0; i < datas.size(); i++) {
            Station current = (Station) datas.get(i);
            if (station.getId() == current.getId()) {
                current.isSelect = isSelect;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets every station's flag to the same value, e.g. to select or clear all rows at once.
     */
    public void changeDataSlectStatus(boolean isSelect) {
        for (int i = 0; i < datas.size(); i++) {
            Station station = (Station) datas.get(i);
            station.isSelect = isSelect;
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up every row view by id once in the constructor, so binding reuses the stored
     * references instead of searching the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_select_layout;
        RelativeLayout item_delete_layout;
        RelativeLayout item_delete_iv_layout;
        LinearLayout right_content_layout;
        LinearLayout content_layout;
        LinearLayout park_fee_layout;
        LinearLayout exchange_device_layout;
        LinearLayout cocurrent_device_layout;
        LinearLayout navigation_layout;
        ImageView item_select_iv;
        TextView station_name_tv;
        TextView station_address_tv;
        TextView can_use_exchange_device_tv;
        TextView exchange_device_count_tv;
        TextView can_use_cocurrent_device_tv;
        TextView cocurrent_device_count_tv;
        TextView distance_tv;
        TextView parking_fee_tv;
        View bottom_line;
        View parent_view;

        public ViewHolder(View itemView) {
            super(itemView);
            item_select_layout = (RelativeLayout) itemView.findViewById(R.id.item_select_layout);
            item_delete_layout = (RelativeLayout) itemView.findViewById(R.id.item_delete_layout);
            item_delete_iv_layout = (RelativeLayout) itemView.findViewById(R.id.item_delete_iv_layout);
            right_content_layout = (LinearLayout) itemView.findViewById(R.id.right_content_layout);

            content_layout = (LinearLayout) itemView.findViewById(R.id.content_layout);
            park_fee_layout = (LinearLayout) itemView.findViewById(R.id.park_fee_layout);
            exchange_device_layout = (LinearLayout) itemView.findViewById(R.id.exchange_device_layout);
            cocurrent_device_layout = (LinearLayout) itemView.findViewById(R.id.cocurrent_device_layout);
            navigation_layout = (LinearLayout) itemView.findViewById(R.id.navigation_layout);

            item_select_iv = (ImageView) itemView.findViewById(R.id.item_select_iv);
            station_name_tv = (TextView) itemView.findViewById(R.id.station_name_tv);
            station_address_tv = (TextView) itemView.findViewById(R.id.station_address_tv);
            can_use_cocurrent_device_tv = (TextView) itemView.findViewById(R.id.can_use_cocurrent_device_tv);
            cocurrent_device_count_tv = (TextView) itemView.findViewById(R.id.cocurrent_device_count_tv);
            can_use_exchange_device_tv = (TextView) itemView.findViewById(R.id.can_use_exchange_device_tv);
            exchange_device_count_tv = (TextView) itemView.findViewById(R.id.exchange_device_count_tv);

            distance_tv = (TextView) itemView.findViewById(R.id.distance_tv);
            parking_fee_tv = (TextView) itemView.findViewById(R.id.parking_fee_tv);

            bottom_line = itemView.findViewById(R.id.bottom_line);
            parent_view = itemView.findViewById(R.id.parent_view);
        }
    }
}
