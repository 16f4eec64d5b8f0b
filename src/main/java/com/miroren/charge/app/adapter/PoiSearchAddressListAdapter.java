/*
 * Lists Baidu map search suggestions, one row per SuggestionResult.SuggestionInfo. A row tap goes
 * to onListItemSubsetClickListener with the suggestion, its position and code 1.
 * onCreateViewHolder inflates the row, its ViewHolder looks up the views once, and
 * onBindViewHolder fills them.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miroren.charge.app.R;
import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.ArrayList;

/**
 * 地址搜索列表
 */
public class PoiSearchAddressListAdapter<T> extends BaseAdapter<PoiSearchAddressListAdapter<T>.ViewHolder, T> {


    public PoiSearchAddressListAdapter(Context context) {
        super(context);
    }

    public PoiSearchAddressListAdapter(Context context, ArrayList<T> datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.poi_search_address_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SuggestionResult.SuggestionInfo data = (SuggestionResult.SuggestionInfo) datas.get(position);
        // The position is copied into a final local so the click listener can capture it.
        final int pos = position;
        if (data != null) {
            // The last row shows bottomLine2 and hides bottomLine1, and every other row does the
            // reverse; both branches set both views, so recycled rows switch correctly.
            if (position == datas.size() - 1) {
                holder.bottomLine1.setVisibility(View.GONE);
                holder.bottomLine2.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLine1.setVisibility(View.VISIBLE);
                holder.bottomLine2.setVisibility(View.GONE);
            }
            holder.titleTv.setText(data.key);
            // The detail line joins city, district and key with no separator, so "A", "B" and "C"
            // give "ABC".
            holder.detailTv.setText(data.city + data.district + data.key);

            holder.parent_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener is set.
                    if (onListItemSubsetClickListener != null){
                        onListItemSubsetClickListener.onItemSubClick(data, pos, 1);
                    }
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv, detailTv;
        View bottomLine1, bottomLine2, parent_view;

        public ViewHolder(View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            detailTv = (TextView) view.findViewById(R.id.detail_tv);
            parent_view = view.findViewById(R.id.parent_view);
            bottomLine1 = view.findViewById(R.id.bottom_line1);
            bottomLine2 = view.findViewById(R.id.bottom_line2);
        }
    }
}
