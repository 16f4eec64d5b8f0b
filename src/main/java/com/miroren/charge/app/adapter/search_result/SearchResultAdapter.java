/*
 * Binds each Station in the base adapter's list to a row inflated from search_result_list_item. A
 * ViewHolder looks up the row's five text views once. The distance uses the position held on
 * MyApplication when the row is bound. Taps go to the base class's OnListItemSubsetClickListener.
 */
package com.miroren.charge.app.adapter.search_result;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miroren.charge.app.MyApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.adapter.BaseAdapter;
import com.miroren.charge.app.callback.OnListItemSubsetClickListener;
import com.miroren.charge.app.mvp.http.entities.Station;

import java.util.ArrayList;

/**
 * Rows of the station search results: name, address, distance from the last known position, and
 * usable/total fast (DC) and slow (AC) chargers. A row tap reports the station with
 * subPosition 0.
 */
public class SearchResultAdapter extends BaseAdapter<SearchResultAdapter.ViewHolder, Station> {

    public SearchResultAdapter(Context context, ArrayList<Station> stations) {
        super(context, stations);
    }

    /**
     * Only forwards to the base class setter; while no listener is set, row taps do nothing
     * because onClick checks for null.
     */
    public void setOnClickListener(OnListItemSubsetClickListener<Station> listener) {
        setOnListItemSubsetClickListener(listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself, while the parent
        // still supplies its layout params.
        return new ViewHolder(inflater.inflate(R.layout.search_result_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Station station = datas.get(position);
        holder.nameTv.setText(station.getName());
        holder.addressTv.setText(station.getAddress());
        holder.distanceTv.setText(station.getRealDistance(MyApplication.mLongitude, MyApplication.mLatitude));
        // Counts are joined as usable/total: 3 usable out of 8 DC chargers shows "3/8".
        holder.fastNumTv.setText(station.getUsable_dc_num() + "/" + station.getDc_cnt());
        holder.slowNumTv.setText(station.getUsable_ac_num() + "/" + station.getAc_cnt());
        // A new listener is set on every bind, so a recycled row reports the station and position
        // it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListItemSubsetClickListener != null) {
                    // subPosition 0 stands for the whole row; the listener field is read at tap
                    // time, so a listener set after binding still receives taps.
                    onListItemSubsetClickListener.onItemSubClick(station, position, 0);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv, addressTv, distanceTv, fastNumTv, slowNumTv;

        ViewHolder(View view) {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.station_name_tv);
            addressTv = (TextView) view.findViewById(R.id.station_address_tv);
            distanceTv = (TextView) view.findViewById(R.id.distance_tv);
            fastNumTv = (TextView) view.findViewById(R.id.fast_num_tv);
            slowNumTv = (TextView) view.findViewById(R.id.slow_num_tv);
        }
    }
}
