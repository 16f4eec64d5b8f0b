/*
 * Shows integral-detail records in a RecyclerView, one row per record. Both constructors read two
 * date patterns from resources. onCreateViewHolder inflates the row layout, and its ViewHolder
 * binds its views through ButterKnife. onBindViewHolder casts each item to IntegralDetail and
 * fills in the name, the time and the score.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.miroren.charge.app.R;
import com.miroren.charge.app.mvp.http.entities.IntegralDetail;
import com.miroren.charge.app.utils.DateTimeUtil;

import java.util.ArrayList;

/**
 * 积分明细
 */
public class IntegralDetailListAdapter<T> extends BaseAdapter<IntegralDetailListAdapter<T>.ViewHolder, T> {

    /**
     * Filled by both constructors from string resources.
     */
    private String mouth_day_hour_minute, year_mouth_day_hour_minute;

    public IntegralDetailListAdapter(Context context) {
        this(context, null);
    }

    public IntegralDetailListAdapter(Context context, ArrayList<T> datas) {
        super(context, datas);
        mouth_day_hour_minute = context.getResources().getString(R.string.mouth_day_hour_minute);
        year_mouth_day_hour_minute = context.getResources().getString(R.string.year_mouth_day_hour_minute);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.integral_detail_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Items must be IntegralDetail or this cast fails; a null item leaves the recycled row's
        // old text in place.
        IntegralDetail integralDetail = (IntegralDetail) datas.get(position);
        if (integralDetail != null) {
            holder.nameTv.setText(integralDetail.getAction_name());
            // The year of the creation time picks the pattern: a time in the current year uses
            // mouth_day_hour_minute, and any other year uses year_mouth_day_hour_minute.
            if (DateTimeUtil.isCurrentYear(DateTimeUtil.getDateTimeString(integralDetail.getCreated_at(),"yyyy")))
                holder.timeTv.setText(DateTimeUtil.getDateTimeString(integralDetail.getCreated_at(), mouth_day_hour_minute));
            else
                holder.timeTv.setText(DateTimeUtil.getDateTimeString(integralDetail.getCreated_at(), year_mouth_day_hour_minute));

            // A score of -5 shows "-5" and marks the view selected. A score of 0 shows "0" and a
            // score of 20 shows "+20", both unselected. Every branch sets the selected state
            // because holders are reused.
            if (integralDetail.getScore() < 0) { // 使用积分
                holder.addIntegralTv.setText("" + integralDetail.getScore());
                holder.addIntegralTv.setSelected(true);
            } else if (integralDetail.getScore() == 0){
                holder.addIntegralTv.setText("" + integralDetail.getScore());
                holder.addIntegralTv.setSelected(false);
            } else {
                holder.addIntegralTv.setText("+" + integralDetail.getScore());
                holder.addIntegralTv.setSelected(false);
            }
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.time_tv)
        TextView timeTv;
        @Bind(R.id.add_integral_tv)
        TextView addIntegralTv;
        @Bind(R.id.register_integral_exchange_pay_tv)
        TextView registerIntegralExchangePayTv;
        @Bind(R.id.bottom_line)
        View bottomLine;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the five annotated fields once per inflated row, before any bind call reads
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
