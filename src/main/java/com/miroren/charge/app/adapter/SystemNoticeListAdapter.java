/*
 * Binds a list of SystemNotice records to RecyclerView rows with a time, a title, the notice
 * content and a trailing divider. onCreateViewHolder inflates system_notice_list_item and
 * ButterKnife fills the ViewHolder's fields. onBindViewHolder then sets those fields from datas,
 * using two date patterns read once in the constructor.
 */
package com.miroren.charge.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.miroren.charge.app.R;
import com.miroren.charge.app.mvp.http.entities.SystemNotice;
import com.miroren.charge.app.utils.DateTimeUtil;

import java.util.ArrayList;

/**
 * 系统通知列表适配器
 */
public class SystemNoticeListAdapter<T> extends BaseAdapter<SystemNoticeListAdapter<T>.ViewHolder, T>{

    /**
     * Resource date patterns, one for times in the current year and one for other years.
     */
    private String mouth_day_hour_minute;
    private String year_mouth_day_hour_minute;
    public SystemNoticeListAdapter(Context context) {
        this(context, null);
    }

    public SystemNoticeListAdapter(Context context, ArrayList<T> datas) {
        super(context, datas);
        mouth_day_hour_minute = context.getResources().getString(R.string.mouth_day_hour_minute);
        year_mouth_day_hour_minute = context.getResources().getString(R.string.year_mouth_day_hour_minute);
    }

    @Override
    public SystemNoticeListAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.system_notice_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final int pos = position;
        // datas must hold SystemNotice objects whatever T is; null entries are skipped and keep
        // their earlier content.
        final SystemNotice data = (SystemNotice) datas.get(position);
        if (data != null) {
            // Creation times in the current year use mouth_day_hour_minute; others use
            // year_mouth_day_hour_minute.
            if(DateTimeUtil.isCurrentYear(DateTimeUtil.getDateTimeString(data.getCreated_at(), "yyyy"))) {
                holder.timeTv.setText(DateTimeUtil.getDateTimeString(data.getCreated_at(), mouth_day_hour_minute));
            } else {
                holder.timeTv.setText(DateTimeUtil.getDateTimeString(data.getCreated_at(), year_mouth_day_hour_minute));
            }
            // An empty or null title falls back to the welcome_join_anyo string.
            if (!TextUtils.isEmpty(data.getTitle())) {
                holder.titleTv.setText(data.getTitle());
            } else {
                holder.titleTv.setText(R.string.welcome_join_anyo);
            }
            holder.contentTv.setText(data.getContent());

            // The divider shows on the last row only; with 5 items, just position 4 shows it.
            if (pos == datas.size() - 1) {
                holder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLine.setVisibility(View.GONE);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time_tv)
        TextView timeTv;
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.bottom_line)
        View bottomLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
